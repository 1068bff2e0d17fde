package com.am.football_quiz;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {

    @Test
    public void startOpensMainMenu() throws Exception {
        MainCanvas canvas = Emulator.start();
        // start launches the MIDlet only once per JVM, so this sees the screen that earlier tests
        // left current.
        assertSame(Emulator.get(canvas, "menuScreen"), Emulator.get(canvas, "currentScreen"));
    }
}
