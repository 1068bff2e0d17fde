/*
 * Device stand-in for the phone's Nokia UI API, which no registry serves: the emulator has no
 * backlight, so the call only lets the game's frame loop run.
 */
package com.nokia.mid.ui;

public class DeviceControl {

    /**
     * Does nothing here. On Nokia phones it sets the display's lights.
     */
    public static void setLights(int num, int level) {
    }
}
