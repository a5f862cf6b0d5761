/*
 * Carries the text strings for a cart offer, each read from a snake_case JSON key; CartOfferUI
 * holds one of these as its messaging field. Each field has a plain getter and setter, so code can
 * build or overwrite the messages after Gson fills them.
 */
package com.zalvilix.purplle.model.cart;

import com.google.gson.annotations.SerializedName;

public class CartOfferMessaging {

	@SerializedName("best_offer_message")
	private String bestOfferMessage;

	@SerializedName("offer_applied_message")
	private String offerAppliedMessage;

	/**
	 * Held as a string like the message fields, so any amount arrives preformatted and is not
	 * parsed here.
	 */
	@SerializedName("offer_savings")
	private String offerSavings;

	@SerializedName("offer_savings_message")
	private String offerSavingsMessage;

	@SerializedName("savings_message")
	private String savingsMessage;

	@SerializedName("sub_message")
	private String subMessage;

	@SerializedName("upsell_message")
	private String upsellMessage;

	public String getBestOfferMessage() {
		return bestOfferMessage;
	}

	public String getOfferAppliedMessage() {
		return offerAppliedMessage;
	}

	public String getOfferSavings() {
		return offerSavings;
	}

	public String getOfferSavingsMessage() {
		return offerSavingsMessage;
	}

	public String getSavingsMessage() {
		return savingsMessage;
	}

	public String getSubMessage() {
		return subMessage;
	}

	public String getUpsellMessage() {
		return upsellMessage;
	}

	/**
	 * Setters replace the stored value without checks; null is accepted and is returned by the
	 * matching getter.
	 */
	public void setBestOfferMessage(String bestOfferMessage) {
		this.bestOfferMessage = bestOfferMessage;
	}

	public void setOfferAppliedMessage(String offerAppliedMessage) {
		this.offerAppliedMessage = offerAppliedMessage;
	}

	public void setOfferSavings(String offerSavings) {
		this.offerSavings = offerSavings;
	}

	public void setOfferSavingsMessage(String offerSavingsMessage) {
		this.offerSavingsMessage = offerSavingsMessage;
	}

	public void setSavingsMessage(String savingsMessage) {
		this.savingsMessage = savingsMessage;
	}

	public void setSubMessage(String subMessage) {
		this.subMessage = subMessage;
	}

	public void setUpsellMessage(String upsellMessage) {
		this.upsellMessage = upsellMessage;
	}
}
