/*
 * Gson-mapped three-part text block, header, body and footer, read and written through plain
 * accessors; FreeCodAbove holds one under its deliveryPolicy key.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class DeliveryPolicy {

    @SerializedName("headerText")
    private String headerText;

    @SerializedName("bodyText")
    private String bodyText;

    @SerializedName("footerText")
    private String footerText;

    public String getHeaderText() {
        return headerText;
    }

    public String getBodyText() {
        return bodyText;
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

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }
}
