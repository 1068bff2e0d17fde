/*
 * Tests the banner rules without the emulator: load gets hand-built banners, the parser gets list
 * texts built from one valid template, and the JSON reader gets nested, escaped text that is read
 * again after a round trip through toString.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;

/** The rules under the banner jobs: the weighted rotation, the list parser and its JSON reader. */
public class AdsRulesTest {

    private static Banner banner(int id, int weight, int rate) {
        Banner banner = new Banner();
        banner.setId(id);
        banner.setWeight(weight);
        banner.setRefreshRate(rate);
        return banner;
    }

    @Test
    public void loadSortsByWeightAndDrawsRotationByWeight() {
        Vector banners = new Vector();
        banners.addElement(banner(1, 2, 10));
        banners.addElement(banner(2, 0, 10));
        banners.addElement(banner(3, 7, 10));
        BannerManager manager = BannerManager.getInstance();
        // Load sorts the given vector in place by weight, highest first: weights 2, 0 and 7 give
        // ids 3, 1 and 2. The rotation it draws leaves out the weight-0 banner, and its refresh
        // rates add up to at least 30 seconds.
        manager.load(banners, true, 30, 9, true);

        assertEquals(3, ((Banner) banners.elementAt(0)).getId());
        assertEquals(1, ((Banner) banners.elementAt(1)).getId());
        assertEquals(2, ((Banner) banners.elementAt(2)).getId());
        int seconds = 0;
        for (int i = 0; i < manager.getCount(); i++) {
            assertTrue(manager.getId(i) != 2);
            seconds += manager.getRate(i);
        }
        assertTrue(seconds >= 30);
        assertTrue(manager.isReady());

        // The same banners with the last argument false, or an empty list, leave the manager not
        // ready.
        manager.load(banners, true, 30, 9, false);
        assertFalse(manager.isReady());
        manager.load(new Vector(), true, 30, 0, true);
        assertFalse(manager.isReady());
    }

    @Test(timeout = 5000)
    public void loadWithoutRefreshRatesLeavesRotationEmpty() {
        Vector banners = new Vector();
        banners.addElement(banner(1, 2, 0));
        banners.addElement(banner(2, 0, 10));
        // Only banner 1 has weight, and its refresh rate is 0, so no draw adds seconds; the
        // timeout turns a load that never returns into a failure.
        BannerManager.getInstance().load(banners, true, 30, 2, true);
        assertFalse(BannerManager.getInstance().isReady());
    }

    @Test
    public void parserRejectsMissingKeyNullEntryAndBrokenJson() {
        String banner = "{\"company\":\"C\",\"id\":5,\"weight\":1,\"refresh_rate\":\"10\",\"text\":{\"img\":\"i\",\"href\":\"h\"}}";
        String head = "{\"active\":true,\"statistics\":false,\"banners_update_rate\":\"30\",\"banners\":";
        BannerStatistics log = new BannerStatistics();

        // parseBanners returns false for the valid text, which leaves one banner and statistics
        // off; each broken form below returns true.
        assertFalse(BannerJsonParser.parseBanners(head + "[" + banner + "]}", log));
        assertEquals(1, BannerManager.getInstance().getBanners().size());
        assertFalse(BannerManager.getInstance().isStatsEnabled());

        assertTrue(BannerJsonParser.parseBanners(head.replaceFirst("\"statistics\":false,", "") + "[" + banner + "]}", log));
        assertTrue(BannerJsonParser.parseBanners(head + "[" + banner + ",null]}", log));
        // The rejected forms are: no statistics key, a null entry, an empty entry, text cut off
        // after the first banner, and empty text.
        assertTrue(BannerJsonParser.parseBanners(head + "[" + banner + ",,]}", log));
        assertTrue(BannerJsonParser.parseBanners(head + "[" + banner, log));
        assertTrue(BannerJsonParser.parseBanners("", log));
    }

    @Test
    public void jsonReadsEscapesAndNestedValues() throws Exception {
        JsonObject json = new JsonObject("{ \"s\" : \"q\\\"b\\\\c\\nd\\u0041\\/\", \"o\": {\"a\": [1, {\"t\": true}, null], \"n\": 7}}");
        assertEquals("q\"b\\c\ndA/", json.getString("s"));
        JsonObject inner = json.getObject("o");
        assertEquals(7, inner.getInt("n"));
        // getString gives any value as text, so the number 7 reads as "7", while getInt needs an
        // Integer.
        assertEquals("7", inner.getString("n"));
        JsonArray array = inner.getArray("a");
        assertEquals(3, array.size());
        assertTrue(((JsonObject) array.get(1)).getBoolean("t"));
        assertTrue(array.get(2).equals(null));

        // toString escapes the quote, backslash and newline again, so parsing its output gives the
        // same string and nested values.
        JsonObject again = new JsonObject(json.toString());
        assertEquals("q\"b\\c\ndA/", again.getString("s"));
        assertTrue(((JsonObject) again.getObject("o").getArray("a").get(1)).getBoolean("t"));

        String[] wrong = {"missing", "s", "o"};
        // getInt throws JsonException for a missing key, a string value and an object value alike.
        for (int i = 0; i < wrong.length; i++) {
            try {
                json.getInt(wrong[i]);
                fail(wrong[i]);
            } catch (JsonException e) {
            }
        }
        try {
            // A string with no closing quote reaches the end of the text and fails as
            // unterminated.
            new JsonTokenizer("\"open").nextValue();
            fail();
        } catch (JsonException e) {
        }
    }
}
