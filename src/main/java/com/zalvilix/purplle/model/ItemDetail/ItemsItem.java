/*
 * Holds one option entry as Gson parses it: option labels, a colour hexcode, stock, prices and
 * ids, plus a complete ItemWidget nested under item_widget. Fields map to JSON keys through
 * @SerializedName and are filled by reflection after the implicit no-argument constructor runs.
 * Accessors read and write the values unchanged, and toString prints them under their JSON key
 * names.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class ItemsItem{

	@SerializedName("group_display_text_plural")
	private String groupDisplayTextPlural;

	@SerializedName("option_display_name")
	private String optionDisplayName;

	@SerializedName("hexcode")
	private String hexcode;

	@SerializedName("stock_status")
	private String stockStatus;

	/**
	 * An absent key leaves 0, so a missing is_selected reads the same as an explicit 0.
	 */
	@SerializedName("is_selected")
	private int isSelected;

	/**
	 * Declared as Object, so a numeric rank arrives as a Double (3 in the JSON becomes 3.0), a
	 * string arrives as a String, and an absent key gives null.
	 */
	@SerializedName("best_seller_rank")
	private Object bestSellerRank;

	@SerializedName("discount")
	private int discount;

	@SerializedName("variants_urls")
	private String variantsUrls;

	@SerializedName("option_display_value")
	private String optionDisplayValue;

	@SerializedName("product_name")
	private String productName;

	@SerializedName("our_price")
	private String ourPrice;

	@SerializedName("offer_price")
	private String offerPrice;

	@SerializedName("new_launch")
	private String newLaunch;

	@SerializedName("price")
	private String price;

	@SerializedName("product_id")
	private String productId;

	/**
	 * An int here, unlike the String id inside ItemWidget. An absent key gives 0, and a
	 * non-integer value makes the parse throw.
	 */
	@SerializedName("id")
	private int id;

	/**
	 * The nested widget carries its own stock_status, discount and price fields, and nothing keeps
	 * them in step with this item's fields of the same names.
	 */
	@SerializedName("item_widget")
	private ItemWidget itemWidget;

	@SerializedName("slug")
	private String slug;

	private String grammage;

	public String getGroupDisplayTextPlural(){
		return groupDisplayTextPlural;
	}

	public String getOptionDisplayName(){
		return optionDisplayName;
	}

	public String getHexcode(){
		return hexcode;
	}

	public String getStockStatus(){
		return stockStatus;
	}

	public int getIsSelected(){
		return isSelected;
	}

	public Object getBestSellerRank(){
		return bestSellerRank;
	}

	public int getDiscount(){
		return discount;
	}

	public String getVariantsUrls(){
		return variantsUrls;
	}

	public String getOptionDisplayValue(){
		return optionDisplayValue;
	}

	public String getProductName(){
		return productName;
	}

	public String getOurPrice(){
		return ourPrice;
	}

	public String getOfferPrice(){
		return offerPrice;
	}

	public String getNewLaunch(){
		return newLaunch;
	}

	public String getPrice(){
		return price;
	}

	public String getProductId(){
		return productId;
	}

	public int getId(){
		return id;
	}

	public ItemWidget getItemWidget(){
		return itemWidget;
	}

	public String getSlug(){
		return slug;
	}

	public String getGrammage(){
		return grammage;
	}

	public void setGroupDisplayTextPlural(String groupDisplayTextPlural){
		this.groupDisplayTextPlural = groupDisplayTextPlural;
	}

	public void setOptionDisplayName(String optionDisplayName){
		this.optionDisplayName = optionDisplayName;
	}

	public void setHexcode(String hexcode){
		this.hexcode = hexcode;
	}

	public void setStockStatus(String stockStatus){
		this.stockStatus = stockStatus;
	}

	public void setIsSelected(int isSelected){
		this.isSelected = isSelected;
	}

	public void setBestSellerRank(Object bestSellerRank){
		this.bestSellerRank = bestSellerRank;
	}

	public void setDiscount(int discount){
		this.discount = discount;
	}

	public void setVariantsUrls(String variantsUrls){
		this.variantsUrls = variantsUrls;
	}

	public void setOptionDisplayValue(String optionDisplayValue){
		this.optionDisplayValue = optionDisplayValue;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public void setOurPrice(String ourPrice){
		this.ourPrice = ourPrice;
	}

	public void setOfferPrice(String offerPrice){
		this.offerPrice = offerPrice;
	}

	public void setNewLaunch(String newLaunch){
		this.newLaunch = newLaunch;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setItemWidget(ItemWidget itemWidget){
		this.itemWidget = itemWidget;
	}

	public void setSlug(String slug){
		this.slug = slug;
	}

	@Override
 	public String toString(){
		// Covers every field except grammage. itemWidget is appended through ItemWidget.toString,
		// so one ItemsItem line contains the whole nested widget dump, and a null widget prints as
		// 'null'.
		return 
			"ItemsItem{" + 
			"group_display_text_plural = '" + groupDisplayTextPlural + '\'' + 
			",option_display_name = '" + optionDisplayName + '\'' + 
			",hexcode = '" + hexcode + '\'' + 
			",stock_status = '" + stockStatus + '\'' + 
			",is_selected = '" + isSelected + '\'' + 
			",best_seller_rank = '" + bestSellerRank + '\'' + 
			",discount = '" + discount + '\'' + 
			",variants_urls = '" + variantsUrls + '\'' + 
			",option_display_value = '" + optionDisplayValue + '\'' + 
			",product_name = '" + productName + '\'' + 
			",our_price = '" + ourPrice + '\'' + 
			",offer_price = '" + offerPrice + '\'' + 
			",new_launch = '" + newLaunch + '\'' + 
			",price = '" + price + '\'' + 
			",product_id = '" + productId + '\'' + 
			",id = '" + id + '\'' + 
			",item_widget = '" + itemWidget + '\'' + 
			",slug = '" + slug + '\'' + 
			"}";
		}
}
