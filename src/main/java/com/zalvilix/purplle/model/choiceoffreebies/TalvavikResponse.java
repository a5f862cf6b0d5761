/*
 * Models a product with the same ten JSON keys that OfferProducts also binds: iapo, images,
 * is_cart, mrp, name, our_price, product_id, quantity, seller_id and stock_status. Each is
 * annotated for Gson. It differs in holding its images as Image rather than Images, in using
 * m-prefixed field names, and in having no objectFromData, so instances come from deserialization
 * or from the setters.
 */
package com.zalvilix.purplle.model.choiceoffreebies;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TalvavikResponse {

    @SerializedName("iapo")
    private String mIapo;
    /**
     * The element type is Image. JSON shaped like the OfferProducts images parses here too, since
     * both image classes read the same three keys.
     */
    @SerializedName("images")
    private List<Image> mImages;
    @SerializedName("is_cart")
    private String mIsCart;
    /**
     * Prices and quantity are strings. An mrp of 499 is held as the text 499, so comparing it with
     * our_price needs parsing first.
     */
    @SerializedName("mrp")
    private String mMrp;
    @SerializedName("name")
    private String mName;
    @SerializedName("our_price")
    private String mOurPrice;
    @SerializedName("product_id")
    private String mProductId;
    @SerializedName("quantity")
    private String mQuantity;
    @SerializedName("seller_id")
    private String mSellerId;
    @SerializedName("stock_status")
    private String mStockStatus;

    public String getIapo() {
        return mIapo;
    }

    /**
     * Returns the held list, not a copy, so edits made through it change this object.
     */
    public List<Image> getImages() {
        return mImages;
    }

    public String getIsCart() {
        return mIsCart;
    }

    public String getMrp() {
        return mMrp;
    }

    public String getName() {
        return mName;
    }

    public String getOurPrice() {
        return mOurPrice;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getQuantity() {
        return mQuantity;
    }

    public String getSellerId() {
        return mSellerId;
    }

    public String getStockStatus() {
        return mStockStatus;
    }

    public void setIapo(String iapo) {
        mIapo = iapo;
    }

    public void setImages(List<Image> images) {
        mImages = images;
    }

    public void setIsCart(String isCart) {
        mIsCart = isCart;
    }

    public void setMrp(String mrp) {
        mMrp = mrp;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOurPrice(String ourPrice) {
        mOurPrice = ourPrice;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public void setQuantity(String quantity) {
        mQuantity = quantity;
    }

    public void setSellerId(String sellerId) {
        mSellerId = sellerId;
    }

    public void setStockStatus(String stockStatus) {
        mStockStatus = stockStatus;
    }

}
