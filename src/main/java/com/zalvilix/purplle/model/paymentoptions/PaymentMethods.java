/*
 * One payment method entry parsed by Gson. It holds display texts, an image url, disable and
 * coupon flags, descriptive texts, a payment type, nested details and a list of further methods.
 * Some fields have no annotation and have setters, such as isSelected, showMoreBanksBottomSheet,
 * number and upiIntentMethods, so they can be changed on the instance after parsing. The class is
 * also a Parcelable, but only 16 of its 22 fields pass through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same order for those 16 values.
 */
package com.zalvilix.purplle.model.paymentoptions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PaymentMethods implements Parcelable {

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("display_name_wallet")
    private String displayNameWallet;

    /**
     * Has no annotation, so Gson reads the key isWalletApplied. It is not parcelled, so a copy
     * rebuilt from a Parcel has 0 here.
     */
    private int isWalletApplied;

    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Integer flag from is_disable rather than a boolean; a missing key leaves 0.
     */
    @SerializedName("is_disable")
    private int isDisable;

    @SerializedName("disable_message")
    private String disableMessage;

    @SerializedName("disable_strict_message")
    private String disableStrictMessage;

    @SerializedName("disable_icon_url")
    private String disableIconUrl;

    /**
     * Also an integer flag rather than a boolean, and it reads 0 when the key is absent.
     */
    @SerializedName("is_coupon_applicable")
    private int isCouponApplicable;

    @SerializedName("coupon_message")
    private String couponMessage;

    @SerializedName("offer_text")
    private String offerText;

    private String description;

    @SerializedName("secondary_description")
    private String secondaryDescription;

    @SerializedName("payment_type")
    private String paymentType;

    @SerializedName("alert_message")
    private String alertMessage;

    private String option;

    /**
     * Gson accepts either the details key or the detail key for this object; if both keys appear,
     * the value processed last wins.
     */
    @SerializedName(value = "details", alternate = "detail")
    private PaymentMethodsDetails paymentMethodsDetails;

    /**
     * Not filled from the Parcel's full state: isSelected is parcelled as a byte, but
     * showMoreBanksBottomSheet is not written and comes back false.
     */
    private boolean isSelected;

    private boolean showMoreBanksBottomSheet;

    private String number;

    /**
     * Lets one method hold further PaymentMethods entries. Neither this list nor
     * paymentMethodsDetails is written to a Parcel, so both are null after rebuilding.
     */
    private List<PaymentMethods> upiIntentMethods;

    /**
     * Reads 16 values in exactly the order writeToParcel writes them. A new parcelled field must
     * go at the same position in both methods; otherwise every later read shifts and strings land
     * in the wrong fields.
     */
    public PaymentMethods(Parcel parcel) {
        this.displayName = parcel.readString();
        this.name = parcel.readString();
        this.imageUrl = parcel.readString();
        this.isDisable = parcel.readInt();
        this.disableMessage = parcel.readString();
        this.disableStrictMessage = parcel.readString();
        this.disableIconUrl = parcel.readString();
        this.isCouponApplicable = parcel.readInt();
        this.couponMessage = parcel.readString();
        this.offerText = parcel.readString();
        this.description = parcel.readString();
        this.secondaryDescription = parcel.readString();
        this.paymentType = parcel.readString();
        this.alertMessage = parcel.readString();
        // Any non-zero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        this.isSelected = parcel.readByte() != 0;
        this.number = parcel.readString();
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    public String getDescription() {
        return description;
    }

    public String getDisableIconUrl() {
        return disableIconUrl;
    }

    public String getDisableMessage() {
        return disableMessage;
    }

    public String getDisableStrictMessage() {
        return disableStrictMessage;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayNameWallet() {
        return displayNameWallet;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsCouponApplicable() {
        return isCouponApplicable;
    }

    public int getIsDisable() {
        return isDisable;
    }

    public int getIsWalletApplied() {
        return isWalletApplied;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOfferText() {
        return offerText;
    }

    public String getOption() {
        return option;
    }

    public PaymentMethodsDetails getPaymentMethodsDetails() {
        return paymentMethodsDetails;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getSecondaryDescription() {
        return secondaryDescription;
    }

    public List<PaymentMethods> getUpiIntentMethods() {
        return upiIntentMethods;
    }

    /**
     * Getter for the isSelected field; the boolean is prefix appears once, not twice.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowMoreBanksBottomSheet() {
        return showMoreBanksBottomSheet;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayNameWallet(String displayNameWallet) {
        this.displayNameWallet = displayNameWallet;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsDisable(int isDisable) {
        this.isDisable = isDisable;
    }

    public void setIsWalletApplied(int isWalletApplied) {
        this.isWalletApplied = isWalletApplied;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setPaymentMethodsDetails(PaymentMethodsDetails paymentMethodsDetails) {
        this.paymentMethodsDetails = paymentMethodsDetails;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Writes the isSelected field; the setter name drops the is prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowMoreBanksBottomSheet(boolean showMoreBanksBottomSheet) {
        this.showMoreBanksBottomSheet = showMoreBanksBottomSheet;
    }

    public void setUpiIntentMethods(List<PaymentMethods> upiIntentMethods) {
        this.upiIntentMethods = upiIntentMethods;
    }

    @Override
    public int describeContents() {
        // 0 states that the contents hold no file descriptors.
        return 0;
    }

    /**
     * Writes 16 values. displayNameWallet, isWalletApplied, option, paymentMethodsDetails,
     * showMoreBanksBottomSheet and upiIntentMethods are skipped, so an object rebuilt by CREATOR
     * has null, 0 or false in those fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(displayName);
        parcel.writeString(name);
        parcel.writeString(imageUrl);
        parcel.writeInt(isDisable);
        parcel.writeString(disableMessage);
        parcel.writeString(disableStrictMessage);
        parcel.writeString(disableIconUrl);
        parcel.writeInt(isCouponApplicable);
        parcel.writeString(couponMessage);
        parcel.writeString(offerText);
        parcel.writeString(description);
        parcel.writeString(secondaryDescription);
        parcel.writeString(paymentType);
        parcel.writeString(alertMessage);
        // Parcel has no boolean write here, so the flag is stored as one byte; for example true
        // becomes 1.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeString(number);
    }

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PaymentMethods> CREATOR = new Parcelable.Creator<PaymentMethods>() {
        @Override
        public PaymentMethods createFromParcel(Parcel in) {
            return new PaymentMethods(in);
        }

        @Override
        public PaymentMethods[] newArray(int size) {
            return new PaymentMethods[size];
        }
    };
}
