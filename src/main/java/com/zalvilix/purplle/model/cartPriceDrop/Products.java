/*
 * One cart line item inside a price-drop reply, carrying identifiers, seller and warehouse data,
 * prices, flags, stock status and a per-item drop message. Every field except droppedPrice and
 * images is a String, so numeric and yes/no values arrive as text and callers must parse them
 * themselves. Each field is bound to a snake_case JSON key through @SerializedName, so renaming a
 * Java field leaves the mapping intact but changing an annotation value breaks it. The class holds
 * no logic: only getters and setters, plus objectFromData for parsing a single item.
 */
package com.zalvilix.purplle.model.cartPriceDrop;

import com.zalvilix.purplle.activity.PathBuilderUtils;

import com.google.gson.annotations.SerializedName;

public class Products {

	/**
	 * Parses one item alone by handing the class and the raw text to PathBuilderUtils.parseJson. A
	 * full reply goes through CartPriceDropResponse.objectFromData instead, which holds these
	 * items in its products list.
	 */
	public static Products objectFromData(String json) {
		return PathBuilderUtils.parseJson(Products.class, json);
	}
	/**
	 * Flags such as active, auto_add and the is_* fields are kept as raw strings, so any check on
	 * them must compare text, not a boolean.
	 */
	@SerializedName("active")
	private String active;

	@SerializedName("auto_add")
	private String autoAdd;

	@SerializedName("brand_id")
	private String brandId;

	@SerializedName("brand_name")
	private String brandName;

	@SerializedName("cart_id")
	private String cartId;

	@SerializedName("cart_price_drop_message")
	private String cartPriceDropMessage;

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("category_name")
	private String categoryName;

	/**
	 * discount, offer_discount, offer_price, our_price and price are all text, so convert them
	 * before arithmetic; for example, "499" must become 499 first.
	 */
	@SerializedName("discount")
	private String discount;

	/**
	 * The only numeric field, an int, so a reply without dropped_price leaves it at 0 rather than
	 * null.
	 */
	@SerializedName("dropped_price")
	private int droppedPrice;

	@SerializedName("group")
	private String group;

	@SerializedName("iapo")
	private String iapo;

	@SerializedName("id")
	private String id;

	/**
	 * Nested object holding the two image strings; it stays null if the reply has no images key,
	 * so check it before calling getMobileImage or getSmallImage.
	 */
	@SerializedName("images")
	private Images images;

	@SerializedName("is_deleted")
	private String isDeleted;

	@SerializedName("is_elite")
	private String isElite;

	@SerializedName("is_taking_order")
	private String isTakingOrder;

	@SerializedName("is_user_select")
	private String isUserSelect;

	/**
	 * minimum_order_quantity and moq are read from separate keys and stored independently; nothing
	 * here reconciles them.
	 */
	@SerializedName("minimum_order_quantity")
	private String minimumOrderQuantity;

	@SerializedName("moq")
	private String moq;

	@SerializedName("name")
	private String name;

	@SerializedName("offer_discount")
	private String offerDiscount;

	@SerializedName("offer_discount_id")
	private String offerDiscountId;

	@SerializedName("offer_id")
	private String offerId;

	@SerializedName("offer_price")
	private String offerPrice;

	@SerializedName("our_price")
	private String ourPrice;

	@SerializedName("postal_code")
	private String postalCode;

	@SerializedName("price")
	private String price;

	@SerializedName("product_id")
	private String productId;

	@SerializedName("product_seller_id")
	private String productSellerId;

	@SerializedName("product_sku")
	private String productSku;

	/**
	 * quantity is a String too, so a count like "2" needs Integer.parseInt before use.
	 */
	@SerializedName("quantity")
	private String quantity;

	@SerializedName("seller_id")
	private String sellerId;

	@SerializedName("seller_type")
	private String sellerType;

	@SerializedName("sku_type")
	private String skuType;

	@SerializedName("slug")
	private String slug;

	@SerializedName("source")
	private String source;

	@SerializedName("stock_status")
	private String stockStatus;

	@SerializedName("variant_name")
	private String variantName;

	@SerializedName("warehouse_id")
	private String warehouseId;

	/**
	 * Getters return whatever parsing or a setter last stored, including null for keys the reply
	 * left out.
	 */
	public String getActive() {
		return active;
	}

