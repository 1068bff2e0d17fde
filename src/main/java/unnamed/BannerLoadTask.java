package unnamed;

import java.util.TimerTask;

/**
 * Timer task that makes the banner list load its banners on each run.
 */
final class BannerLoadTask extends TimerTask {

	private BannerAds app = null;
	
	
	BannerLoadTask(BannerAds midlet) {
		app = midlet;
	}
	
	
	public final void run() {
		BannerAds.getBannerList(app).loadBanners();
	}

}
