/*
 * Gson-mapped social counters for a product: wishlist, review and rating counts plus two rating
 * averages. toString lists each field under its JSON key name.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class DataSocialaction{

	/**
	 * The only numeric field, and an absent key leaves it at 0.0; the other average and every
	 * count arrive as strings and must be parsed before any arithmetic.
	 */
	@SerializedName("rating_show_avg")
	private double ratingShowAvg;

	@SerializedName("wishlist_count")
	private String wishlistCount;

	@SerializedName("rating_avg")
	private String ratingAvg;

	@SerializedName("review_count")
	private String reviewCount;

	@SerializedName("rating_count")
	private String ratingCount;

	public double getRatingShowAvg(){
		return ratingShowAvg;
	}

	public String getWishlistCount(){
		return wishlistCount;
	}

	public String getRatingAvg(){
		return ratingAvg;
	}

	public String getReviewCount(){
		return reviewCount;
	}

	public String getRatingCount(){
		return ratingCount;
	}

	public void setRatingShowAvg(double ratingShowAvg){
		this.ratingShowAvg = ratingShowAvg;
	}

	public void setWishlistCount(String wishlistCount){
		this.wishlistCount = wishlistCount;
	}

	public void setRatingAvg(String ratingAvg){
		this.ratingAvg = ratingAvg;
	}

	public void setReviewCount(String reviewCount){
		this.reviewCount = reviewCount;
	}

	public void setRatingCount(String ratingCount){
		this.ratingCount = ratingCount;
	}

	/**
	 * Null string fields print as null, and the double prints in Java's default form, such as 4.0
	 * for a rating of four.
	 */
	@Override
 	public String toString(){
		return 
			"DataSocialaction{" + 
			"rating_show_avg = '" + ratingShowAvg + '\'' + 
			",wishlist_count = '" + wishlistCount + '\'' + 
			",rating_avg = '" + ratingAvg + '\'' + 
			",review_count = '" + reviewCount + '\'' + 
			",rating_count = '" + ratingCount + '\'' + 
			"}";
		}
}
