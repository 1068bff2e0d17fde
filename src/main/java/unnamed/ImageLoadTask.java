/*
 * Downloads one banner image with HTTP GET, scales it to BannerAds.bannerWidth by bannerHeight,
 * and on success hands it to the BannerAds view and records the load for bannerId. Failures are
 * logged under category 3 and show the default banner; a SecurityException also starts the
 * scheduler's timer. The finally block always ends by rotating to the next banner, whatever the
 * outcome.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

final class ImageLoadTask implements Runnable {

	private BannerImageContext context;
	private final String url;
	private final String company;
	private final int bannerId;

	ImageLoadTask(BannerImageContext context, int bannerId, String company, String url) {
		this.context = context;
		this.bannerId = bannerId;
		this.company = company;
		this.url = url;
	}

	// Loads the current banner image. Applies the banner to the scheduler
	// depending on the loading status
	public final void run() {

		HttpConnection conn = null;
		InputStream in = null;
		Image image = null;

		try {
			conn = (HttpConnection) Connector.open(url);

			conn.setRequestMethod(HttpConnection.GET);
			int res = conn.getResponseCode();
			(new StringBuffer("Loading image: status = ")).append(res).toString();

			if (res == HttpConnection.HTTP_OK) {
				in = conn.openInputStream();

				// A length of 0 or -1 (unknown) creates no image and throws nothing, so neither
				// the default banner nor a new image is shown before rotating.
				if (conn.getLength() > 0) {
					image = BannerAds.scaleImage(Image.createImage(in), BannerAds.bannerWidth, BannerAds.bannerHeight);
				}
			} else
				throw new Exception((new StringBuffer("BannerImage loading error. Status code = ")).append(res).toString());

		} catch (SecurityException se) {

			BannerImageContext.getLogger(context).record(3,se.toString());

			// Start timer manually
			BannerImageContext.getScheduler(context).startTimer();

			// Show current default banner
			BannerImageContext.getScheduler(context).loadDefaultBanner();

		} catch (Exception e) {

			BannerImageContext.getLogger(context).record(3,e.toString());

			// Show current default banner
			BannerImageContext.getScheduler(context).loadDefaultBanner();

		} finally {

			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {

					BannerImageContext.getLogger(context).record(3,e.toString());

				}
			}
			if (conn != null) {
				try {

					conn.close();

				} catch (Exception e) {

					BannerImageContext.getLogger(context).record(3,e.toString());

				}
			}

			if (image != null) {

				// Only a decoded image clears the fallback flag; failed loads leave it unchanged.
				BannerAds.useFallback = false;

				BannerAds.getInstance().view.applyImage(image);

				BannerImageContext.getLogger(context).onImageLoaded(bannerId);

			}

			// rotate to a new banner
			BannerAds.getInstance().rotateBanner();

		}
	}
}
