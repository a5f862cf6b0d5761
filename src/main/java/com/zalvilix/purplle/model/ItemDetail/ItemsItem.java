package com.zalvilix.purplle.model.ItemDetail;

import ne.b_2;

/**
 * One entry with its own nested ItemWidget. toString prints that widget in full, so logging an
 * ItemsItem also logs the whole widget text.
 */
public class ItemsItem{

	@b_2("group_display_text_plural")
	private String groupDisplayTextPlural;

	@b_2("option_display_name")
	private String optionDisplayName;

	@b_2("hexcode")
	private String hexcode;

	@b_2("stock_status")
	private String stockStatus;

	/**
	 * is_selected is an int flag that reads 0 when unset, the same as an explicit 0.
	 */
	@b_2("is_selected")
	private int isSelected;

	/**
	 * best_seller_rank has no fixed type; check with instanceof before casting.
	 */
	@b_2("best_seller_rank")
	private Object bestSellerRank;

	@b_2("discount")
	private int discount;

	@b_2("variants_urls")
	private String variantsUrls;

	@b_2("option_display_value")
	private String optionDisplayValue;

	@b_2("product_name")
	private String productName;

	/**
	 * Prices are Strings; parse them before any arithmetic or comparison.
	 */
	@b_2("our_price")
	private String ourPrice;

	@b_2("offer_price")
	private String offerPrice;

	@b_2("new_launch")
	private String newLaunch;

	@b_2("price")
	private String price;

	@b_2("product_id")
	private String productId;

	/**
	 * id is an int that reads 0 when unset, while product_id here and ItemWidget.id are Strings.
	 */
	@b_2("id")
	private int id;

	@b_2("item_widget")
	private ItemWidget itemWidget;

	@b_2("slug")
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
