/*
 * Carries the state of a sticky upsell banner: messages, the coupon name, suggested products,
 * offer ids, gift and freebie flags, and the subtotal beside a slab amount. Gson fills the
 * annotated fields from JSON. Four booleans have no annotation and are changed through setters, so
 * after parsing they start false unless the JSON holds keys of those exact names. Those booleans
 * are read through getters with no get prefix, such as dismissStickyWidget() and showAnimation().
 */
package com.zalvilix.purplle.model.stickyupsell;

import com.zalvilix.purplle.model.ButtonDetails;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpsellStickyWidget {

    @SerializedName("add_more_message")
    private String addMoreMessage;

    @SerializedName("apply_coupon_message")
    private String applyCouponMessage;

    @SerializedName("upsell_coupon")
    private String upsellCouponName;

    /**
     * A single suggested product under "show_product". The list under "show_product_new" is a
     * separate field parsed independently, so either one can be null when its key is absent.
     */
    @SerializedName("show_product")
    private UpsellProductDetail upsellProductDetail;

    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly.
     * Gson still fills it from "offer_ids".
     */
    @SerializedName("offer_ids")
    List<String> upsellOfferIds;

    /**
     * Int flags here and below (coupon_unlocked, gift_added, unlocked_freebie, show_tada) are 0
     * when the key is absent.
     */
    @SerializedName("coupon_unlocked")
    private int couponUnlocked;

    @SerializedName("shop_more")
    private ButtonDetails shopMore;

    @SerializedName("more_options")
    private ButtonDetails moreOptions;

    @SerializedName("gift_added")
    private int giftAdded;

    @SerializedName("gift_added_message")
    private String giftAddedMessage;

    /**
     * No annotation, so Gson matches the key "subtotal" by field name. Both it and slabAmount are
     * doubles, so fractional amounts such as 499.5 survive parsing, but exact equality tests on
     * them are subject to floating-point rounding.
     */
    private double subtotal;

    @SerializedName("slab_amount")
    private double slabAmount;

    /**
     * Filled from the key "freebie_snackbar_animation", despite the coupon wording of the field
     * name.
     */
    @SerializedName("freebie_snackbar_animation")
    private String couponUnlockAnimation;

    @SerializedName("unlocked_freebie")
    private int unlockedFreebie;

    @SerializedName("add_more_message_new")
    private String addMoreMessageNew;

    @SerializedName("add_more_coupon_message_new")
    private String applyCouponMessageNew;

    @SerializedName("show_product_new")
    private List<UpsellProductDetail> upsellProductDetailList;

    /**
     * Accessed through getShowTada and setShowTada, not through names built from showTadaImage.
     */
    @SerializedName("show_tada")
    private int showTadaImage;

    /**
     * Client-side display state with no annotation. It is written by setShowAnimation and read
     * back through showAnimation().
     */
    private boolean showAnimation;

    private boolean dismissStickyWidget;

    /**
     * Two offer ids come from different keys: "offer_id" fills unlockedGiftOfferId and
     * "event_offer_id" fills offerId. As a result, getOfferId returns the event id.
     */
    @SerializedName("offer_id")
    private String unlockedGiftOfferId;

    @SerializedName("event_offer_id")
    private String offerId;

    @SerializedName("gift_unlocking_message")
    private String giftUnlockingMsg;

    @SerializedName("gift_unlocking_coupon_message")
    private String giftUnlockSecondaryMsg;

    @SerializedName("gift_added_coupon_message")
    private String giftAddedCouponMessage;

    private boolean showGiftUnlockAnimation;

    private boolean showGiftAddedView;

    public boolean dismissStickyWidget() {
        return dismissStickyWidget;
    }

    public String getAddMoreMessage() {
        return addMoreMessage;
    }

    public String getAddMoreMessageNew() {
        return addMoreMessageNew;
    }

    public String getApplyCouponMessage() {
        return applyCouponMessage;
    }

    public String getApplyCouponMessageNew() {
        return applyCouponMessageNew;
    }

    public String getCouponUnlockAnimation() {
        return couponUnlockAnimation;
    }

    public int getCouponUnlocked() {
        return couponUnlocked;
    }

    public int getGiftAdded() {
        return giftAdded;
    }

    public String getGiftAddedCouponMessage() {
        return giftAddedCouponMessage;
    }

    public String getGiftAddedMessage() {
        return giftAddedMessage;
    }

    public String getGiftUnlockSecondaryMsg() {
        return giftUnlockSecondaryMsg;
    }

    public String getGiftUnlockingMsg() {
        return giftUnlockingMsg;
    }

    public ButtonDetails getMoreOptions() {
        return moreOptions;
    }

    public String getOfferId() {
        return offerId;
    }

    public ButtonDetails getShopMore() {
        return shopMore;
    }

    public int getShowTada() {
        return showTadaImage;
    }

    public double getSlabAmount() {
        return slabAmount;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public int getUnlockedFreebie() {
        return unlockedFreebie;
    }

    public String getUnlockedGiftOfferId() {
        return unlockedGiftOfferId;
    }

    public String getUpsellCouponName() {
        return upsellCouponName;
    }

    public List<String> getUpsellOfferIds() {
        return upsellOfferIds;
    }

    public UpsellProductDetail getUpsellProductDetail() {
        return upsellProductDetail;
    }

    public List<UpsellProductDetail> getUpsellProductDetailList() {
        return upsellProductDetailList;
    }

    public void setAddMoreMessageNew(String upsellMsg) {
        this.addMoreMessageNew = upsellMsg;
    }

    public void setApplyCouponMessageNew(String couponMsg) {
        this.applyCouponMessageNew = couponMsg;
    }

    public void setDismissStickyWidget(boolean dismissStickyWidget) {
        this.dismissStickyWidget = dismissStickyWidget;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setShopMore(ButtonDetails shopMore) {
        this.shopMore = shopMore;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setShowGiftAddedView(boolean showGiftAddedView) {
        this.showGiftAddedView = showGiftAddedView;
    }

    public void setShowGiftUnlockAnimation(boolean showGiftUnlockAnimation) {
        this.showGiftUnlockAnimation = showGiftUnlockAnimation;
    }

    public void setShowTada(int showTadaImage) {
        this.showTadaImage = showTadaImage;
    }

    public void setUpsellProductDetailList(List<UpsellProductDetail> upsellProductDetailList) {
        this.upsellProductDetailList = upsellProductDetailList;
    }

    public boolean showAnimation() {
        return showAnimation;
    }

    public boolean showGiftAddedView() {
        return showGiftAddedView;
    }

    public boolean showGiftUnlockAnimation() {
        return showGiftUnlockAnimation;
    }
}
