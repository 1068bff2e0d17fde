package unnamed;

import java.util.Vector;

// ============================================================================

/**
 * Event log and statistics of the banners: shows, loaded images and clicks per banner id, handed
 * to a StatisticsSender by sendStatistics.
 */
public final class BannerStatistics {

	/**
	 * One row per banner id in the order first counted: id, shown, loaded, clicks.
	 */
	private Vector counts = new Vector();

	// the banner was shown
	public final void onShown(int id) {
		count(id, 1);
	}

	// the banner's image is on screen
	public final void onImageLoaded(int id) {
		count(id, 2);
	}

	// the banner was clicked
	public final void onClicked(int id) {
		count(id, 3);
	}

	public final void record(int level, String message) {
		System.out.println("Ads error " + level + ": " + message);
	}

	/**
	 * Sends what was counted since the last send, when the statistics are on, and counts afresh.
	 */
	public final synchronized void sendStatistics() {
		// While statistics are off, or nothing was counted, nothing is sent and the counts are
		// kept.
		if (BannerManager.getInstance().isStatsEnabled() && !counts.isEmpty()) {
			StringBuffer params = new StringBuffer().append(BannerAds.appId);
			for (int i = 0; i < counts.size(); i++) {
				int[] row = (int[]) counts.elementAt(i);
				params.append(';').append(row[0]).append(',').append(row[1]).append(',').append(row[2])
						.append(',').append(row[3]);
			}
			// The rows are already written into params, so a fresh Vector starts the next batch
			// under the lock, and no count is either lost or sent twice.
			counts = new Vector();
			(new Thread(new StatisticsSender(this, params.toString()))).start();
		}
	}

	// escapes the params for a URL query, e.g. "1;2,3" gives "1%3B2%2C3"
	static String encodeStats(BannerStatistics statistics, String params) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < params.length(); i++) {
			char c = params.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-_.~".indexOf(c) >= 0) {
				sb.append(c);
			} else {
				// Two hex digits of the low byte, e.g. ';' (0x3B) gives %3B.
				sb.append('%').append("0123456789ABCDEF".charAt((c >> 4) & 15)).append("0123456789ABCDEF".charAt(c & 15));
			}
		}
		return sb.toString();
	}

	private synchronized void count(int id, int column) {
		int[] row = null;
		// Stops at the first row with this id; rows keep their first-counted order.
		for (int i = 0; i < counts.size() && row == null; i++) {
			if (((int[]) counts.elementAt(i))[0] == id) {
				row = (int[]) counts.elementAt(i);
			}
		}
		if (row == null) {
			row = new int[] { id, 0, 0, 0 };
			counts.addElement(row);
		}
		// Column 1 counts shows, 2 loaded images and 3 clicks; row[0] stays the id.
		row[column]++;
	}
}
