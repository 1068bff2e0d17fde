/*
 * Checks that the back command, sent after navigate code 11, ends the MIDlet so that it has no
 * context left in the emulator.
 */
package com.am.football_quiz;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class BackExitTest {

    @Test
    public void backOnHelpDestroysMidlet() throws Exception {
        MainCanvas canvas = Emulator.start();
        canvas.navigate(11);
        Emulator.back(canvas);
        assertNull(MIDletBridge.getMIDletContext(MainMID.getInstance()));
    }
}
