/*
 * Holds one product button, with its label text and an action type string read by Gson.
 */
package com.zalvilix.purpllechatbot.model.product;

import com.google.gson.annotations.SerializedName;

public class ProductButtons
{
	/**
	 * Filled from the JSON key action.
	 */
	@SerializedName("action")
	private String actionType;
	@SerializedName("text")
	private String text;

	public String getActionType()
	{
		return actionType;
	}

	public String getText()
	{
		return text;
	}

	public void setActionType(String actionType)
	{
		this.actionType = actionType;
	}

	public void setText(String text)
	{
		this.text = text;
	}
}
