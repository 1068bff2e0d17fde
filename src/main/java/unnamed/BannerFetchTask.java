package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

// ============================================================================

/** Task for loading json asynchronously. Is Runnable. */
final class BannerFetchTask implements Runnable {

	private BannerFetchContext context;
	private final String url;

	/**
	 * The url is fixed per task; the context supplies the scheduler and logger used for fallback
	 * and logging.
	 */
	BannerFetchTask(BannerFetchContext context, String url) {
		this.context = context;
		this.url = url;
	}

	// Loads banner description json file from the server, parses it and
	// saves it to persistent memory. If loading or parsing fails, starts the
	// timer and shows the default banner
	public final void run() {

		HttpConnection conn = null;
		InputStream in = null;
		String res = "";
		// Set when BannerManager is not ready yet, so the first banner is shown right after a
		// successful parse.
		boolean showFirstBanner = false; // true if it's first attempt to
		// downloading or storage is empty

		try {
			conn = (HttpConnection) Connector.open(url);

			conn.setRequestMethod(HttpConnection.GET);
			int status = conn.getResponseCode();

			(new StringBuffer("Banners request: status = ")).append(status).toString();

			if (status == HttpConnection.HTTP_OK) {
				in = conn.openInputStream();

				// getLength returns -1 when the server sends no Content-Length, which selects the
				// byte-by-byte branch below.
				int length = (int) conn.getLength();
				if (length != -1) {
					// Read exactly Content-Length bytes
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					byte[] chunk = new byte[1024];
					int off = 0;
					while (off < length) {
						// Never asks for more than the bytes still owed; if the stream ends early,
						// the shorter body is kept.
						int count = in.read(chunk, 0, Math.min(chunk.length, length - off));
						if (count == -1)
							break;
						buf.write(chunk, 0, count);
						off += count;
					}
					// Decodes with the platform's default charset.
					res = new String(buf.toByteArray());
					buf.close();
				} else { // If it's a stream with no content Length
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					boolean done = false;
					while (!done) {
						int result = in.read();
						if (result == -1)
							done = true;
						else
							buf.write(result);
					}
					res = new String(buf.toByteArray());
					buf.close();
				}
			} else
				throw new Exception((new StringBuffer("Banners request error. Status code = ")).append(status).toString());
		} catch (Exception e) {

			// A failed request still leaves res empty, and that empty text is parsed in finally
			// below.
			BannerFetchContext.getLogger(context).record(0,e.toString());

			// Start timer manually
			BannerFetchContext.getScheduler(context).startTimer();

			// Show the first default banner
			BannerFetchContext.getScheduler(context).loadDefaultBanner();

		} finally {

			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {

					BannerFetchContext.getLogger(context).record(0,e.toString());

				}
			}
			if (conn != null) {
				try {

					conn.close();

				} catch (Exception e) {

					BannerFetchContext.getLogger(context).record(0,e.toString());

				}
			}
			// The parse and the follow-up run in finally, so they happen whether or not the
			// request failed.
			if (!BannerManager.getInstance().isReady())
				showFirstBanner = true; // show banner immediately

			// Parse the json data
			boolean errors = BannerJsonParser.parseBanners(res,BannerFetchContext.getLogger(context)); // true if
			// parse
			// error
			(new StringBuffer("Parse JSON errors: ")).append(errors).toString();

			// Cleared before the outcome is handled so a new request can be sent.
			BannerAds.requestSent = false; // allow sending request to manually

			// A parse error restarts the timer and falls back to the default banner.
			if (errors) {

				// Start timer manually
				BannerFetchContext.getScheduler(context).startTimer();

				// Show the first default banner
				BannerFetchContext.getScheduler(context).loadDefaultBanner();

			} else {

				// Stop timer
				BannerFetchContext.getScheduler(context).stopTimer();

				// Save server response to persistence storage
				AdRecordStore.getInstance();
				// Only a response that parsed cleanly is stored for later loads.
				AdRecordStore.saveData(res);

				if (showFirstBanner) {
					// load first banner
					BannerAds.getInstance().showBanner();
				}
			}

		}
	}
}
