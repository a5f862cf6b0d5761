/*
 * One tab with a display text, a tab string, a count and a list of ids, read by Gson; toString
 * labels each value by field name for logging.
 */
package com.zalvilix.purplle.model.ItemDetail;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TabsItem {

	@SerializedName("count")
	private int count;

	/**
	 * Typed as Object, so Gson turns JSON numbers into Double: ids of [12, 34] arrive as 12.0 and
	 * 34.0, while strings stay String.
	 */
	@SerializedName("ids")
	private List<Object> ids;

	@SerializedName("tab")
	private String tab;

	@SerializedName("text")
	private String text;

	public int getCount(){
		return count;
	}

	public List<Object> getIds(){
		return ids;
	}

	public String getTab(){
		return tab;
	}

	public String getText(){
		return text;
	}

	public void setCount(int count){
		this.count = count;
	}

	public void setIds(List<Object> ids){
		this.ids = ids;
	}

	public void setTab(String tab){
		this.tab = tab;
	}

	public void setText(String text){
		this.text = text;
	}

	@Override
 	public String toString(){
		return 
			"TabsItem{" + 
			"tab = '" + tab + '\'' + 
			",count = '" + count + '\'' + 
			",ids = '" + ids + '\'' + 
			",text = '" + text + '\'' + 
			"}";
		}
}
