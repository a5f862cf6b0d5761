/*
 * One net banking entry for display, parsed by Gson: an icon string read from the icon key, plus
 * primary and secondary texts. It has getters only, so parsing is what sets its values.
 */
package com.zalvilix.purplle.model.paymentoptions;

import com.google.gson.annotations.SerializedName;

public class NetBankingDetail {
    private String icon;
    @SerializedName("primary_text")
    private String primaryText;
    @SerializedName("secondary_text")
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
