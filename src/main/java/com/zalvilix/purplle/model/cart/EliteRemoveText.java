package com.zalvilix.purplle.model.cart;

import com.google.gson.annotations.SerializedName;

/**
 * Texts of the confirmation shown before an elite membership line is removed from the bag.
 */
public class EliteRemoveText {
    private String message;
    @SerializedName("yes_button_text")
    private String yesButtonText;
    @SerializedName("no_button_text")
    private String noButtonText;

    public String getMessage() {
        return message;
    }

    public String getYesButtonText() {
        return yesButtonText;
    }

    public String getNoButtonText() {
        return noButtonText;
    }
}
