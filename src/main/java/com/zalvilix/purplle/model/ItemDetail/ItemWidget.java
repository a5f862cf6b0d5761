/*
 * Holds one product record as Gson reads it from JSON, with each field bound to the key named in
 * its @SerializedName. Gson creates it through the implicit no-argument constructor and fills the
 * fields by reflection, so nothing here checks or converts a value. Getters hand back exactly what
 * was parsed and setters overwrite it. Prices, ratings, quantities and limits stay as text, while
 * flag-like and discount fields are ints, and a few members are nested model objects or lists.
 * ItemsItem embeds one of these under item_widget.
 */
package com.zalvilix.purplle.model.ItemDetail;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Nothing is synchronized, so reading a widget on one thread while a setter runs on another needs
 * outside locking.
 */
public class ItemWidget{

	/**
	 * When a key is absent from the JSON, the String, List and nested-object fields stay null, so
	 * any of their getters may return null unless the response always carries that key.
	 */
	@SerializedName("category_name")
	private String categoryName;

	@SerializedName("variant_group_id")
	private String variantGroupId;

	@SerializedName("item_type")
	private String itemType;

	/**
	 * For this and every other int field, Gson leaves 0 when the key is absent or null, so 0 can't
	 * be told apart from a missing value. A quoted number such as "15" still parses, but text like
	 * "15%" or a decimal like 12.5 makes the whole parse throw.
	 */
	@SerializedName("offer_discount")
	private int offerDiscount;

	@SerializedName("discount")
	private int discount;

	/**
	 * Kept as String although it holds a limit, so any comparison against a quantity must parse it
	 * first, and that parse fails on null or non-numeric text.
	 */
	@SerializedName("purchase_limit")
	private String purchaseLimit;

	@SerializedName("ean_code")
	private String eanCode;

	/**
	 * Keys are matched exactly, case included, so this field binds only to the camelCase spelling
	 * specialofferPrice.
	 */
	@SerializedName("specialofferPrice")
	private String specialofferPrice;

	@SerializedName("type")
	private String type;

	/**
	 * isliked, incart, isincart and iscart come from separate keys, and each is stored as sent
	 * with no link kept between them.
	 */
	@SerializedName("isliked")
	private int isliked;

	/**
	 * ourPrice, price, offerPrice, specialofferPrice, mrp and totalDiscount are all text, and
	 * nothing here derives one from another, so they agree only as far as the JSON does.
	 */
	@SerializedName("our_price")
	private String ourPrice;
	
	@SerializedName("brand_thumb")
	private String brandThumb;
	
	@SerializedName("features")
	private String features;

	@SerializedName("price")
	private String price;

	/**
	 * Gson builds a fresh list from the JSON array: an empty array gives an empty list and an
	 * absent key gives null.
	 */
	@SerializedName("same_ean_products")
	private List<String> sameEanProducts;

	@SerializedName("thumb_image_url")
	private String thumbImageUrl;

	@SerializedName("total_rating")
	private String totalRating;

	/**
	 * id is text here, while ItemsItem keeps its own id as an int, so compare the two only after
	 * converting one side.
	 */
	@SerializedName("id")
	private String id;

	/**
	 * Because the field is declared as Object, Gson picks the Java type from the JSON value: a
	 * string becomes a String, a number a Double, an object a Map and an array a List.
	 */
	@SerializedName("image_tag")
	private Object imageTag;

	/**
	 * Bound as a nested JSON object; an absent key leaves it null, so check it before
	 * dereferencing.
	 */
	@SerializedName("data_socialaction")
	private DataSocialaction dataSocialaction;

	@SerializedName("slug")
	private String slug;

	@SerializedName("group")
	private String group;

	/**
	 * The elements have no declared type, so each JSON object in the array arrives as a Map rather
	 * than as an OfferItem, and callers must read keys from the map.
	 */
	@SerializedName("offers")
	private List<Object> offers;

	@SerializedName("is_high_match")
	private int isHighMatch;

	/**
	 * Plain text, not an enum, so comparisons must match the exact string in the response.
	 */
	@SerializedName("stock_status")
	private String stockStatus;

	@SerializedName("third_party_recommendation")
	private String thirdPartyRecommendation;

	@SerializedName("active")
	private String active;

	@SerializedName("brand_name")
	private String brandName;

	@SerializedName("incart")
	private int incart;

	@SerializedName("brand_id")
	private String brandId;

	@SerializedName("offer_price")
	private String offerPrice;

