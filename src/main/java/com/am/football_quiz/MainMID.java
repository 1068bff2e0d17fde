/*
 * Entry point of the MIDlet. startApp runs on each start or resume: it records the instance,
 * creates the single MainCanvas on its first run and makes the canvas current. exit ends the app
 * through destroyApp.
 */
package com.am.football_quiz;

import com.nokia.mid.ui.VirtualKeyboard;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMID extends MIDlet {

    private MainCanvas canvas;
    private static MainMID instance;

    /**
     * Returns null until startApp has run once.
     */
    public static MainMID getInstance() {
        return instance;
    }

    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    protected void pauseApp() {

    }

    protected void startApp() {
        instance = this;

        System.out.println("Midlet");
        if (canvas == null) {
            canvas = new MainCanvas(this);
        }

        // When the device reports the keyboard type OnekeyBack or None, the open-keypad command is
        // hidden and size-change notifications are suppressed.
        String type = System.getProperty("com.nokia.keyboard.type");
        boolean fixKeys = (type != null && (type.equalsIgnoreCase(
                "OnekeyBack") || type.equalsIgnoreCase("None")));
        if (fixKeys) {
            VirtualKeyboard.hideOpenKeypadCommand(true);
            VirtualKeyboard.suppressSizeChanged(true);
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    public final void exit() {
        destroyApp(true);
    }
}
