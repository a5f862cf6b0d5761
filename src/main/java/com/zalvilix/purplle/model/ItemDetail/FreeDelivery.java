/*
 * Gson-mapped text block with header, body and footer strings and a nested ReturnPolicy, which
 * Gson builds from the JSON object under the returnPolicy key.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class FreeDelivery {

    @SerializedName("headerText")
    private String headerText;

    @SerializedName("bodyText")
    private String bodyText;

    /**
     * ReturnPolicy's own fields decide which nested keys are read; a missing returnPolicy key
     * leaves this null.
     */
    @SerializedName("returnPolicy")
    private ReturnPolicy returnPolicy;

    @SerializedName("footerText")
    private String footerText;

    public String getHeaderText() {
        return headerText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public ReturnPolicy getReturnPolicy() {
        return returnPolicy;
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

    public void setReturnPolicy(ReturnPolicy returnPolicy) {
        this.returnPolicy = returnPolicy;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }
}
