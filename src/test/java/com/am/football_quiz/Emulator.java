package com.am.football_quiz;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;

import org.microemu.app.Headless;

/** Starts the real MIDlet headless in MicroEmulator, once per test JVM, and drives it as a finger does. */
public final class Emulator {

    public static MainCanvas start() throws Exception {
        // Headless.main runs once per JVM; later tests reuse the running MIDlet on whatever screen
        // earlier tests left.
        if (MainMID.getInstance() == null) {
            // The 240 x 400 screen matches the image size pixel paints into.
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400",
                    "--propertiesjad", "midlet.jad", "com.am.football_quiz.MainMID"});
        }
        // Polls up to 200 x 50 ms, 10 s, for the canvas to be current with a screen set.
        for (int i = 0; i < 200; i++) {
            Object current = MainMID.getInstance() == null ? null : Display.getDisplay(MainMID.getInstance()).getCurrent();
            if (current instanceof MainCanvas && get(current, "currentScreen") != null) {
                return (MainCanvas) current;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("MainCanvas did not show");
    }

    /** The MIDlet attributes of midlet.jad, the file the build writes into the manifest. */
    public static Properties attributes() throws Exception {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream("midlet.jad");
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }

    public static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner);
    }

    public static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner, value);
    }

    private static Field field(Object owner, String name) throws Exception {
        // Walks up the superclasses, so a parent's private field is found; the miss at the top
        // class is rethrown.
        for (Class c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /** Waits, at most 5 s, until owner's field holds expected (compared with equals). */
    public static void waitFor(Object owner, String name, Object expected) throws Exception {
        // 100 x 50 ms gives the 5 s limit; equals is called on expected, so expected must not be
        // null.
        for (int i = 0; i < 100 && !expected.equals(get(owner, name)); i++) {
            Thread.sleep(50);
        }
        if (!expected.equals(get(owner, name))) {
            throw new AssertionError(name + " stayed " + get(owner, name) + ", expected " + expected);
        }
    }

    /** A press and release at the middle of the layer held in the screen's field. */
    public static void tap(MainCanvas canvas, Object screen, String button) throws Exception {
        Layer layer = (Layer) get(screen, button);
        // Middle in canvas coordinates: a layer at 20, 100 sized 200 x 40 is tapped at 120, 120.
        tap(canvas, layer.getX() + layer.getWidth() / 2, layer.getY() + layer.getHeight() / 2);
    }

    public static void tap(MainCanvas canvas, int x, int y) {
        // Press and release at the same point, a tap without movement.
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    public static void back(MainCanvas canvas) throws Exception {
        // Fires the canvas's back command as its softkey does.
        canvas.commandAction((Command) get(canvas, "backCommand"), canvas);
    }

    /** The colour the player sees at x, y: the canvas painted into an image. */
    public static int pixel(MainCanvas canvas, int x, int y) {
        Image image = Image.createImage(240, 400);
        // Paints into an off-screen image, not onto the display.
        canvas.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so colours compare as 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }
}
