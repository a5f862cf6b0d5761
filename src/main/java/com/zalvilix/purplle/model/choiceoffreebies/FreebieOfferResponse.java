/*
 * Describes one freebie offer: its id, type, name and header, how many products may be picked,
 * whether it is free, and the products it offers. Gson binds each field to the key given in its
 * annotation.
 */
package com.zalvilix.purplle.model.choiceoffreebies;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FreebieOfferResponse {
    @SerializedName("offer_products")
    private List<OfferProducts> offerProducts;

    @SerializedName("offer_id")
    private String offerId;

    @SerializedName("head_text")
    private String headText;

    @SerializedName("offer_type")
    private String offerType;

    /**
     * Kept as a string, so any numeric use needs parsing first, and that parse can fail on
     * non-numeric text.
     */
    @SerializedName("select_product_count")
    private String selectProductCount;

    /**
     * A boxed Boolean, so it is null rather than false when the key is absent, and callers should
     * check for null before unboxing it.
     */
    @SerializedName("is_free")
    private Boolean isFree;

    @SerializedName("offer_name")
    String offerName;

    public String getHeadText() {
        return headText;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferName() {
        return offerName;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this object.
     */
    public List<OfferProducts> getOfferProducts() {
        return offerProducts;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getSelectProductCount() {
        return selectProductCount;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferProducts(List<OfferProducts> offerProducts) {
        this.offerProducts = offerProducts;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setSelectProductCount(String selectProductCount) {
        this.selectProductCount = selectProductCount;
    }
}
