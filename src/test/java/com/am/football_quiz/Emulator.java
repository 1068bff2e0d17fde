package com.am.football_quiz;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/** Starts the real MIDlet headless in MicroEmulator, once per test JVM, and reaches into it. */
final class Emulator {

    static MainCanvas start() throws Exception {
        if (MainMID.getInstance() == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400",
                    "--propertiesjad", "midlet.jad", "com.am.football_quiz.MainMID"});
        }
        for (int i = 0; i < 200; i++) {
            Object current = MainMID.getInstance() == null ? null : Display.getDisplay(MainMID.getInstance()).getCurrent();
            if (current instanceof MainCanvas && get(current, "currentScreen") != null) {
                return (MainCanvas) current;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("MainCanvas did not show");
    }

    static Object get(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
