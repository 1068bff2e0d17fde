package unnamed;

import java.util.TimerTask;

/**
 * Timer task that makes the banner statistics send what they counted on each run.
 */
final class StatisticsTask extends TimerTask {

	private BannerAds app = null;
	
	
	StatisticsTask(BannerAds ads) {
		app = ads;
	}
	
	
	public final void run() {
		// Each run sends and clears the counts; an empty count sends nothing.
		BannerAds.getStatistics(app).sendStatistics();
	}

}
