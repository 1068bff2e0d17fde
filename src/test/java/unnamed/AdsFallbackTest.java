/*
 * Runs the MIDlet against a test ad server that answers the banner list with broken JSON. It
 * checks the default banner, the retry schedule, and the click that opens the fallback link.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.am.football_quiz.Emulator;
import com.am.football_quiz.MainCanvas;

public class AdsFallbackTest {

    @Test
    public void brokenListShowsDefaultBannerLinkingFallbackAndRetries() throws Exception {
        TestAdServer server = new TestAdServer();
        server.answer("/4/2265/get", "{\"active\": tru");
        final Vector messages = new Vector();
        // The listener is added before the MIDlet starts, so every message the emulator shows from
        // then on is collected.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        MainCanvas canvas = Emulator.start();
        server.waitFor("http://ads.example/4/2265/get");

        BannerScheduler scheduler = (BannerScheduler) Emulator.get(BannerAds.getInstance(), "scheduler");
        // Polls for up to 5 s until the scheduler has a timer set.
        for (int i = 0; i < 100 && Emulator.get(scheduler, "timer") == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(Emulator.get(scheduler, "timer"));
        assertTrue(BannerAds.useFallback);
        assertFalse(BannerManager.getInstance().isReady());
        BannerSprite banner = (BannerSprite) Emulator.get(canvas, "bannerLayer");
        // The default banner fills the 240-pixel screen width and is 37 px high, and nothing from
        // the broken list is stored.
        assertEquals(240, banner.getWidth());
        assertEquals(37, banner.getHeight());
        assertEquals("", AdRecordStore.loadData());

        // the minute's retry, failing again, sets up the next one
        Object timer = Emulator.get(scheduler, "timer");
        int requests = server.requests.size();
        // The retry task is run directly instead of waiting for it; it must make exactly one more
        // request and leave a new timer object.
        new TimeoutTask(scheduler).run();
        for (int i = 0; i < 100 && (Emulator.get(scheduler, "timer") == null || Emulator.get(scheduler, "timer") == timer); i++) {
            Thread.sleep(50);
        }
        assertEquals(requests + 1, server.requests.size());
        assertNotNull(Emulator.get(scheduler, "timer"));
        assertTrue(timer != Emulator.get(scheduler, "timer"));

        // The tap low on the screen is expected to hit the banner. The link it opens shows up as
        // an emulator message, and onClicked counts the click in column 3 of a row with id 0.
        Emulator.tap(canvas, 120, 380);
        for (int i = 0; i < 100 && messages.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(((String) messages.elementAt(0)).endsWith(" http://fallback.example/"));
        int[] row = (int[]) ((Vector) Emulator.get(BannerAds.getStatistics(BannerAds.getInstance()), "counts")).elementAt(0);
        assertEquals(0, row[0]);
        assertEquals(1, row[3]);
    }
}
