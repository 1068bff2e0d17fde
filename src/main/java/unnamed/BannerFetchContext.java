package unnamed;

// ============================================================================

/** Related objects to BannerFetchTask for passing via constructor */
public final class BannerFetchContext {

	/**
	 * Holds the scheduler and the logger for one fetch; both are read through the static getters
	 * below.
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
	public BannerFetchContext(BannerScheduler view, BannerStatistics logger) {
		this.view = view;
		this.logger = logger;
	}

	static BannerStatistics getLogger(BannerFetchContext self) {
		return self.logger;
	}

	static BannerScheduler getView(BannerFetchContext self) {
		return self.view;
	}
}
