/*
 * A single instance fetches, shows, rotates and counts ad banners. The constructor loads banners
 * saved through AdRecordStore, sizes the banner to the screen and starts one background fetch.
 * showBanner starts an image-load thread and a statistics timer for the current banner, or hands
 * over to the scheduler's default banner when BannerManager is not ready. rotateBanner and
 * stopTimers manage the rotation timer. The banner index, size and fallback flag are static, so
 * other classes in the package can reach them.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class BannerAds {

    private static BannerAds instance;
    protected static int bannerWidth;
    protected static int bannerHeight;
    private int areaWidth;
    private int areaHeight;
    protected static boolean useFallback = false;
    protected static boolean requestSent = false;
    /**
     * Position of the current banner in BannerManager's list; rotateBanner wraps it to 0 after the
     * last banner.
     */
    protected static int bannerIndex = 0;
    public static int appId;
    public static boolean loaded = false;
    private String url;
    private MIDlet midlet;
    private BannerScheduler scheduler;
    private BannerStatistics statistics;
    private Timer bannerTimer;
    private Timer statisticsTimer;
    private BannerSprite bannerLayer = null;
    protected ImageConsumer view;

    public static BannerAds getInstance() {
        return instance;
    }

    /**
     * Only the first call builds the instance. Later calls return that instance, and their
     * arguments are ignored.
     */
    public static BannerAds create(MIDlet midlet, int appId, int areaWidth,
            int areaHeight) {
        if (instance == null) {
            instance = new BannerAds(midlet, appId, areaWidth, areaHeight);
        }

        return instance;
    }

    private BannerAds(MIDlet midlet, int appId, int areaWidth, int areaHeight) {
        BannerAds.appId = appId;
        this.midlet = midlet;
        url = new StringBuffer("http://ads.example/4/").append(appId)
                .append("/get").toString();

        statistics = new BannerStatistics();
        scheduler = new BannerScheduler(statistics);

        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;

        AdRecordStore.getInstance();
        String savedData = AdRecordStore.loadData();
        // Banners saved earlier are parsed into BannerManager before any network request.
        if (!savedData.equals("")) {
            BannerJsonParser.parseBanners(savedData, statistics);
        }

        // The banner spans the shorter screen side at a 320:50 ratio. A 240x320 screen gives 240
        // wide and 240*50/320 = 37 high by integer division, and a 320x240 screen gives the same.
        if (areaWidth < areaHeight) {
            bannerWidth = areaWidth;
            bannerHeight = areaWidth * 50 / 320;
        } else {
            bannerWidth = areaHeight;
            bannerHeight = areaHeight * 50 / 320;
        }
        requestBanners();
    }

    public final void openLink() {
        try {
            String url;
            BannerManager mgr = BannerManager.getInstance();

            // In fallback mode the fixed link is opened and the click is counted for id 0.
            if (useFallback) {
                url = "http://fallback.example/";
                statistics.onClicked(0);
            } else {
                int id = mgr.getId(bannerIndex);
                mgr.getCompany(bannerIndex);

                url = mgr.getLink(bannerIndex);
                statistics.onClicked(id);
            }

            // The click is counted before platformRequest. If the request throws, the exception is
            // printed and the counted click stands.
            midlet.platformRequest(url);

        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
    }

    public final void requestBanners() {
        // requestSent makes this a one-shot: later calls, including the one from rotateBanner, do
        // nothing while requestSent stays true.
        if (!requestSent) {
            requestSent = true;
            BannerFetchContext fetchContext = new BannerFetchContext(scheduler, statistics);
            (new Thread(new BannerFetchTask(fetchContext, url))).start();
        }
    }

    public final BannerSprite getBannerLayer() {
        if (bannerLayer != null) {
            return bannerLayer;
        }
        // Uses a 1x1 placeholder image and anchors the sprite at the bottom centre of the area.
        // The sprite is built once, and later calls return the same object.
        Image image = Image.createImage(1, 1);
        bannerLayer = new BannerSprite(image, 0, "center", "bottom", areaWidth,
                areaHeight);
        view = bannerLayer;
        return bannerLayer;
    }

    public final void showBanner() {
        if (BannerManager.getInstance().isReady()) {

            BannerManager.getInstance().reset(false);

            int bannerId = BannerManager.getInstance().getId(bannerIndex);
            String company =  BannerManager.getInstance().getCompany(bannerIndex);

            statistics.onShown(bannerId);
            String imgSrc = BannerManager.getInstance().getImgSrc(bannerIndex);

            BannerImageContext imageContext = new BannerImageContext(scheduler, statistics);
            (new Thread(new ImageLoadTask(imageContext, bannerId, company, imgSrc))).start();

            // The statistics task first runs after 20 s and then every 20 s. The null check keeps
            // repeated showBanner calls from stacking timers.
            if (statisticsTimer == null) {
                statisticsTimer = new Timer();
                statisticsTimer.schedule(new StatisticsTask(this), 20000, 20000);
            }
        } else {
            // BannerManager is not ready, so the scheduler shows its default banner and runs its
            // own timer.
            scheduler.loadDefaultBanner();
            scheduler.startTimer();
        }
    }

    /**
     * A cancelled java.util.Timer cannot be reused, so both fields are set to null and rebuilt
     * when needed by rotateBanner and showBanner.
     */
    public final void stopTimers() {
        scheduler.stopTimer();

        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }

        if (statisticsTimer != null) {
            statisticsTimer.cancel();
            statisticsTimer = null;
        }
    }

    /**
     * Unless a timer is pending, arms a one-shot BannerTimerTask after the current banner's rate
     * in seconds; a rate of 15 fires after 15000 ms. At the last banner it requests banners and
     * wraps the index, so with 3 banners index 2 goes to 0.
     */
    protected final void rotateBanner() {
        BannerManager mgr = BannerManager.getInstance();
        if (mgr.isReady()) {
            int count = mgr.getCount();
            int rate = mgr.getRate(bannerIndex);
            new StringBuffer("CURRENT BANNER: ").append(bannerIndex + 1)
                    .append("/").append(count).append(". COMPANY: ")
                    .append(mgr.getCompany(bannerIndex)).toString();

            if (bannerTimer == null) {
                new StringBuffer("START BANNER TIMER: ").append(rate)
                        .toString();
                bannerTimer = new Timer();
                bannerTimer.schedule(new BannerTimerTask(this), (rate * 1000));
            }

            if (bannerIndex + 1 == count) {
                requestBanners();
                bannerIndex = 0;
            }
        }
    }

    // Nearest-neighbour resize using integer error accumulation.
    protected static Image scaleImage(Image image, int newWidth, int newHeight) {
        int[] rgbImage1 = new int[image.getHeight() * image.getWidth()];
        image.getRGB(rgbImage1, 0, image.getWidth(), 0, 0, image.getWidth(),
                image.getHeight());
        int[] rgbImage2 = new int[newWidth * newHeight];
        // rowSkip is the extra advance per output row beyond the one source row the inner loop
        // walks. For 100x50 to 40x20 it is (50/20)*100-100 = 100, so each output row moves down 2
        // source rows, plus one more whenever rowError reaches newHeight.
        int rowSkip = ((image.getHeight() / newHeight) * image.getWidth() - image.getWidth());
        int rowRemainder = (image.getHeight() % newHeight);
        int colStep = (image.getWidth() / newWidth);
        int colRemainder = (image.getWidth() % newWidth);
        int p = 0;
        int p1 = 0;
        int rowError = 0;
        for (int j = newHeight; j > 0; --j) {
            // In each row, p1 moves colStep pixels plus one extra whenever k reaches newWidth, so
            // a row advances exactly one source width. For 100 to 40 columns (step 2, remainder
            // 20) it reads columns 0, 2, 5, 7, 10 and so on. k restarts each row, while rowError
            // carries across rows.
            for (int k = 0, i = newWidth; i > 0; --i) {
                rgbImage2[p++] = rgbImage1[p1];
                p1 += colStep;
                if ((k += colRemainder) >= newWidth) {
                    p1++;
                    k -= newWidth;
                }
            }
            p1 += rowSkip;
            if ((rowError += rowRemainder) >= newHeight) {
                p1 += image.getWidth();
                rowError -= newHeight;
            }
        }
        // Passing false means alpha is not processed, so the result is opaque.
        image = Image.createRGBImage(rgbImage2, newWidth, newHeight, false);
        return image;
    }

    /**
     * Sets bannerTimer to null so the next rotateBanner arms a new timer.
     */
    static void clearTimer(BannerAds ads, Timer timer) {
        ads.bannerTimer = null;
    }

    static BannerStatistics getStatistics(BannerAds ads) {
        return ads.statistics;
    }
}
