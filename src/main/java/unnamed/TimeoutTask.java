package unnamed;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {

	private BannerScheduler scheduler;

	TimeoutTask(BannerScheduler bannerScheduler) {
		scheduler = bannerScheduler;
	}

	
	/**
	 * Requests banners when the timeout fires. The scheduler's spent timer is cleared first, so a
	 * request that fails again can start a new one.
	 */
	public final void run() {
		scheduler.stopTimer();
		BannerAds instance = BannerAds.getInstance();
		instance.requestBanners();
	}

}
