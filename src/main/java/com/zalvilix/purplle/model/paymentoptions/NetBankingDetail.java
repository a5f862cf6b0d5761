package com.zalvilix.purplle.model.paymentoptions;

import ne.b_2;

/**
 * Read-only display text for one entry. icon carries no annotation, unlike the two text fields.
 */
public class NetBankingDetail {
    private String icon;
    @b_2("primary_text")
    private String primaryText;
    @b_2("secondary_text")
    private String secondaryText;

    public String getIcon() {
        return icon;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }


}
