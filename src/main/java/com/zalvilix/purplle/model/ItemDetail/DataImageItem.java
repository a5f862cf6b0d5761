/*
 * Gson-mapped record for one image: thumbnail, small and primary image references, a number, alt
 * text and a type. toString prints every field under its JSON key name, so log output lines up
 * with the raw response keys.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class DataImageItem{

	@SerializedName("thumbImage")
	private String thumbImage;

	@SerializedName("smallImage")
	private String smallImage;

	@SerializedName("primaryImage")
	private String primaryImage;

	/**
	 * Primitive int, so an absent num key leaves 0 rather than null.
	 */
	@SerializedName("num")
	private int num;

	@SerializedName("image_alt")
	private String imageAlt;

	@SerializedName("type")
	private String type;

	public String getThumbImage(){
		return thumbImage;
	}

	public String getSmallImage(){
		return smallImage;
	}

	public String getPrimaryImage(){
		return primaryImage;
	}

	public int getNum(){
		return num;
	}

	public String getImageAlt(){
		return imageAlt;
	}

	public String getType(){
		return type;
	}

	public void setThumbImage(String thumbImage){
		this.thumbImage = thumbImage;
	}

	public void setSmallImage(String smallImage){
		this.smallImage = smallImage;
	}

	public void setPrimaryImage(String primaryImage){
		this.primaryImage = primaryImage;
	}

	public void setNum(int num){
		this.num = num;
	}

	public void setImageAlt(String imageAlt){
		this.imageAlt = imageAlt;
	}

	public void setType(String type){
		this.type = type;
	}

	/**
	 * Numbers are quoted like the strings, and null fields print as the word null.
	 */
	@Override
 	public String toString(){
		return 
			"DataImageItem{" + 
			"thumbImage = '" + thumbImage + '\'' + 
			",smallImage = '" + smallImage + '\'' + 
			",primaryImage = '" + primaryImage + '\'' + 
			",num = '" + num + '\'' + 
			",image_alt = '" + imageAlt + '\'' + 
			",type = '" + type + '\'' + 
			"}";
		}
}
