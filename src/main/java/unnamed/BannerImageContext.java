package unnamed;

// ============================================================================

public final class BannerImageContext {

	/**
	 * Holds the scheduler and logger for one image load; read through the static getters below.
	 */
	private BannerScheduler view;
	private BannerStatistics logger;

	/**
	 * 
	 * @param view
	 *            BannerScheduler related to this task
	 * @param logger
	 *            logger for this task
	 */
	public BannerImageContext(BannerScheduler view, BannerStatistics logger) {
		this.view = view;
		this.logger = logger;
	}

	static BannerStatistics getLogger(BannerImageContext self) {
		return self.logger;
	}

	static BannerScheduler getView(BannerImageContext self) {
		return self.view;
	}
}
