/*
 * Gson model for one elite membership plan option: display texts, buy-button texts, selection and
 * recommendation ints, a product id, and a nested DataPricing block with its show flag. isSelected
 * and showRecommendation have setters, so code can mark a plan after parsing.
 */
package com.zalvilix.purplle.model.cart;

import com.zalvilix.purplle.model.common.DataPricing;

import com.google.gson.annotations.SerializedName;

public class EliteMembershipPlan {

	@SerializedName("primary_text")
	private String primaryText;

	@SerializedName("secondary_text")
	private String secondaryText;

	@SerializedName("tertiary_text")
	private String tertiaryText;

	@SerializedName("buy_button_primary_text")
	private String buyMembershipPrimaryText;

	@SerializedName("buy_button_secondary_text")
	private String buyMembershipSecondaryText;

	@SerializedName("is_selected")
	private int isSelected;
	
	@SerializedName("is_recommended")
	private int isRecommended;
	
	@SerializedName("product_id")
	private String productId;

	/**
	 * Has no annotation and is separate from is_recommended; it changes only through
	 * setShowRecommendation or a matching JSON key, and callers decide how the two relate.
	 */
	private boolean showRecommendation;

	@SerializedName("show_data_pricing")
	private boolean showDataPricing;

	/**
	 * Returns show_data_pricing as parsed, or false if missing; it does not check whether
	 * dataPricing is null.
	 */
	public boolean showDataPricing() {
		return showDataPricing;
	}

	@SerializedName("product_pricing")
	private DataPricing dataPricing;

	public String getProductId() {
		return productId;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public void setShowRecommendation(boolean showRecommendation) {
		this.showRecommendation = showRecommendation;
	}

	public boolean isShowRecommendation() {
		return showRecommendation;
	}

	public String getPrimaryText() {
		return primaryText;
	}

	public String getSecondaryText() {
		return secondaryText;
	}

	public String getTertiaryText() {
		return tertiaryText;
	}

	public String getBuyMembershipPrimaryText() {
		return buyMembershipPrimaryText;
	}

	public String getBuyMembershipSecondaryText() {
		return buyMembershipSecondaryText;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public int getIsRecommended() {
		return isRecommended;
	}

	public DataPricing getDataPricing() {
		return dataPricing;
	}
}
