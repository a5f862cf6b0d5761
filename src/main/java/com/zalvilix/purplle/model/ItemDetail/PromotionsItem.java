/*
 * Holds four lists of Widgets that Gson fills from the top_slot, middle_slot, bottom_slot and
 * offer_slot keys of a promotions block; each getter returns the stored list itself, and a key
 * absent from the JSON leaves its list null.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.zalvilix.purplle.model.home.Widgets;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PromotionsItem{

	@SerializedName("middle_slot")
	private List<Widgets> middleSlot;

	@SerializedName("bottom_slot")
	private List<Widgets> bottomSlot;

	@SerializedName("offer_slot")
	private List<Widgets> offerSlot;

	@SerializedName("top_slot")
	private List<Widgets> topSlot;

	public List<Widgets> getBottomSlot() {
		return bottomSlot;
	}

	public List<Widgets> getMiddleSlot() {
		return middleSlot;
	}

	public List<Widgets> getOfferSlot() {
		return offerSlot;
	}

	public List<Widgets> getTopSlot() {
		return topSlot;
	}

	public void setBottomSlot(List<Widgets> bottomSlot) {
		this.bottomSlot = bottomSlot;
	}

	public void setMiddleSlot(List<Widgets> middleSlot) {
		this.middleSlot = middleSlot;
	}

	public void setTopSlot(List<Widgets> topSlot) {
		this.topSlot = topSlot;
	}
}
