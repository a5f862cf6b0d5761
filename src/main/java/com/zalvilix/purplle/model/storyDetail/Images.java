/*
 * Plain holder for three image strings (small, thumb and primary) with getters and setters; it has
 * no annotations and is not Serializable, unlike its neighbours.
 */
package com.zalvilix.purplle.model.storyDetail;

public class Images
{
	private String smallImage;
	private String thumbImage;
	

	private String primaryImage;
	public String getPrimaryImage(){
	  return primaryImage;
	}
	public void setPrimaryImage(String primaryImage){
	  this.primaryImage = primaryImage;
	}

	
	public String getSmallImage(){
	  return smallImage;
	}
	public void setSmallImage(String smallImage){
	  this.smallImage = smallImage;
	}

	
	public String getThumbImage(){
	  return thumbImage;
	}
	public void setThumbImage(String thumbImage){
	  this.thumbImage = thumbImage;
	}

	


}
