package unnamed;

// ============================================================================

public final class BannerImageContext {

	/**
	 * Holds the scheduler and logger for one image load; read through the static getters below.
	 */
	private BannerScheduler view;
	private BannerList logger;

	/**
	 * 
	 * @param view
	 *            BannerScheduler related to this task
	 * @param logger
	 *            logger for this task
	 */
	public BannerImageContext(BannerScheduler view, BannerList logger) {
		this.view = view;
		this.logger = logger;
	}

	static BannerList getLogger(BannerImageContext self) {
		return self.logger;
	}

	static BannerScheduler getView(BannerImageContext self) {
		return self.view;
	}
}
