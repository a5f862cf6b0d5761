/*
 * Describes one skin shade option read by Gson, pairing its identifier, display name and shade
 * value with the messages to send and a view type.
 */
package com.zalvilix.purpllechatbot.model.complexion;

import com.google.gson.annotations.SerializedName;

public class SkinShade
{
	@SerializedName("entity_id")
	private String entityId;
	@SerializedName("shade_name")
	private String shadeName;
	/**
	 * The JSON key is shade_value, but the field and its accessors use the name shadeCode.
	 */
	@SerializedName("shade_value")
	private String shadeCode;
	/**
	 * These keys are camelCase, unlike the snake_case keys above, so the annotations must keep
	 * this exact spelling.
	 */
	@SerializedName("sentHiddenMessage")
	private String hiddenMessage;
	@SerializedName("sentMessage")
	private String emitMessage;
	@SerializedName("view_type")
	private String viewType;

	public String getEmitMessage()
	{
		return emitMessage;
	}

	public String getEntityId()
	{
		return entityId;
	}

	public String getHiddenMessage()
	{
		return hiddenMessage;
	}

	public String getShadeCode()
	{
		return shadeCode;
	}

	public String getShadeName()
	{
		return shadeName;
	}

	public String getViewType()
	{
		return viewType;
	}

	public void setEmitMessage(String emitMessage)
	{
		this.emitMessage = emitMessage;
	}

	public void setEntityId(String entityId)
	{
		this.entityId = entityId;
	}

	public void setHiddenMessage(String hiddenMessage)
	{
		this.hiddenMessage = hiddenMessage;
	}

	public void setShadeCode(String shadeCode)
	{
		this.shadeCode = shadeCode;
	}

	public void setShadeName(String shadeName)
	{
		this.shadeName = shadeName;
	}

	public void setViewType(String viewType)
	{
		this.viewType = viewType;
	}
}
