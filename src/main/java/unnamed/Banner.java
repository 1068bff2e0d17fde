package unnamed;

// ============================================================================

public final class Banner {
	/**
	 * Plain holder filled by BannerJsonParser from one entry of the "banners" array.
	 */
	private String imageUrl; // banner image url
	private String href; // banner link url
	private String company; // company
	/**
	 * Added into the parser's total weight, which is passed on to BannerManager together with the
	 * banners.
	 */
	private int weight; // banner weight
	/**
	 * Passed to the logger's onImageLoaded once this banner's image has been applied.
	 */
	private int id; // banner id
	/**
	 * Parsed from the string field "refresh_rate", not from an integer field.
	 */
	private int refreshRate;

	// banner image url
	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	// banner link url
	public final String getHref() {
		return href;
	}

	public final void setHref(String href) {
		this.href = href;
	}

	// refresh rate
	public final int getRefreshRate() {
		return refreshRate;
	}

	public final void setRefreshRate(int rate) {
		this.refreshRate = rate;
	}

	// company
	public final String getCompany() {
		return company;
	}

	public final void setCompany(String company) {
		this.company = company;
	}

	// banner weight
	public final int getWeight() {
		return weight;
	}

	public final void setWeight(int weight) {
		this.weight = weight;
	}

	// banner id
	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}
}