	@SerializedName("name")
	private String name;

	/**
	 * Also a camelCase key; unlike purchaseLimit, this limit is an int and reads 0 when absent.
	 */
	@SerializedName("maxOrderQuantity")
	private int maxOrderQuantity;

	/**
	 * Untyped like offers, so the elements come back as Map instances, not as MultipleVariants
	 * objects.
	 */
	@SerializedName("multiple_variants")
	private List<Object> multipleVariants;

	/**
	 * This is a String bound from its own key, separate from the int isTryon, and the two are not
	 * kept in step.
	 */
	@SerializedName("is_try_on_deeplink")
	private String isTryOnDeeplink;

	@SerializedName("total_discount")
	private String totalDiscount;

	@SerializedName("iselite")
	private int iselite;

	@SerializedName("isTryon")
	private int isTryon;

	@SerializedName("category_id")
	private String categoryId;

	/**
	 * The only list here with a typed element: Gson turns each array entry into a DataImageItem.
	 */
	@SerializedName("data_image")
	private List<DataImageItem> dataImage;

	@SerializedName("avg_rating")
	private String avgRating;

	@SerializedName("isincart")
	private int isincart;

	@SerializedName("itemurl")
	private String itemurl;

	@SerializedName("quantity")
	private String quantity;

	@SerializedName("iscart")
	private int iscart;

	@SerializedName("image_alt")
	private String imageAlt;

	@SerializedName("mrp")
	private String mrp;

	@SerializedName("url")
	private String url;

	@SerializedName("target")
	private String target;

	@SerializedName("primary_image_url")
	private String primaryImageUrl;

	/**
	 * Nested object; toString prints it through VariantGroupDetails' own toString.
	 */
	@SerializedName("variant_group_details")
	private VariantGroupDetails variantGroupDetails;

	public String getCategoryName(){
		return categoryName;
	}

	public String getVariantGroupId(){
		return variantGroupId;
	}

	public String getItemType(){
		return itemType;
	}

	public int getOfferDiscount(){
		return offerDiscount;
	}

	public int getDiscount(){
		return discount;
	}

	public String getPurchaseLimit(){
		return purchaseLimit;
	}

	public String getEanCode(){
		return eanCode;
	}

	public String getSpecialofferPrice(){
		return specialofferPrice;
	}

	public String getType(){
		return type;
	}

	public int getIsliked(){
		return isliked;
	}

	public String getOurPrice(){
		return ourPrice;
	}
	
	public String getBrandThumb(){
		return brandThumb;
	}
	
	public String getFeatures(){
		return features;
	}

	public String getPrice(){
		return price;
	}

	/**
	 * List getters return the field itself, so adding to or removing from the returned list
	 * changes this widget.
	 */
	public List<String> getSameEanProducts(){
		return sameEanProducts;
	}

	public String getThumbImageUrl(){
		return thumbImageUrl;
	}

	public String getTotalRating(){
		return totalRating;
	}

	public String getId(){
		return id;
	}

	public Object getImageTag(){
		return imageTag;
	}

	public DataSocialaction getDataSocialaction(){
		return dataSocialaction;
	}

	public String getSlug(){
		return slug;
	}

	public String getGroup(){
		return group;
	}

	public List<Object> getOffers(){
		return offers;
	}

	public int getIsHighMatch(){
		return isHighMatch;
	}

	public String getStockStatus(){
		return stockStatus;
	}

	public String getThirdPartyRecommendation(){
		return thirdPartyRecommendation;
	}

	public String getActive(){
		return active;
	}

	public String getBrandName(){
		return brandName;
	}

	public int getIncart(){
		return incart;
	}

	public String getBrandId(){
		return brandId;
	}

	public String getOfferPrice(){
		return offerPrice;
	}

	public String getName(){
		return name;
	}

	public int getMaxOrderQuantity(){
		return maxOrderQuantity;
	}

	public List<Object> getMultipleVariants(){
		return multipleVariants;
	}

	public String getIsTryOnDeeplink(){
		return isTryOnDeeplink;
	}

	public String getTotalDiscount(){
		return totalDiscount;
	}

	public int getIselite(){
		return iselite;
	}

	public int getIsTryon(){
		return isTryon;
	}

	public String getCategoryId(){
		return categoryId;
	}

	public List<DataImageItem> getDataImage(){
		return dataImage;
	}

	public String getAvgRating(){
		return avgRating;
	}

	public int getIsincart(){
		return isincart;
	}

