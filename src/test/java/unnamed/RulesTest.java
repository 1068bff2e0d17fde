/*
 * Checks smaller rules with the MIDlet started before each test: record slots, button hit testing,
 * help line wrapping, image scaling, banner sizing and rotated placement, resource loading, and a
 * private split helper reached by reflection.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Before;
import org.junit.Test;

import com.am.football_quiz.Emulator;

/** The rules under the menu, round and banner jobs that need the started MIDlet. */
public class RulesTest {

    @Before
    public void started() throws Exception {
        Emulator.start();
    }

    @Test
    public void recordsOnEmptyAndFilledStore() throws Exception {
        // Deletes the store so the first read sees it empty; a missing store is not an error here.
        try {
            RecordStore.deleteRecordStore("My RMS");
        } catch (RecordStoreNotFoundException e) {
        }
        // An empty store reads 0; after slot 2 is written, slot 1 still reads 0; then overwriting
        // slot 2 and writing slot 3 keep separate values.
        assertEquals(0, BannerManager.readRecord(2));
        BannerManager.saveRecord(300, 2);
        assertEquals(300, BannerManager.readRecord(2));
        assertEquals(0, BannerManager.readRecord(1));

        BannerManager.saveRecord(450, 2);
        BannerManager.saveRecord(50, 3);
        assertEquals(450, BannerManager.readRecord(2));
        assertEquals(50, BannerManager.readRecord(3));
    }

    @Test
    public void buttonHitTest() {
        final int[] calls = new int[2];
        // calls[0] counts presses and calls[1] counts releases.
        Button button = new Button(Image.createImage(10, 10), new ButtonListener() {
            public void onPressed() {
                calls[0]++;
            }

            public void onReleased() {
                calls[1]++;
            }
        });
        button.setPosition(20, 30);

        // A 10x10 button at (20, 30): the asserts make both edges hit, (20, 30) and (30, 40),
        // while (19, 35) and (31, 40) miss. A release outside ends a press, so the following
        // release inside also fails. A hidden button takes no press, which leaves two presses and
        // one release.
        assertFalse(button.release(25, 35));
        assertFalse(button.press(19, 35));
        assertTrue(button.press(30, 40));
        assertFalse(button.release(31, 40));
        assertFalse(button.release(25, 35));
        assertTrue(button.press(20, 30));
        assertTrue(button.release(25, 35));
        button.setVisible(false);
        assertFalse(button.press(25, 35));
        assertArrayEquals(new int[] {2, 1}, calls);
    }

    @Test
    public void helpPutsWordWiderThanPanelOnItsOwnLine() throws Exception {
        HelpScreen help = new HelpScreen(null);
        // Points the private path field at a test resource before setResources builds the wrapped
        // lines.
        Emulator.set(help, "helpTextPath", "/wide_help.txt");
        help.setResources(null);
        String[] lines = (String[]) Emulator.get(help, "lines");
        // The 60-character word is wider than the panel, so it gets its own line between "short"
        // and "end".
        assertEquals(3, lines.length);
        assertEquals("short", lines[0]);
        assertEquals(60, lines[1].length());
        assertEquals("end", lines[2]);
    }

    @Test
    public void scaleImageDownAndUp() {
        int red = 0xFFFF0000, blue = 0xFF0000FF;
        // A 4x2 image whose rows each read red, red, blue, blue.
        Image src = Image.createRGBImage(new int[] {red, red, blue, blue, red, red, blue, blue}, 4, 2, true);

        // Halving gives 2x1; each 2x2 block has one colour, so the result is red then blue.
        Image down = ImageLoader.scaleImage(src, 0.5f);
        assertEquals(2, down.getWidth());
        assertEquals(1, down.getHeight());
        int[] rgb = new int[2];
        down.getRGB(rgb, 0, 2, 0, 0, 2, 1);
        assertArrayEquals(new int[] {red, blue}, rgb);
        Image stripes = Image.createRGBImage(new int[] {red, blue, blue, red, red, blue, blue, red}, 4, 2, true);
        ImageLoader.scaleImage(stripes, 0.25f).getRGB(rgb, 0, 1, 0, 0, 1, 1);
        // Four red and four blue pixels average to 255*4/8 = 127.5 per channel, which drops to
        // 0x7F.
        assertEquals(0xFF7F007F, rgb[0]);

        // Doubling gives 8x4. In the bottom row the ends stay pure, x = 3 is 3/4 red and 1/4 blue
        // (191.25 -> 0xBF, 63.75 -> 0x3F), and x = 4 is the mirror.
        Image up = ImageLoader.scaleImage(src, 2f);
        assertEquals(8, up.getWidth());
        assertEquals(4, up.getHeight());
        rgb = new int[8];
        up.getRGB(rgb, 0, 8, 0, 3, 8, 1);
        assertEquals(red, rgb[0]);
        assertEquals(0xFFBF003F, rgb[3]);
        assertEquals(0xFF3F00BF, rgb[4]);
        assertEquals(blue, rgb[7]);
    }

    @Test
    public void bannerScaleImageGivesBannerSize() {
        // 320x50 comes out at exactly 240x37, even though keeping the 0.75 ratio would give a
        // height of 37.5.
        Image scaled = BannerAds.scaleImage(Image.createImage(320, 50), 240, 37);
        assertEquals(240, scaled.getWidth());
        assertEquals(37, scaled.getHeight());
    }

    @Test
    public void rotatedBannerSpriteFollowsItsVerticalTag() {
        BannerSprite quarter = new BannerSprite(Image.createImage(1, 1), 270, "left", "bottom", 240, 400);
        // On a 240x400 screen, rotation 270 places the banner at x = 240 minus the banner height,
        // and rotation 180 at y = banner height.
        assertEquals(240 - BannerAds.bannerHeight, quarter.getX());
        BannerSprite half = new BannerSprite(Image.createImage(1, 1), 180, "left", "bottom", 240, 400);
        assertEquals(BannerAds.bannerHeight, half.getY());
    }

    @Test
    public void resourcesLoadBackgroundAndSplitQuestionLines() throws Exception {
        Resources resources = new Resources();
        resources.loadBackground();
        assertTrue(resources.background != null);
        resources.loadTexts(1);
        // The last field keeps its trailing newline.
        assertArrayEquals(new String[] {"wembley", "Wembley", "Maracana", "San Siro", "Camp Nou\n"},
                (String[]) resources.questions.elementAt(0));

        Method split = Resources.class.getDeclaredMethod("split", new Class[] {String.class, String.class});
        split.setAccessible(true);
        // An empty field between two adjacent delimiters is kept, so "a::b" gives three parts.
        assertArrayEquals(new String[] {"a", "", "b"}, (String[]) split.invoke(null, new Object[] {"a::b", ":"}));
    }
}
