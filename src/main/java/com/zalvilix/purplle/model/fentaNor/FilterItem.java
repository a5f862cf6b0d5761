package com.zalvilix.purplle.model.fentaNor;

import ne.b_2;

/**
 * Holds one filter entry; every value is a string and any of them may be null.
 */
public class FilterItem{

	@b_2("filter_ids")
	private String filterIds;

	@b_2("filter_mobile_image")
	private String filterMobileImage;

	@b_2("filter_text")
	private String filterText;

	@b_2("filter_text_color")
	private String filterTextColor;

	@b_2("filter_type")
	private String filterType;

	@b_2("filter_web_image")
	private String filterWebImage;
	
	/**
	 * Starts false and changes only through setImpressionFired; unlike the fields above it carries
	 * no b_2 key.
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
