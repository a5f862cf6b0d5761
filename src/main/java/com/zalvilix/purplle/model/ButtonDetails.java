package com.zalvilix.purplle.model;

import com.google.gson.annotations.SerializedName;

/**
 * A button of the sticky upsell widget ("shop_more", "more_options"): its text, link or action
 * (with a coupon for "apply_coupon"), and for the gift button the texts and the unlock state
 * (0 locked, 1 unlocked, 2 gift added).
 */
public class ButtonDetails {
    @SerializedName("text")
    private String text;

    @SerializedName("link")
    private String link;

    @SerializedName("action")
    private String action;

    @SerializedName("coupon")
    private String coupon;

    @SerializedName("gift_added_button_text")
    private String giftAddedButtonText;

    @SerializedName("choose_gift_button_text")
    private String chooseGiftButtonText;

    @SerializedName("is_choose_gift_unlocked")
    private int chooseGiftUnlock;

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public String getAction() {
        return action;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getGiftAddedButtonText() {
        return giftAddedButtonText;
    }

    public void setGiftAddedButtonText(String giftAddedButtonText) {
        this.giftAddedButtonText = giftAddedButtonText;
    }

    public String getChooseGiftButtonText() {
        return chooseGiftButtonText;
    }

    public int isChooseGiftUnlocked() {
        return chooseGiftUnlock;
    }

    public void setChooseGiftUnlock(int chooseGiftUnlock) {
        this.chooseGiftUnlock = chooseGiftUnlock;
    }
}
