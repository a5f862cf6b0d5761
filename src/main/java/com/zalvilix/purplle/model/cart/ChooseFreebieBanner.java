/*
 * Read-only Gson model for a choose-freebie banner: API and page URLs, icon, message, button text,
 * banner, deep link, a newer message and a snackbar animation. Fields are package-private with no
 * setters, so only Gson or code in this package can set them.
 */
package com.zalvilix.purplle.model.cart;

import com.google.gson.annotations.SerializedName;

public class ChooseFreebieBanner {

	/**
	 * The keys apiurl and pageurl are all lower case, unlike the snake_case keys beside them, and
	 * each annotation must match its key exactly.
	 */
	@SerializedName("apiurl")
	String apiUrl;

	@SerializedName("banner_icon")
	String bannerIcon;

	@SerializedName("banner_message")
	String bannerMessage;

	@SerializedName("button_text")
	String buttonText;

	@SerializedName("freebie_banner")
	String freebieBanner;

	@SerializedName("freebie_deeplink")
	String freebieDeepLink;

	@SerializedName("freebie_message_new")
	String freebieMessageNew;

	@SerializedName("freebie_snackbar_animation")
	String freebieSnackBarAnimation;

	@SerializedName("pageurl")
	String pageUrl;

	public String getApiUrl() {
		return apiUrl;
	}

	public String getBannerIcon() {
		return bannerIcon;
	}

	public String getBannerMessage() {
		return bannerMessage;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getFreebieBanner() {
		return freebieBanner;
	}

	public String getFreebieDeepLink() {
		return freebieDeepLink;
	}

	public String getFreebieMessageNew() {
		return freebieMessageNew;
	}

	public String getFreebieSnackBarAnimation() {
		return freebieSnackBarAnimation;
	}

	public String getPageUrl() {
		return pageUrl;
	}
}
