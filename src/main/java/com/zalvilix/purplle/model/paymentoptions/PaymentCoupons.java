package com.zalvilix.purplle.model.paymentoptions;

import ne.b_2;

/**
 * Read-only display text for payment coupons. The popup pair is separate from the inline primary,
 * secondary and tertiary texts, and all are null when never assigned.
 */
public class PaymentCoupons {
    @b_2("popup_primary_text")
    private String popupPrimaryText;
    @b_2("popup_secondary_text")
    private String popupSecondaryText;
    @b_2("primary_text")
    private String primaryText;
    @b_2("secondary_text")
    private String secondaryText;
    @b_2("tertiary_text")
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
