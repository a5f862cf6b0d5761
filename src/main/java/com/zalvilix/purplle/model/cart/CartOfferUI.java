/*
 * Gson model for one cart offer: its type and id, a free-product flag, an add-more button's text
 * and link, a savings-banner switch and a nested CartOfferMessaging block. Only the id, button
 * fields and messaging have setters.
 */
package com.zalvilix.purplle.model.cart;

import com.google.gson.annotations.SerializedName;

public class CartOfferUI {

	@SerializedName("offer_type")
	private String offerType;

	@SerializedName("offer_id")
	private String offerId;

	@SerializedName("free_product")
	private boolean freeProduct;

	public String getOfferType() {
		return offerType;
	}

	public String getOfferId() {
		return offerId;
	}

	public boolean isFreeProduct() {
		return freeProduct;
	}

	@SerializedName("add_more_btn")
	private String addMoreButtonMessage;

	@SerializedName("add_more_btn_link")
	private String addMoreButtonLink;

	@SerializedName("savings_banner")
	private boolean showSavingsBanner;

	/**
	 * No annotation, so the JSON key is messaging; it is null when absent, so check it before
	 * calling its getters.
	 */
	private CartOfferMessaging messaging;


	public String getAddMoreButtonMessage() {
		return addMoreButtonMessage;
	}

	public String getAddMoreButtonLink() {
		return addMoreButtonLink;
	}

	public CartOfferMessaging getMessaging() {
		return messaging;
	}

	/**
	 * Named without an is or get prefix; returns false when savings_banner is missing.
	 */
	public boolean showSavingsBanner() {
		return showSavingsBanner;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public void setAddMoreButtonMessage(String addMoreButtonMessage) {
		this.addMoreButtonMessage = addMoreButtonMessage;
	}

	public void setAddMoreButtonLink(String addMoreButtonLink) {
		this.addMoreButtonLink = addMoreButtonLink;
	}

	public void setMessaging(CartOfferMessaging messaging) {
		this.messaging = messaging;
	}
}