	public String getAutoAdd() {
		return autoAdd;
	}

	public String getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCartId() {
		return cartId;
	}

	public String getCartPriceDropMessage() {
		return cartPriceDropMessage;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getDiscount() {
		return discount;
	}

	/**
	 * Returns 0 both when the drop is zero and when the key was absent; the two cases can't be
	 * told apart here.
	 */
	public int getDroppedPrice() {
		return droppedPrice;
	}

	public String getGroup() {
		return group;
	}

	public String getIapo() {
		return iapo;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the held instance itself, so changing its fields alters this item too.
	 */
	public Images getImages() {
		return images;
	}

	public String getIsDeleted() {
		return isDeleted;
	}

	public String getIsElite() {
		return isElite;
	}

	public String getIsTakingOrder() {
		return isTakingOrder;
	}

	public String getIsUserSelect() {
		return isUserSelect;
	}

	public String getMinimumOrderQuantity() {
		return minimumOrderQuantity;
	}

	public String getMoq() {
		return moq;
	}

	public String getName() {
		return name;
	}

	public String getOfferDiscount() {
		return offerDiscount;
	}

	public String getOfferDiscountId() {
		return offerDiscountId;
	}

	public String getOfferId() {
		return offerId;
	}

	public String getOfferPrice() {
		return offerPrice;
	}

	public String getOurPrice() {
		return ourPrice;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductSellerId() {
		return productSellerId;
	}

	public String getProductSku() {
		return productSku;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSellerId() {
		return sellerId;
	}

	public String getSellerType() {
		return sellerType;
	}

	public String getSkuType() {
		return skuType;
	}

	public String getSlug() {
		return slug;
	}

	public String getSource() {
		return source;
	}

	public String getStockStatus() {
		return stockStatus;
	}

	public String getVariantName() {
		return variantName;
	}

	public String getWarehouseId() {
		return warehouseId;
	}

	/**
	 * Setters overwrite a field with no validation, so any string is accepted, including null or
	 * non-numeric text.
	 */
	public void setActive(String active) {
		this.active = active;
	}

	public void setAutoAdd(String autoAdd) {
		this.autoAdd = autoAdd;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	public void setCartPriceDropMessage(String cartPriceDropMessage) {
		this.cartPriceDropMessage = cartPriceDropMessage;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * Unlike the string price setters, this one takes an int.
	 */
	public void setDroppedPrice(int droppedPrice) {
		this.droppedPrice = droppedPrice;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setIapo(String iapo) {
		this.iapo = iapo;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Stores the given instance as is; passing null removes the image data from this item.
	 */
	public void setImages(Images images) {
		this.images = images;
	}

	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setIsElite(String isElite) {
		this.isElite = isElite;
	}

	public void setIsTakingOrder(String isTakingOrder) {
		this.isTakingOrder = isTakingOrder;
	}

	public void setIsUserSelect(String isUserSelect) {
		this.isUserSelect = isUserSelect;
	}

	public void setMinimumOrderQuantity(String minimumOrderQuantity) {
		this.minimumOrderQuantity = minimumOrderQuantity;
	}

	public void setMoq(String moq) {
		this.moq = moq;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOfferDiscount(String offerDiscount) {
		this.offerDiscount = offerDiscount;
	}

	public void setOfferDiscountId(String offerDiscountId) {
		this.offerDiscountId = offerDiscountId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public void setOfferPrice(String offerPrice) {
		this.offerPrice = offerPrice;
	}

	public void setOurPrice(String ourPrice) {
		this.ourPrice = ourPrice;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductSellerId(String productSellerId) {
		this.productSellerId = productSellerId;
	}

	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}

	/**
	 * Accepts text, so a caller changing the count must turn it back into a string, for example
	 * with String.valueOf(3).
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public void setSellerType(String sellerType) {
		this.sellerType = sellerType;
	}

	public void setSkuType(String skuType) {
		this.skuType = skuType;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStockStatus(String stockStatus) {
		this.stockStatus = stockStatus;
	}

	public void setVariantName(String variantName) {
		this.variantName = variantName;
	}

	/**
	 * Like the other setters it only assigns, leaving the item's other fields untouched.
	 */
	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}
}
