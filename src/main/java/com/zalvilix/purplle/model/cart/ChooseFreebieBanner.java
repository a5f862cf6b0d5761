package com.zalvilix.purplle.model.cart;

import ne.b_2;

/**
 * Fields are package-private with no setters. Only classes in this package can write them
 * directly.
 */
public class ChooseFreebieBanner {

	/**
	 * The keys apiurl and pageurl are lowercase with no underscore, unlike the other keys here.
	 */
	@b_2("apiurl")
	String apiUrl;

	@b_2("banner_icon")
	String bannerIcon;

	@b_2("banner_message")
	String bannerMessage;

	@b_2("button_text")
	String buttonText;

	@b_2("freebie_banner")
	String freebieBanner;

	@b_2("freebie_deeplink")
	String freebieDeepLink;

	@b_2("freebie_message_new")
	String freebieMessageNew;

	@b_2("freebie_snackbar_animation")
	String freebieSnackBarAnimation;

	@b_2("pageurl")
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
