/*
 * Carries an elite membership's data, which Gson reads from JSON (AddItemResponse holds one under
 * elite_pro) and Android parcels pass between screens. Gson fills all twenty-three fields by their
 * serialized names. The Parcel constructor and writeToParcel move only the first twenty, in
 * declaration order, so the last three parse from JSON but are null after a parcel round trip.
 */
package com.zalvilix.purpllebase.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * The elite membership offered or held in the bag: its type and id, the free-gift offer that comes
 * with it and the texts of its sheets. Every value is text; the parcel holds them in field order.
 */
public class ElitePro implements Parcelable {
    @SerializedName("membership_type")
    private String membershipType;
    @SerializedName("membership_id")
    private String membershipId;
    @SerializedName("offer_url")
    private String offerUrl;
    @SerializedName("offer_id")
    private String offerId;
    @SerializedName("elite_product_id")
    private String eliteProductId;
    @SerializedName("freegift_added_text")
    private String freegiftAddedText;
    /**
     * The Java name freegitTitle (and its getter) differs from the key freegift_title; only the
     * annotation value decides which JSON key fills it, and the same holds for
     * eliteRemovalCarRemovalBtnText below.
     */
    @SerializedName("freegift_title")
    private String freegitTitle;
    @SerializedName("freegift_button_text")
    private String freegiftButtonText;
    @SerializedName("freegift_info")
    private String freegiftInfo;
    @SerializedName("freegift_header_icon")
    private String freegiftHeaderIcon;
    @SerializedName("freegift_celebration_snackbar")
    private String freegiftCelebrationSnackbar;
    @SerializedName("free_description")
    private String freeDescription;
    @SerializedName("choose_gift")
    private String chooseGift;
    @SerializedName("choose_joining_gift")
    private String chooseJoiningGift;
    @SerializedName("congratulations_text")
    private String congratulationsText;
    @SerializedName("submit_button_text")
    private String submitButtonText;
    @SerializedName("elite_removal_cart_title")
    private String eliteRemovalCartTitle;
    @SerializedName("elite_removal_cart_text")
    private String eliteRemovalCartText;
    @SerializedName("elite_removal_cart_removal_btn_text")
    private String eliteRemovalCarRemovalBtnText;
    @SerializedName("elite_removal_cart_continue_btn_text")
    private String eliteRemovalCartContinueBtnText;
    /** Membership links and status that the Flutter elite page hands back (not parcelled). */
    @SerializedName("subscription_url")
    private String subscriptionUrl;
    @SerializedName("renew_url")
    private String renewUrl;
    /**
     * status has no annotation, so Gson fills it from a JSON key named status.
     */
    private String status;

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side but not the other shifts every later value into the wrong
     * field. A field written as null reads back as null.
     */
    protected ElitePro(Parcel in) {
        membershipType = in.readString();
        membershipId = in.readString();
        offerUrl = in.readString();
        offerId = in.readString();
        eliteProductId = in.readString();
        freegiftAddedText = in.readString();
        freegitTitle = in.readString();
        freegiftButtonText = in.readString();
        freegiftInfo = in.readString();
        freegiftHeaderIcon = in.readString();
        freegiftCelebrationSnackbar = in.readString();
        freeDescription = in.readString();
        chooseGift = in.readString();
        chooseJoiningGift = in.readString();
        congratulationsText = in.readString();
        submitButtonText = in.readString();
        eliteRemovalCartTitle = in.readString();
        eliteRemovalCartText = in.readString();
        eliteRemovalCarRemovalBtnText = in.readString();
        eliteRemovalCartContinueBtnText = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild an ElitePro from a parcel, through the protected Parcel
     * constructor, and to allocate typed arrays of the given size.
     */
    public static final Creator<ElitePro> CREATOR = new Creator<ElitePro>() {
        @Override
        public ElitePro createFromParcel(Parcel in) {
            return new ElitePro(in);
        }

        @Override
        public ElitePro[] newArray(int size) {
            return new ElitePro[size];
        }
    };

    public String getMembershipType() {
        return membershipType;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getEliteProductId() {
        return eliteProductId;
    }

    public String getFreegiftAddedText() {
        return freegiftAddedText;
    }

    public String getFreegitTitle() {
        return freegitTitle;
    }

    public String getFreegiftButtonText() {
        return freegiftButtonText;
    }

    public String getFreegiftInfo() {
        return freegiftInfo;
    }

    public String getFreegiftHeaderIcon() {
        return freegiftHeaderIcon;
    }

    public String getFreegiftCelebrationSnackbar() {
        return freegiftCelebrationSnackbar;
    }

    public String getFreeDescription() {
        return freeDescription;
    }

    public String getChooseGift() {
        return chooseGift;
    }

    public String getChooseJoiningGift() {
        return chooseJoiningGift;
    }

    public String getCongratulationsText() {
        return congratulationsText;
    }

    public String getSubmitButtonText() {
        return submitButtonText;
    }

    public String getEliteRemovalCartTitle() {
        return eliteRemovalCartTitle;
    }

    public String getEliteRemovalCartText() {
        return eliteRemovalCartText;
    }

    public String getEliteRemovalCarRemovalBtnText() {
        return eliteRemovalCarRemovalBtnText;
    }

    public String getEliteRemovalCartContinueBtnText() {
        return eliteRemovalCartContinueBtnText;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes the twenty text fields one by one; flags goes unused because nothing nested is
        // parcelled.
        dest.writeString(membershipType);
        dest.writeString(membershipId);
        dest.writeString(offerUrl);
        dest.writeString(offerId);
        dest.writeString(eliteProductId);
        dest.writeString(freegiftAddedText);
        dest.writeString(freegitTitle);
        dest.writeString(freegiftButtonText);
        dest.writeString(freegiftInfo);
        dest.writeString(freegiftHeaderIcon);
        dest.writeString(freegiftCelebrationSnackbar);
        dest.writeString(freeDescription);
        dest.writeString(chooseGift);
        dest.writeString(chooseJoiningGift);
        dest.writeString(congratulationsText);
        dest.writeString(submitButtonText);
        dest.writeString(eliteRemovalCartTitle);
        dest.writeString(eliteRemovalCartText);
        dest.writeString(eliteRemovalCarRemovalBtnText);
        dest.writeString(eliteRemovalCartContinueBtnText);
    }

    public String getSubscriptionUrl() {
        return subscriptionUrl;
    }

    public String getRenewUrl() {
        return renewUrl;
    }

    public String getStatus() {
        return status;
    }
}
