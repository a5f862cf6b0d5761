/*
 * Wraps a status string and the list of skin shades that come back with it.
 */
package com.zalvilix.purpllechatbot.model.complexion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkinShadeResponse
{
	/**
	 * Gson reads this list from the JSON key data, not from shades.
	 */
	@SerializedName("data")
	private List<SkinShade> shades;
	private String status;

	public List<SkinShade> getShades()
	{
		return shades;
	}

	public String getStatus()
	{
		return status;
	}

	public void setShades(List<SkinShade> shades)
	{
		this.shades = shades;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}
}