	public String getItemurl(){
		return itemurl;
	}

	public String getQuantity(){
		return quantity;
	}

	public int getIscart(){
		return iscart;
	}

	public String getImageAlt(){
		return imageAlt;
	}

	public String getMrp(){
		return mrp;
	}

	public String getUrl(){
		return url;
	}

	public String getTarget(){
		return target;
	}

	public String getPrimaryImageUrl(){
		return primaryImageUrl;
	}

	public VariantGroupDetails getVariantGroupDetails(){
		return variantGroupDetails;
	}

	/**
	 * Setters assign the argument as given with no validation, so null or any text is accepted.
	 */
	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public void setVariantGroupId(String variantGroupId){
		this.variantGroupId = variantGroupId;
	}

	public void setItemType(String itemType){
		this.itemType = itemType;
	}

	public void setOfferDiscount(int offerDiscount){
		this.offerDiscount = offerDiscount;
	}

	public void setDiscount(int discount){
		this.discount = discount;
	}

	public void setPurchaseLimit(String purchaseLimit){
		this.purchaseLimit = purchaseLimit;
	}

	public void setEanCode(String eanCode){
		this.eanCode = eanCode;
	}

	public void setSpecialofferPrice(String specialofferPrice){
		this.specialofferPrice = specialofferPrice;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setIsliked(int isliked){
		this.isliked = isliked;
	}

	public void setOurPrice(String ourPrice){
		this.ourPrice = ourPrice;
	}
	
	public void setBrandThumb(String brandThumb){
		this.brandThumb = brandThumb;
	}
	
	public void setFeatures(String features){
		this.features = features;
	}

	public void setPrice(String price){
		this.price = price;
	}

	/**
	 * The list is kept by reference, not copied, so later changes the caller makes to it show up
	 * here.
	 */
	public void setSameEanProducts(List<String> sameEanProducts){
		this.sameEanProducts = sameEanProducts;
	}

	public void setThumbImageUrl(String thumbImageUrl){
		this.thumbImageUrl = thumbImageUrl;
	}

	public void setTotalRating(String totalRating){
		this.totalRating = totalRating;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setImageTag(Object imageTag){
		this.imageTag = imageTag;
	}

	public void setDataSocialaction(DataSocialaction dataSocialaction){
		this.dataSocialaction = dataSocialaction;
	}

	public void setSlug(String slug){
		this.slug = slug;
	}

	public void setGroup(String group){
		this.group = group;
	}

	public void setOffers(List<Object> offers){
		this.offers = offers;
	}

	public void setIsHighMatch(int isHighMatch){
		this.isHighMatch = isHighMatch;
	}

	public void setStockStatus(String stockStatus){
		this.stockStatus = stockStatus;
	}

	public void setThirdPartyRecommendation(String thirdPartyRecommendation){
		this.thirdPartyRecommendation = thirdPartyRecommendation;
	}

	public void setActive(String active){
		this.active = active;
	}

	public void setBrandName(String brandName){
		this.brandName = brandName;
	}

	public void setIncart(int incart){
		this.incart = incart;
	}

	public void setBrandId(String brandId){
		this.brandId = brandId;
	}

	public void setOfferPrice(String offerPrice){
		this.offerPrice = offerPrice;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setMaxOrderQuantity(int maxOrderQuantity){
		this.maxOrderQuantity = maxOrderQuantity;
	}

	public void setMultipleVariants(List<Object> multipleVariants){
		this.multipleVariants = multipleVariants;
	}

	public void setIsTryOnDeeplink(String isTryOnDeeplink){
		this.isTryOnDeeplink = isTryOnDeeplink;
	}

	public void setTotalDiscount(String totalDiscount){
		this.totalDiscount = totalDiscount;
	}

	public void setIselite(int iselite){
		this.iselite = iselite;
	}

	public void setIsTryon(int isTryon){
		this.isTryon = isTryon;
	}

	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}

	public void setDataImage(List<DataImageItem> dataImage){
		this.dataImage = dataImage;
	}

	public void setAvgRating(String avgRating){
		this.avgRating = avgRating;
	}

	public void setIsincart(int isincart){
		this.isincart = isincart;
	}

	public void setItemurl(String itemurl){
		this.itemurl = itemurl;
	}

	public void setQuantity(String quantity){
		this.quantity = quantity;
	}

	public void setIscart(int iscart){
		this.iscart = iscart;
	}

	public void setImageAlt(String imageAlt){
		this.imageAlt = imageAlt;
	}

	public void setMrp(String mrp){
		this.mrp = mrp;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public void setTarget(String target){
		this.target = target;
	}

	public void setPrimaryImageUrl(String primaryImageUrl){
		this.primaryImageUrl = primaryImageUrl;
	}

	public void setVariantGroupDetails(VariantGroupDetails variantGroupDetails){
		this.variantGroupDetails = variantGroupDetails;
	}

	/**
	 * Produces a single-line dump labelled with the JSON key names. Each value is wrapped in
	 * single quotes whatever its type, and a null field prints as the text null.
	 */
	@Override
 	public String toString(){
		// A single StringBuilder chain collects all the parts before one final toString.
		StringBuilder stb = new StringBuilder();

		// The order differs from the declarations: thumb_image_url comes after quantity, and
		// data_image comes last, after variant_group_details. For example, with categoryName
		// "Lipstick", variantGroupId null and itemType "single", the output begins
		// ItemWidget{category_name = 'Lipstick',variant_group_id = 'null',item_type = 'single'.
		stb.append("ItemWidget{")
		   .append("category_name = '").append(categoryName).append('\'')
			.append(",variant_group_id = '").append(variantGroupId).append('\'')
			.append(",item_type = '").append(itemType).append('\'')
			.append(",offer_discount = '").append(offerDiscount).append('\'')
			.append(",discount = '").append(discount).append('\'')
			.append(",purchase_limit = '").append(purchaseLimit).append('\'')
			.append(",ean_code = '").append(eanCode).append('\'')
			.append(",specialofferPrice = '").append(specialofferPrice).append('\'')
			.append(",type = '").append(type).append('\'')
			.append(",isliked = '").append(isliked).append('\'')
			.append(",our_price = '").append(ourPrice).append('\'')
			.append(",brand_thumb = '").append(brandThumb).append('\'')
			.append(",features = '").append(features).append('\'')
			.append(",price = '").append(price).append('\'')
			.append(",same_ean_products = '").append(sameEanProducts).append('\'')
			.append(",total_rating = '").append(totalRating).append('\'')
			.append(",id = '").append(id).append('\'')
			.append(",image_tag = '").append(imageTag).append('\'')
			.append(",data_socialaction = '").append(dataSocialaction).append('\'')
			.append(",slug = '").append(slug).append('\'')
			.append(",group = '").append(group).append('\'')
			.append(",offers = '").append(offers).append('\'')
			.append(",is_high_match = '").append(isHighMatch).append('\'')
			.append(",stock_status = '").append(stockStatus).append('\'')
			.append(",third_party_recommendation = '").append(thirdPartyRecommendation).append('\'')
			.append(",active = '").append(active).append('\'')
			.append(",brand_name = '").append(brandName).append('\'')
			.append(",incart = '").append(incart).append('\'')
			.append(",brand_id = '").append(brandId).append('\'')
			.append(",offer_price = '").append(offerPrice).append('\'')
			.append(",name = '").append(name).append('\'')
			.append(",maxOrderQuantity = '").append(maxOrderQuantity).append('\'')
			.append(",multiple_variants = '").append(multipleVariants).append('\'')
			.append(",is_try_on_deeplink = '").append(isTryOnDeeplink).append('\'')
			.append(",total_discount = '").append(totalDiscount).append('\'')
			.append(",iselite = '").append(iselite).append('\'')
			.append(",isTryon = '").append(isTryon).append('\'')
			.append(",category_id = '").append(categoryId).append('\'')
			.append(",avg_rating = '").append(avgRating).append('\'')
			.append(",isincart = '").append(isincart).append('\'')
			.append(",itemurl = '").append(itemurl).append('\'')
			.append(",quantity = '").append(quantity).append('\'')
			.append(",thumb_image_url = '").append(thumbImageUrl).append('\'')
			.append(",iscart = '").append(iscart).append('\'')
			.append(",image_alt = '").append(imageAlt).append('\'')
			.append(",mrp = '").append(mrp).append('\'')
			.append(",url = '").append(url).append('\'')
			.append(",target = '").append(target).append('\'')
			.append(",primary_image_url = '").append(primaryImageUrl).append('\'')
			.append(",variant_group_details = '").append(variantGroupDetails).append('\'')
			.append(",data_image = '").append(dataImage).append('\'')
			.append("}");
		// The string is built fresh on each call with nothing cached, so changes made through
		// setters show up on the next call.
		return stb.toString();
		}
}
