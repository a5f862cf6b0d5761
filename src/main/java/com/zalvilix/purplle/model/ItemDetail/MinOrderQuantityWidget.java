/*
 * Holds a minimum order quantity and its message as Gson reads them from min_order_quantity and
 * min_order_quantity_message. Both stay text and are null when absent, so the quantity must be
 * parsed before any numeric comparison.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class MinOrderQuantityWidget{

	@SerializedName("min_order_quantity")
	private String minOrderQuantity;

	@SerializedName("min_order_quantity_message")
	private String minOrderQuantityMessage;

	public String getMinOrderQuantity(){
		return minOrderQuantity;
	}

	public String getMinOrderQuantityMessage(){
		return minOrderQuantityMessage;
	}

	public void setMinOrderQuantity(String minOrderQuantity){
		this.minOrderQuantity = minOrderQuantity;
	}

	public void setMinOrderQuantityMessage(String minOrderQuantityMessage){
		this.minOrderQuantityMessage = minOrderQuantityMessage;
	}
}
