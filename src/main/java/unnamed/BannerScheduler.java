/*
 * Shows a bundled fallback banner and arms a one-shot 60-second timer whose TimeoutTask asks
 * BannerAds for banners. It shares the static flags useFallback and requestSent with BannerAds and
 * reports events for id 0 to the given statistics.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Image;

public final class BannerScheduler {

	private Timer timer = null;
	private BannerStatistics statistics = null;


	public BannerScheduler(BannerStatistics statistics) {
		this.statistics = statistics;
	}


	/**
	 * onShown is reported on every call until useFallback is set; if the image fails to load, the
	 * flag stays false, so the next call tries again.
	 */
	public final synchronized void loadDefaultBanner() {
		if (!BannerAds.useFallback) {
			statistics.onShown(0);
			boolean status = true;
			
            try {
                Image image = Image.createImage("/default_banner.jpg");
                BannerAds.getInstance().view.applyImage(image);
            } catch (Exception e) {
                status = false;
            }
			
			if (status) {
				BannerAds.useFallback = true;
				statistics.onImageLoaded(0);
			}
		}
	}


	public final synchronized void startTimer() {
		if (timer == null && !BannerAds.requestSent) {
			timer = new Timer();
			// Fires once after 60,000 ms.
			timer.schedule(new TimeoutTask(this), 1000 * 60);			
		}
	}


	public final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
