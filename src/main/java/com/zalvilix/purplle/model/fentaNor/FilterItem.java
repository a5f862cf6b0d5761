/*
 * Describes one filter entry inside a FentaNor list, parsed by Gson, plus a local impression flag
 * that has no annotated JSON key.
 */
package com.zalvilix.purplle.model.fentaNor;

import com.google.gson.annotations.SerializedName;

public class FilterItem{

	/**
	 * Kept as a single string even though the key is plural; any splitting is up to the caller.
	 */
	@SerializedName("filter_ids")
	private String filterIds;

	@SerializedName("filter_mobile_image")
	private String filterMobileImage;

	@SerializedName("filter_text")
	private String filterText;

	@SerializedName("filter_text_color")
	private String filterTextColor;

	@SerializedName("filter_type")
	private String filterType;

	@SerializedName("filter_web_image")
	private String filterWebImage;
	
	/**
	 * Starts false on a newly built item. setImpressionFired is its only writer and
	 * isImpressionFired its only reader.
	 */
	private boolean isImpressionFired = false;

	public void setImpressionFired(boolean isImpressionFired) {
		this.isImpressionFired = isImpressionFired;
	}

	public String getFilterIds(){
		return filterIds;
	}

	public String getFilterMobileImage(){
		return filterMobileImage;
	}

	public String getFilterText(){
		return filterText;
	}

	public String getFilterTextColor(){
		return filterTextColor;
	}

	public String getFilterType(){
		return filterType;
	}

	public String getFilterWebImage(){
		return filterWebImage;
	}
	
	public boolean isImpressionFired() {
		return isImpressionFired;
	}

}
