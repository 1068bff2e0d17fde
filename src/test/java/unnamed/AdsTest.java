/*
 * Starts the emulated MIDlet once against a local TestAdServer that serves a two-banner list and
 * two single-colour 320x50 images. It then checks that the list is stored, that banners are
 * fetched in the manager's order and drawn at banner size, that a tap opens the banner's link and
 * counts one click, and that statistics go out once. The server, canvas, collected messages and
 * captured rotation are static and shared by every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.am.football_quiz.Emulator;
import com.am.football_quiz.MainCanvas;

/** Banner fetch, rotation, tap and statistics of the started MIDlet against a server on 127.0.0.1. */
public class AdsTest {

    /**
     * Two banners, ids 21 and 22, with weights 2 and 1; the stored record must equal this string
     * exactly.
     */
    static final String LIST = "{\"active\":true,\"statistics\":true,\"banners_update_rate\":\"2\",\"banners\":["
            + "{\"company\":\"Red\",\"id\":21,\"weight\":2,\"refresh_rate\":\"1\","
            + "\"text\":{\"img\":\"http://ads.example/img/red.png\",\"href\":\"http://red.example/\"}},"
            + "{\"company\":\"Blue\",\"id\":22,\"weight\":1,\"refresh_rate\":\"1\","
            + "\"text\":{\"img\":\"http://ads.example/img/blue.png\",\"href\":\"http://blue.example/\"}}]}";

    static TestAdServer server;
    static MainCanvas canvas;
    /**
     * Gets the text of each emulator message; the tap test reads element 0, so no earlier message
     * may arrive first.
     */
    static final Vector messages = new Vector();
    /**
     * Image URLs in the manager's order, captured once in setup.
     */
    static Vector rotation = new Vector();

    @BeforeClass
    public static void startAgainstServer() throws Exception {
        // The server's constructor sets the HTTP proxy properties, so it must exist before
        // Emulator.start for the MIDlet's requests to reach it.
        server = new TestAdServer();
        server.answer("/4/2265/get", LIST);
        server.image("/img/red.png", 0xFF0000);
        server.image("/img/blue.png", 0x0000FF);
        // Registered before start so that the URL request raised by a tap is recorded.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        canvas = Emulator.start();
        BannerManager manager = BannerManager.getInstance();
        // Polls for up to 200 x 50 ms = 10 s, since the server holds each /get answer 300 ms; on
        // timeout the loop just ends and rotation may stay empty.
        for (int i = 0; i < 200 && !manager.isReady(); i++) {
            Thread.sleep(50);
        }
        for (int i = 0; i < manager.getCount(); i++) {
            rotation.addElement(manager.getImgSrc(i));
        }
    }

    @Test
    public void fetchedListIsKeptInRecordStoreAndReadsBack() throws Exception {
        server.waitFor("http://ads.example/4/2265/get");
        assertTrue(BannerManager.getInstance().isReady());
        // The record may be written after isReady turns true, so this polls up to 5 s for it.
        for (int i = 0; i < 100 && !LIST.equals(AdRecordStore.loadData()); i++) {
            Thread.sleep(50);
        }
        assertEquals(LIST, AdRecordStore.loadData());
        assertEquals(2, BannerManager.getInstance().getBanners().size());
    }

    @Test
    public void rotationShowsBannersInTurnScaledToBannerSize() throws Exception {
        assertTrue(rotation.size() >= 2);
        Vector images = new Vector();
        // Rebuilds the list of image requests in arrival order on each pass until it is at least
        // as long as rotation; the URLs are absolute, so "/img/" sits past index 0.
        for (int i = 0; i < 200 && images.size() < rotation.size(); i++) {
            Thread.sleep(50);
            images.removeAllElements();
            for (int j = 0; j < server.requests.size(); j++) {
                if (((String) server.requests.elementAt(j)).indexOf("/img/") > 0) {
                    images.addElement(server.requests.elementAt(j));
                }
            }
        }
        // Cuts the list to the rotation's length, so only the first round of fetches is compared
        // with the manager's order.
        images.setSize(rotation.size());
        assertEquals(rotation, images);

        BannerSprite banner = (BannerSprite) Emulator.get(canvas, "bannerLayer");
        assertEquals(240, banner.getWidth());
        assertEquals(37, banner.getHeight());
        // 363 = 400 - 37, so the banner is flush with the bottom of a 400-pixel-high canvas.
        assertEquals(400 - 37, banner.getY());
        // (120, 380) lies inside the banner rows 363 to 399, so the pixel is whichever banner is
        // showing.
        int colour = Emulator.pixel(canvas, 120, 380);
        assertTrue(Integer.toHexString(colour), colour == 0xFF0000 || colour == 0x0000FF);
    }

    @Test
    public void tapOnBannerOpensItsLinkAndCountsClick() throws Exception {
        Emulator.tap(canvas, 120, 380);
        String prefix = "MIDlet requests that the device handle the following URL: ";
        for (int i = 0; i < 100 && messages.isEmpty(); i++) {
            Thread.sleep(50);
        }
        String url = ((String) messages.elementAt(0)).substring(prefix.length());
        // Any URL other than red's maps to 22, and the next assert then requires it to be blue's.
        int id = url.equals("http://red.example/") ? 21 : 22;
        assertEquals("http://" + (id == 21 ? "red" : "blue") + ".example/", url);

        // Each row is an int[] holding id, shown, loaded and clicks, the same order as the sent
        // statistics string.
        Vector counts = (Vector) Emulator.get(BannerAds.getStatistics(BannerAds.getInstance()), "counts");
        int clicks = 0;
        for (int i = 0; i < counts.size(); i++) {
            int[] row = (int[]) counts.elementAt(i);
            clicks += row[0] == id ? row[3] : 0;
        }
        assertEquals(1, clicks);
    }

    @Test
    public void statisticsCarryTheCountsOnce() throws Exception {
        // A fresh instance, so its counts are independent of the running game's.
        BannerStatistics list = new BannerStatistics();
        list.onShown(31);
        list.onImageLoaded(31);
        list.onClicked(31);
        list.onShown(32);
        list.sendStatistics();
        String request = server.waitFor("http://stats.example/statistics?stats=");
        // Expected: app id 2265, then banner 31 shown, loaded and clicked once each, and banner 32
        // only shown.
        assertEquals("2265;31,1,1,1;32,1,0,0", URLDecoder.decode(request.substring(request.indexOf('=') + 1), "UTF-8"));

        // A second send must make no request within 300 ms, because the counts have already gone
        // out.
        int sent = server.requests.size();
        list.sendStatistics();
        Thread.sleep(300);
        assertEquals(sent, server.requests.size());
    }
}
