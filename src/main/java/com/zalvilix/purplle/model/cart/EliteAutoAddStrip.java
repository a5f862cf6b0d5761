/*
 * Gson model for an elite membership strip in the cart: display texts, price strings, a benefits
 * list, renewal and expiry data, discount fields and a list of OfferProducts. Most values come
 * only from JSON and have getters alone. cartId, offerUrl, memExpiryDate, offerProducts and the
 * eliteGiftResponseLoaded flag also have setters, so code can fill or change them after parsing.
 * Flags such as isRenewalCard and isShowAdditionalDiscount are ints, which callers compare as
 * numbers.
 */
package com.zalvilix.purplle.model.cart;

import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EliteAutoAddStrip {

    /**
     * The key choose_gift_text maps to a field named chooseGiftTitle, so the key and the Java name
     * differ; keep the annotation when renaming.
     */
    @SerializedName("choose_gift_text")
    private String chooseGiftTitle;


    @SerializedName("product_id")
    private String productId;

    @SerializedName("primary_text")
    private String primaryText;

    @SerializedName("months")
    private String months;

    @SerializedName("price")
    private String price;

    @SerializedName("our_price")
    private String ourPrice;

    @SerializedName("mem_discount")
    private String memDiscount;

    @SerializedName("elite_icon")
    private String eliteIconAnimationUrl;

    @SerializedName("membership_cta")
    private String buttonText;

    @SerializedName("renew_message")
    private String renewMessage;

    @SerializedName("benefits_heading")
    private String benefitsHeading;

    /**
     * benefits, cartId, offerProducts and discount carry no annotation, so their keys are the
     * field names.
     */
    private List<String> benefits;

    private String cartId;

    /**
     * The key is camel case, unlike its neighbours; the initializer 0 stays when the key is
     * missing, because Gson can use the implicit constructor.
     */
    @SerializedName("isRenewalCard")
    private int isRenewalCard = 0;


    @SerializedName("mem_expiry_date")
    private String memExpiryDate;


    public boolean isEliteGiftResponseLoaded() {
        return eliteGiftResponseLoaded;
    }

    public void setEliteGiftResponseLoaded(boolean eliteGiftResponseLoaded) {
        this.eliteGiftResponseLoaded = eliteGiftResponseLoaded;
    }

    /**
     * Declared after its accessors; it starts false and changes through setEliteGiftResponseLoaded
     * or a JSON key of the same name.
     */
    private boolean eliteGiftResponseLoaded;

    private List<OfferProducts> offerProducts;



    private String discount;

    /**
     * Both int discount fields read 0 when absent, and their getters return them as stored.
     */
    @SerializedName("additional_discount")
    private int additionalDiscount;

    @SerializedName("is_show_additional_discount")
    private int isShowAdditionalDiscount;

    @SerializedName("offer_url")
    private String offerUrl;

    public String getMemExpiryDate() {
        return memExpiryDate;
    }

    public void setMemExpiryDate(String memExpiryDate) {
        this.memExpiryDate = memExpiryDate;
    }

    public List<OfferProducts> getOfferProducts() {
        return offerProducts;
    }

    public void setOfferProducts(List<OfferProducts> offerProducts) {
        this.offerProducts = offerProducts;
    }


    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public int getAdditionalDiscount() {
        return additionalDiscount;
    }

    public int getIsShowAdditionalDiscount() {
        return isShowAdditionalDiscount;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public int getIsRenewalCard() {
        return isRenewalCard;
    }

    public List<String> getBenefits() {
        return benefits;
    }

    public String getBenefitsHeading() {
        return benefitsHeading;
    }

    public String getChooseGiftTitle() {
        return chooseGiftTitle;
    }


    public String getProductId() {
        return productId;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getMonths() {
        return months;
    }

    public String getPrice() {
        return price;
    }

    public String getOurPrice() {
        return ourPrice;
    }

    public String getMemDiscount() {
        return memDiscount;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEliteIconAnimationUrl() {
        return eliteIconAnimationUrl;
    }

    public String getRenewMessage() {
        return renewMessage;
    }
}
