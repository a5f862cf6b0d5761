/*
 * Carries header, body and footer text as three strings read by Gson from keys spelled like the
 * fields, with plain getters and setters and null for any key the JSON omits.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class ReturnPolicy {

    @SerializedName("bodyText")
    private String bodyText;

    @SerializedName("footerText")
    private String footerText;

    @SerializedName("headerText")
    private String headerText;

    public String getBodyText() {
        return bodyText;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
