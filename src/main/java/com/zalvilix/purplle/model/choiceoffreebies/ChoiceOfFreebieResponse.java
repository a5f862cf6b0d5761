package com.zalvilix.purplle.model.choiceoffreebies;

import java.util.List;

import ne.b_2;

/**
 * Choice-of-freebie reply; the offers list may be null, so read it through the getters below.
 */
public class ChoiceOfFreebieResponse {

    @b_2("x_id")
    private String xId;
    @b_2("status")
    private String status;
    @b_2("offer_response")
    private List<FreebieOfferResponse> freebieOfferResponse;
    @b_2("head_text")
    private String headText;
    @b_2("mobile_image_url")
    private String mobileImageUrl;


    /**
     * Unlike its neighbours this field carries no key annotation, and this class has no setter for
     * it.
     */
    private String message;
    @b_2("offer_message")
    String offerMessage;
    @b_2("coupon_message")
    String couponMessage;

    public List<FreebieOfferResponse> getAllOffers() {
        return freebieOfferResponse;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    /**
     * Returns only the first offer, or null when the list is null or empty; getAllOffers gives
     * every offer.
     */
    public FreebieOfferResponse getFreebieOfferResponse() {
        if (freebieOfferResponse != null && !freebieOfferResponse.isEmpty()){
            return freebieOfferResponse.get(0);
        }
        return null;
    }

    public String getHeadText() {
        return headText;
    }

    public String getMessage() {
        return message;
    }

    public String getMobileImageUrl() {
        return mobileImageUrl;
    }

    public String getOfferMessage() {
        return offerMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getXId() {
        return xId;
    }

    /**
     * Returns the same field as getXId; both spellings are kept, so callers may use either.
     */
    public String getxId() {
        return xId;
    }

    public void setFreebieOfferResponse(List<FreebieOfferResponse> freebieOfferResponse) {
        this.freebieOfferResponse = freebieOfferResponse;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public void setMobileImageUrl(String mobileImageUrl) {
        this.mobileImageUrl = mobileImageUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setXId(String xId) {
        this.xId = xId;
    }
}
