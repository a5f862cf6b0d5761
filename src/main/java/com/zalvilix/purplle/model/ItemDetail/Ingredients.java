/*
 * Gson-mapped group of ingredient items: group id, value, type, display type and display text,
 * plus a list of ItemsItem entries taken from the items key. toString prints each field under its
 * JSON key name. The items list prints through its own toString, so each ItemsItem's format
 * appears nested inside the output.
 */
package com.zalvilix.purplle.model.ItemDetail;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Ingredients{

	@SerializedName("group_value")
	private String groupValue;

	@SerializedName("group_id")
	private String groupId;

	@SerializedName("group_display_text")
	private String groupDisplayText;

	@SerializedName("group_type")
	private String groupType;

	@SerializedName("group_display_type")
	private String groupDisplayType;

	/**
	 * Null when the JSON has no items key, which callers must tell apart from an empty list given
	 * as items: [].
	 */
	@SerializedName("items")
	private List<ItemsItem> items;

	public String getGroupValue(){
		return groupValue;
	}

	public String getGroupId(){
		return groupId;
	}

	public String getGroupDisplayText(){
		return groupDisplayText;
	}

	public String getGroupType(){
		return groupType;
	}

	public String getGroupDisplayType(){
		return groupDisplayType;
	}

	public List<ItemsItem> getItems(){
		return items;
	}

	public void setGroupValue(String groupValue){
		this.groupValue = groupValue;
	}

	public void setGroupId(String groupId){
		this.groupId = groupId;
	}

	public void setGroupDisplayText(String groupDisplayText){
		this.groupDisplayText = groupDisplayText;
	}

	public void setGroupType(String groupType){
		this.groupType = groupType;
	}

	public void setGroupDisplayType(String groupDisplayType){
		this.groupDisplayType = groupDisplayType;
	}

	/**
	 * Stores the caller's list by reference without copying, so later changes to that list show
	 * through getItems.
	 */
	public void setItems(List<ItemsItem> items){
		this.items = items;
	}

	@Override
 	public String toString(){
		return 
			"Ingredients{" + 
			"group_value = '" + groupValue + '\'' + 
			",group_id = '" + groupId + '\'' + 
			",group_display_text = '" + groupDisplayText + '\'' + 
			",group_type = '" + groupType + '\'' + 
			",group_display_type = '" + groupDisplayType + '\'' + 
			",items = '" + items + '\'' + 
			"}";
		}
}
