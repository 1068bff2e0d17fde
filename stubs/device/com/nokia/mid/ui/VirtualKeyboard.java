/*
 * Device stand-in for the phone's Nokia UI API, which no registry serves: the emulator shows no
 * on-screen keypad, so these calls only let the MIDlet start.
 */
package com.nokia.mid.ui;

public class VirtualKeyboard {

    /**
     * Does nothing here. On Nokia phones it hides the command that opens the on-screen keypad.
     */
    public static void hideOpenKeypadCommand(boolean hide) {
    }

    public static void suppressSizeChanged(boolean suppress) {
    }
}
