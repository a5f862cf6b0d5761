/*
 * Holds one display block that Gson parses from JSON: text, image and style fields plus a list of
 * FilterItem entries. Each field has a getter, and only status and xId have setters.
 */
package com.zalvilix.purplle.model.fentaNor;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FentaNor{

	@SerializedName("property_m_aspect_ratio")
	private String aspectRatio;

	@SerializedName("filters")
	private ArrayList<FilterItem> filters;

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("primary_text")
	private String primaryText;

	@SerializedName("secondry_text")
	private String secondaryText;

	private String status;

	@SerializedName("style_type")
	private String styleType;

	@SerializedName("style_variant")
	private String styleVariant;

	@SerializedName("title")
	private String title;

	@SerializedName("view_position")
	private String viewPosition;

	@SerializedName("view_type")
	private String viewType;

	@SerializedName("x_id")
	private String xId;

	public String getAspectRatio(){
		return aspectRatio;
	}

	/**
	 * Returns the parsed list itself, not a copy, so a caller that changes the list changes this
	 * object. It is null when the JSON had no filters key.
	 */
	public ArrayList<FilterItem> getFilters(){
		return filters;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public String getPrimaryText(){
		return primaryText;
	}

	public String getSecondaryText(){
		return secondaryText;
	}

	public String getStatus(){
		return status;
	}

	public String getStyleType(){
		return styleType;
	}

	public String getStyleVariant(){
		return styleVariant;
	}

	public String getTitle(){
		return title;
	}

	public String getViewPosition(){
		return viewPosition;
	}

	public String getViewType(){
		return viewType;
	}

	public String getxId(){
		return xId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setxId(String xId) {
		this.xId = xId;
	}
	
}
