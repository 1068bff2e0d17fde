/*
 * Checks that tapping the menu's exit button ends the MIDlet.
 */
package com.am.football_quiz;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitOnMenuDestroysMidlet() throws Exception {
        MainCanvas canvas = Emulator.start();
        // The context is first asserted to be present, so the null found afterwards comes from the
        // tap.
        assertNotNull(MIDletBridge.getMIDletContext(MainMID.getInstance()));
        Emulator.tap(canvas, Emulator.get(canvas, "menuScreen"), "exitButton");
        assertNull(MIDletBridge.getMIDletContext(MainMID.getInstance()));
    }
}
