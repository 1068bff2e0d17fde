package unnamed;

// ============================================================================

/** Related objects to BannerFetchTask for passing via constructor */
public final class BannerFetchContext {

	/**
	 * Holds the scheduler and the logger for one fetch; both are read through the static getters
	 * below.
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
	public BannerFetchContext(BannerScheduler scheduler, BannerStatistics logger) {
		this.scheduler = scheduler;
		this.logger = logger;
	}

	static BannerStatistics getLogger(BannerFetchContext self) {
		return self.logger;
	}

	static BannerScheduler getScheduler(BannerFetchContext self) {
		return self.scheduler;
	}
}
