/*
 * Models one quantity group parsed by Gson: string fields give the group's id, type, value and
 * display text and type, and items carries the ItemsItem entries of the group. The accessors only
 * read and write the fields, and toString prints them for logging.
 */
package com.zalvilix.purplle.model.ItemDetail;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Quantity{

	@SerializedName("group_display_text")
	private String groupDisplayText;

	@SerializedName("group_id")
	private String groupId;

	@SerializedName("group_display_type")
	private String groupDisplayType;

	@SerializedName("group_value")
	private String groupValue;

	/**
	 * Stays null when the items key is absent from the JSON, so callers that iterate it need a
	 * null check.
	 */
	@SerializedName("items")
	private List<ItemsItem> items;

	@SerializedName("group_type")
	private String groupType;

	public String getGroupDisplayText(){
		return groupDisplayText;
	}

	public String getGroupDisplayType(){
		return groupDisplayType;
	}

	public String getGroupId(){
		return groupId;
	}

	public String getGroupType(){
		return groupType;
	}

	public String getGroupValue(){
		return groupValue;
	}

	public List<ItemsItem> getItems(){
		return items;
	}

	public void setGroupDisplayText(String groupDisplayText){
		this.groupDisplayText = groupDisplayText;
	}

	public void setGroupDisplayType(String groupDisplayType){
		this.groupDisplayType = groupDisplayType;
	}

	public void setGroupId(String groupId){
		this.groupId = groupId;
	}

	public void setGroupType(String groupType){
		this.groupType = groupType;
	}

	public void setGroupValue(String groupValue){
		this.groupValue = groupValue;
	}

	public void setItems(List<ItemsItem> items){
		this.items = items;
	}

	/**
	 * Labels each value with its JSON key rather than the Java field name, so a groupId of "7"
	 * prints as group_id = '7'; items is printed through List.toString, so each ItemsItem appears
	 * as its own toString output.
	 */
	@Override
 	public String toString(){
		return 
			"Quantity{" + 
			"group_value = '" + groupValue + '\'' + 
			",group_id = '" + groupId + '\'' + 
			",group_display_text = '" + groupDisplayText + '\'' + 
			",group_type = '" + groupType + '\'' + 
			",group_display_type = '" + groupDisplayType + '\'' + 
			",items = '" + items + '\'' + 
			"}";
		}
}
