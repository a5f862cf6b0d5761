/*
 * Gson-mapped description of an ad slot: API path, extra parameters, OS flag and slot name, with
 * JSON keys set by the SerializedName annotations. objectFromData hands a JSON string to
 * PathBuilderUtils.parseJson to build an instance.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.zalvilix.purplle.activity.PathBuilderUtils;

import com.google.gson.annotations.SerializedName;

public class BannerAd{

	@SerializedName("additional_params")
	private String additionalParams;

	@SerializedName("api_path")
	private String apiPath;

	/**
	 * Primitive int, so a missing osFlag key leaves it at 0.
	 */
	@SerializedName("osFlag")
	private int osFlag;

	@SerializedName("slot_name")
	private String slotName;

	/**
	 * No checks happen here; the result depends entirely on PathBuilderUtils.parseJson.
	 */
	public static BannerAd objectFromData(String str) {

		return PathBuilderUtils.parseJson(BannerAd.class, str);
	}

	public String getAdditionalParams(){
		return additionalParams;
	}

	public String getApiPath(){
		return apiPath;
	}

	public int getOsFlag(){
		return osFlag;
	}

	public String getSlotName(){
		return slotName;
	}

	public void setAdditionalParams(String additionalParams){
		this.additionalParams = additionalParams;
	}

	public void setApiPath(String apiPath){
		this.apiPath = apiPath;
	}

	public void setOsFlag(int osFlag){
		this.osFlag = osFlag;
	}

	public void setSlotName(String slotName){
		this.slotName = slotName;
	}
}
