/*
 * Holds a status string and the list of onboarding widgets from one response, with plain accessors
 * for both and no checks.
 */
package com.zalvilix.purpllechatbot.model.chat;

import java.util.List;

public class OnboardResponse
{
	private String status;
	private List<OnboardWidget> widgets;

	public String getStatus()
	{
		return status;
	}

	public List<OnboardWidget> getWidgets()
	{
		return widgets;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setWidgets(List<OnboardWidget> widgets)
	{
		this.widgets = widgets;
	}
}
