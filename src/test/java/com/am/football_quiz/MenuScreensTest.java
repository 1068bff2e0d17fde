/*
 * Drives the mode buttons and the help and about screens with taps on the shared emulator. Screen
 * fields are read by reflection, and the canvas is painted into an image to check the pixels the
 * player would see.
 */
package com.am.football_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.game.Layer;

import org.junit.Before;
import org.junit.Test;

import unnamed.AboutScreen;
import unnamed.HelpScreen;
import unnamed.QuizRound;
import unnamed.TextFileReader;

/** Mode choice, help and about, as a player reaches them from the main menu. */
public class MenuScreensTest {

    private MainCanvas canvas;
    private Object menu;

    @Before
    public void atMenu() throws Exception {
        canvas = Emulator.start();
        // One MIDlet serves every test in the JVM, so navigate code 12 is sent before each test,
        // and only then is the menu screen object read from the canvas.
        canvas.navigate(12);
        menu = Emulator.get(canvas, "menuScreen");
    }

    private int colourOf(String button) throws Exception {
        Layer layer = (Layer) Emulator.get(menu, button);
        // Samples a pixel 5 px inside the button's top-left corner, from the whole canvas painted
        // into an image.
        return Emulator.pixel(canvas, layer.getX() + 5, layer.getY() + 5);
    }

    @Test
    public void modeButtonsSwitchTextImagesAndRoundMode() throws Exception {
        Emulator.tap(canvas, menu, "type3Button");
        assertEquals(3, QuizRound.mode);
        assertEquals(3, Emulator.get(menu, "mode"));
        assertEquals("Up to 3 mistakes", Emulator.get(menu, "modeDescription"));
        int on = colourOf("type3Button");
        int off = colourOf("type1Button");
        // Only the chosen mode's button is drawn in another colour; the other two share the off
        // colour.
        assertTrue(on != off);
        assertEquals(off, colourOf("type2Button"));

        Emulator.tap(canvas, menu, "type2Button");
        assertEquals(2, QuizRound.mode);
        assertEquals("3 min - Infinite mistakes", Emulator.get(menu, "modeDescription"));
        // The colours found for mode 3 are reused here, so each mode button must look the same
        // when on, and the same when off.
        assertEquals(on, colourOf("type2Button"));
        assertEquals(off, colourOf("type3Button"));

        Emulator.tap(canvas, menu, "type1Button");
        assertEquals(1, QuizRound.mode);
        assertEquals("3 min - No mistakes", Emulator.get(menu, "modeDescription"));
        assertEquals(on, colourOf("type1Button"));
    }

    @Test
    public void helpWrapsTextScrollsAndExits() throws Exception {
        Emulator.tap(canvas, menu, "helpButton");
        Object help = Emulator.get(canvas, "currentScreen");
        assertTrue(help instanceof HelpScreen);

        String[] lines = (String[]) Emulator.get(help, "lines");
        int textWidth = ((Integer) Emulator.get(help, "textWidth")).intValue();
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            // Every wrapped line must fit textWidth in the default font, and the lines joined by
            // single spaces must give back the help file's text, so wrapping splits only at
            // spaces.
            assertTrue(lines[i], Font.getDefaultFont().stringWidth(lines[i]) <= textWidth);
            joined.append(i > 0 ? " " : "").append(lines[i]);
        }
        assertEquals(TextFileReader.getInstance().readText("/text/help.txt"), joined.toString());

        assertEquals(-30, Emulator.get(help, "scrollPosition"));
        // Scrolling starts at -30. A drag from y 300 up to y 200 moves it by 100, to 70, and moves
        // the scroll bar off zero.
        canvas.pointerPressed(120, 300);
        canvas.pointerReleased(120, 200);
        assertEquals(70, Emulator.get(help, "scrollPosition"));
        assertTrue(((Integer) Emulator.get(help, "scrollBarY")).intValue() > 0);

        Emulator.tap(canvas, help, "exitButton");
        assertEquals(menu, Emulator.get(canvas, "currentScreen"));
    }

    @Test
    public void aboutShowsMidletAttributesAndExits() throws Exception {
        Emulator.tap(canvas, menu, "aboutButton");
        Object about = Emulator.get(canvas, "currentScreen");
        assertTrue(about instanceof AboutScreen);

        Properties attributes = Emulator.attributes();
        assertEquals(attributes.getProperty("MIDlet-Name"), Emulator.get(about, "appName"));
        // The about fields must equal the MIDlet-Name, MIDlet-Version and MIDlet-Vendor attributes
        // read straight from the descriptor file, each with its prefix.
        assertEquals(" v " + attributes.getProperty("MIDlet-Version"), Emulator.get(about, "appVersion"));
        assertEquals("Developer: " + attributes.getProperty("MIDlet-Vendor"), Emulator.get(about, "appVendor"));
        assertEquals("feedback@studio.example", Emulator.get(about, "feedbackEmail"));

        Emulator.tap(canvas, about, "exitButton");
        assertEquals(menu, Emulator.get(canvas, "currentScreen"));
    }
}
