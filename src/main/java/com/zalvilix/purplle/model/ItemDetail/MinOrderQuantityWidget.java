package com.zalvilix.purplle.model.ItemDetail;

import ne.b_2;

/**
 * Both values are Strings, min_order_quantity included. Parse it before using it as a number, and
 * expect null when it was never set.
 */
public class MinOrderQuantityWidget{

	@b_2("min_order_quantity")
	private String minOrderQuantity;

	@b_2("min_order_quantity_message")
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
