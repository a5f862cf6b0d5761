package com.zalvilix.purplle.model.ItemDetail;

import ne.b_2;

/**
 * Three text fields with no checks in the setters. Any of them may be null, so guard before
 * display.
 */
public class DeliveryPolicy {

    @b_2("headerText")
    private String headerText;

    @b_2("bodyText")
    private String bodyText;

    @b_2("footerText")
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
