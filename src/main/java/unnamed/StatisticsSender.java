/*
 * Sends encoded statistics to the server as a query parameter of an HTTP GET and checks that the
 * body is exactly success. A non-200 status, any other body or any I/O failure is logged under
 * category 2; nothing is returned to the caller.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class StatisticsSender implements Runnable {

	private BannerStatistics logger;
	private final String params;

	StatisticsSender(BannerStatistics logger, String params) {
		this.logger = logger;
		this.params = params;
	}

	public final void run() {

		HttpConnection conn = null;
		InputStream in = null;
		String res;
		String url;

		// The encoding runs before the try block, so an exception from encodeStats escapes run
		// uncaught.
		url = "http://stats.example/statistics?stats=" + BannerStatistics.encodeStats(logger, params);

		try {
			conn = (HttpConnection) Connector.open(url);
			conn.setRequestMethod(HttpConnection.GET);
			int status = conn.getResponseCode();

			(new StringBuffer("Send statistics status: ")).append(status).toString();

			if (status == HttpConnection.HTTP_OK) {

				in = conn.openInputStream();
				int length = (int) conn.getLength();

				if (length != -1) {
					// Read exactly Content-Length bytes
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					byte[] chunk = new byte[1024];
					int off = 0;
					// Reads at most Content-Length bytes in chunks of up to 1024 and stops early
					// at end of stream; a length of 2500 reads 1024, 1024, then 452.
					while (off < length) {
						int count = in.read(chunk, 0, Math.min(chunk.length, length - off));
						if (count == -1)
							break;
						buf.write(chunk, 0, count);
						off += count;
					}
					res = new String(buf.toByteArray());
					buf.close();

				} else {

					// If it's a stream with no content Lenght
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

				// The comparison is exact and case-sensitive, so a body with a trailing newline
				// counts as a failure.
				if (!res.equals("success")) {

					logger.record(2,"Couldn't send STATISTICS. Server responce: " + res);

				} else {

					res = "Send statistics. Server responce : SUCCESS";

				}
			} else
				throw new Exception((new StringBuffer("SendStatistics error. Status code = ")).append(status).toString());

		} catch (Exception e) {

			logger.record(2,e.toString());

		} finally {

			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {

					logger.record(2,e.toString());

				}
			}
			if (conn != null) {
				try {

					conn.close();

				} catch (Exception e) {

					logger.record(2,e.toString());

				}
			}
		}
	}
}
