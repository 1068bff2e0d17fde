package unnamed;

import java.util.TimerTask;

/**
 * Timer task that advances the banner rotation
 */
final class BannerTimerTask extends TimerTask {

	private BannerAds owner;

	BannerTimerTask(BannerAds owner) {
		this.owner = owner;
	}

	public final void run() {
		// Once loaded, rotation restarts from the first banner; otherwise it moves to the next.
		if (BannerManager.getInstance().isLoaded()) {
			// Start showing the banners from scratch
			BannerAds.bannerIndex = 0;
		} else {
			// Continue with the next banner
			BannerAds.bannerIndex++;
		}
		// The banner is shown before the timer is cleared.
		owner.showBanner();
		BannerAds.clearTimer(owner, null);
	}
}
