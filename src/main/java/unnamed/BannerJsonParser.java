package unnamed;

import java.util.Vector;

// ============================================================================

/**
 * BannerJsonParser - utility class for parsing json. Having a json array for
 * banners it returns two booleans and Vector with parsed Banner objects
 */
public final class BannerJsonParser {

	/**
	 * Parse JSON, fills in the Banner objects, sets to BannerManager
	 */
	public static boolean parseBanners(String response, BannerStatistics logger) {

		// Stays true unless the whole document parses, so any exception reports an error.
		boolean error = true;

		Vector banner_vec = new Vector();
		BannerManager bm = BannerManager.getInstance();
		String company = null;
		String Img_Url = null;
		String Href = null;
		int Id = 0;
		int refRate = 0;
		int weight = 0;
		// Sum of all banner weights, passed to BannerManager. For example, weights 3 and 7 give
		// 10.
		int total_weight = 0;

		try {
			JsonTokenizer json_ret = new JsonTokenizer(response);

			// Parse and process the received json

			Object obj = json_ret.nextValue();
			JsonObject main_json = new JsonObject(obj.toString());

			boolean monetized = main_json.getBoolean("active");
			boolean stats = main_json.getBoolean("statistics");

			// banners_update_rate and refresh_rate are read as strings and converted, so a number
			// that is not digits throws and makes the whole parse fail.
			int update_rate = Integer.parseInt(main_json.getString("banners_update_rate"));
			JsonArray banners = main_json.getArray("banners");

			for (int i = 0; i < banners.size(); i++) {

				Object response_obj = banners.get(i);

				// A null entry aborts the whole parse; partial lists are never loaded.
				if (response_obj != null) {
					JsonObject banner_json = (JsonObject) response_obj;
					company = banner_json.getString("company");

					JsonObject txt_json = banner_json.getObject("text");
					Img_Url = txt_json.getString("img");
					Href = txt_json.getString("href");

					Id = banner_json.getInt("id");
					refRate = Integer.parseInt(banner_json.getString("refresh_rate"));
					weight = banner_json.getInt("weight");
					total_weight += weight;
					Banner currentBanner = new Banner();

					// fill in Banner fields
					currentBanner.setCompany(company);
					currentBanner.setImageUrl(Img_Url);
					currentBanner.setHref(Href);
					currentBanner.setId(Id);
					currentBanner.setRefreshRate(refRate);
					currentBanner.setWeight(weight);
					banner_vec.addElement(currentBanner);
				} else {
					throw new JsonException("JSONArray[" + i + "] not found.");
				}

			}

			// Reached only after every entry parsed, so BannerManager never receives a half-built
			// list.
			bm.load(banner_vec, stats, update_rate, total_weight, monetized);

			error = false;
			// No errors
		} catch (Exception e) {

			logger.record(1,e.toString());

		}

		return error;
	}
}
