/*
 * Coupon texts for payment display, read by Gson: primary, secondary and tertiary texts, plus a
 * primary and a secondary text for a popup. Each field maps to a snake_case key. The class has no
 * setters, so parsing is what fills the values.
 */
package com.zalvilix.purplle.model.paymentoptions;

import com.google.gson.annotations.SerializedName;

public class PaymentCoupons {
    @SerializedName("popup_primary_text")
    private String popupPrimaryText;
    @SerializedName("popup_secondary_text")
    private String popupSecondaryText;
    @SerializedName("primary_text")
    private String primaryText;
    @SerializedName("secondary_text")
    private String secondaryText;
    @SerializedName("tertiary_text")
    private String tertiaryText;

    public String getPopupPrimaryText() {
        return popupPrimaryText;
    }

    public String getPopupSecondaryText() {
        return popupSecondaryText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getTertiaryText() {
        return tertiaryText;
    }
}
