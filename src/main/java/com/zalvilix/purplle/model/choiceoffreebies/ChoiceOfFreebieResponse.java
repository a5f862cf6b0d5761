/*
 * Models a response that lists freebie offers with header text, a mobile image URL and several
 * messages, each field bound by Gson to the key in its annotation. Callers reach the offers either
 * as the whole list through getAllOffers or as just its first entry through
 * getFreebieOfferResponse.
 */
package com.zalvilix.purplle.model.choiceoffreebies;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChoiceOfFreebieResponse {

    @SerializedName("x_id")
    private String xId;
    @SerializedName("status")
    private String status;
    /**
     * The offer_response key fills this list, and it stays null when that key is absent from the
     * JSON.
     */
    @SerializedName("offer_response")
    private List<FreebieOfferResponse> freebieOfferResponse;
    @SerializedName("head_text")
    private String headText;
    @SerializedName("mobile_image_url")
    private String mobileImageUrl;


    private String message;
    @SerializedName("offer_message")
    String offerMessage;
    @SerializedName("coupon_message")
    String couponMessage;

    public List<FreebieOfferResponse> getAllOffers() {
        return freebieOfferResponse;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    /**
     * Returns element 0, or null when the list is null or empty. With three offers, only the first
     * comes back here, and the other two are reachable only through getAllOffers.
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
     * Returns the same field as getXId.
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
