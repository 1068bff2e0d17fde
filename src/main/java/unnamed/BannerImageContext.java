package unnamed;

// ============================================================================

public final class BannerImageContext {

	/**
	 * Holds the scheduler and logger for one image load; read through the static getters below.
	 */
	private BannerScheduler scheduler;
	private BannerStatistics logger;

	/**
	 * 
	 * @param scheduler
	 *            BannerScheduler related to this task
	 * @param logger
	 *            logger for this task
	 */
	public BannerImageContext(BannerScheduler scheduler, BannerStatistics logger) {
		this.scheduler = scheduler;
		this.logger = logger;
	}

	static BannerStatistics getLogger(BannerImageContext self) {
		return self.logger;
	}

	static BannerScheduler getScheduler(BannerImageContext self) {
		return self.scheduler;
	}
}
