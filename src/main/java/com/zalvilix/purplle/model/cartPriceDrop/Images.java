/*
 * Two image strings nested in each price-drop product, read from the mobileImage and smallImage
 * keys. objectFromData parses a standalone one through PathBuilderUtils.parseJson, and the setters
 * allow changes afterwards.
 */
package com.zalvilix.purplle.model.cartPriceDrop;

import com.zalvilix.purplle.activity.PathBuilderUtils;

import com.google.gson.annotations.SerializedName;

public class Images {

	public static Images objectFromData(String json) {
		return PathBuilderUtils.parseJson(Images.class, json);
	}

	@SerializedName("mobileImage")
	private String mobileImage;

	@SerializedName("smallImage")
	private String smallImage;

	public String getMobileImage() {
		return mobileImage;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setMobileImage(String mobileImage) {
		this.mobileImage = mobileImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}
}
