package unnamed;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {

	TimeoutTask(BannerScheduler bannerScheduler) {
	}

	
	/**
	 * Requests banners when the timeout fires. The scheduler passed to the constructor is not
	 * kept.
	 */
	public final void run() {
		BannerAds instance = BannerAds.getInstance();
		instance.requestBanners();
	}

}
