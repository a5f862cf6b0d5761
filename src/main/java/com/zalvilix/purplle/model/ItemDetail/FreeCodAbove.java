/*
 * Gson-mapped text block with header, body and footer strings and a nested DeliveryPolicy, which
 * Gson builds from the JSON object under the deliveryPolicy key.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class FreeCodAbove {

    @SerializedName("headerText")
    private String headerText;

    @SerializedName("bodyText")
    private String bodyText;

    /**
     * Null when the JSON lacks a deliveryPolicy key, so callers need a null check before reading
     * its texts.
     */
    @SerializedName("deliveryPolicy")
    private DeliveryPolicy deliveryPolicy;

    @SerializedName("footerText")
    private String footerText;

    public String getHeaderText() {
        return headerText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public DeliveryPolicy getDeliveryPolicy() {
        return deliveryPolicy;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public void setDeliveryPolicy(DeliveryPolicy deliveryPolicy) {
        this.deliveryPolicy = deliveryPolicy;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }
}
