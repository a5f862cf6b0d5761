/*
 * Holds one group of payment options as Gson parses it from JSON, along with screen state that
 * callers set later, and passes it between Android components as a Parcelable. Gson fills
 * annotated fields from snake_case keys and the rest from their own field names. writeToParcel and
 * the Parcel constructor copy a fixed subset of fields in one agreed order, and CREATOR is the
 * entry point Android calls to rebuild the object. Both method lists are nested Parcelables,
 * written element by element and rebuilt through PaymentMethods.CREATOR.
 */
package com.zalvilix.purplle.model.paymentoptions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PurpllePaymentOptions implements Parcelable {

    /**
     * The single alert object under alert_message is kept apart from the paymentAlerts list, which
     * has no annotation and so is read from a key spelled paymentAlerts under Gson's default
     * naming.
     */
    @SerializedName("alert_message")
    private PaymentAlerts childPaymentAlerts;
    private String option;
    private ArrayList<PaymentAlerts> paymentAlerts;

    @SerializedName("display_name")
    private String displayName;
    @SerializedName("view_type")
    private String viewType;
    private List<PaymentMethods> methods;
    @SerializedName("top_methods")
    private List<PaymentMethods> topMethods;
    /**
     * These have no annotation, so Gson sets them only if the JSON holds keys with these exact
     * names. Otherwise they keep 0 or false until a setter changes them.
     */
    private int position,displayViewType;
    private boolean isSelected,hideTitleLayout;
    @SerializedName("detail")
    private NetBankingDetail netBankingDetail;
    private PaymentCoupons paymentCoupons;
    /**
     * Both flags stay as the ints from the response. They have no setters, so only Gson or the
     * Parcel constructor assigns them.
     */
    @SerializedName("is_show_payment_page")
    private int isShowPaymentPage;
    @SerializedName("is_show_retry_popup")
    private int isShowRetryPopup;
    private boolean isExpanded=false;
    private String featureType;
    private String featureValue;

    public PurpllePaymentOptions() {
    }

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public PaymentCoupons getPaymentCoupons() {
        return paymentCoupons;
    }

    public void setPaymentCoupons(PaymentCoupons paymentCoupons) {
        this.paymentCoupons = paymentCoupons;
    }

    public int getIsShowRetryPopup() {
        return isShowRetryPopup;
    }

    public int getIsShowPaymentPage() {
        return isShowPaymentPage;
    }

    public NetBankingDetail getNetBankingDetail() {
        return netBankingDetail;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public boolean isHideTitleLayout() {
        return hideTitleLayout;
    }

    public void setHideTitleLayout(boolean hideTitleLayout) {
        this.hideTitleLayout = hideTitleLayout;
    }

    public ArrayList<PaymentAlerts> getPaymentAlerts() {
        return paymentAlerts;
    }

    public void setPaymentAlerts(ArrayList<PaymentAlerts> paymentAlerts) {
        this.paymentAlerts = paymentAlerts;
    }

    public PaymentAlerts getChildPaymentAlerts() {
        return childPaymentAlerts;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<PaymentMethods> getMethods() {
        return methods;
    }

    public void setMethods(List<PaymentMethods> methods) {
        this.methods = methods;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<PaymentMethods> getTopMethods() {
        return topMethods;
    }

    public void setTopMethods(List<PaymentMethods> topMethods) {
        this.topMethods = topMethods;
    }

    public int getDisplayViewType() {
        return displayViewType;
    }

    public void setDisplayViewType(int displayViewType) {
        this.displayViewType = displayViewType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(option);
        parcel.writeString(displayName);
        parcel.writeString(viewType);
        // writeTypedList writes a null list as a -1 count, which createTypedArrayList reads back
        // as null, so a null methods or topMethods list comes back null.
        parcel.writeTypedList(methods);
        parcel.writeTypedList(topMethods);
        parcel.writeInt(displayViewType);
        // Each flag goes out as one byte, 1 for true and 0 for false, and the reader turns any
        // nonzero byte back into true.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeByte((byte) (hideTitleLayout ? 1 : 0));
        parcel.writeInt(isShowPaymentPage);
        parcel.writeInt(isShowRetryPopup);
        parcel.writeString(featureType);
        parcel.writeString(featureValue);
    }

    /**
     * Android calls this to rebuild instances, or to allocate arrays of them, when the object is
     * read back out of a Parcel.
     */
    public static final Creator<PurpllePaymentOptions> CREATOR
            = new Creator<PurpllePaymentOptions>() {
        @Override
        public PurpllePaymentOptions createFromParcel(Parcel source) {
            return new PurpllePaymentOptions(source);
        }

        @Override
        public PurpllePaymentOptions[] newArray(int size) {
            return new PurpllePaymentOptions[size];
        }
    };

    /**
     * Both method lists come back as new ArrayList instances built through PaymentMethods.CREATOR,
     * one element at a time.
     */
    public PurpllePaymentOptions(Parcel parcel) {
        option = parcel.readString();
        displayName = parcel.readString();
        viewType = parcel.readString();
        methods = parcel.createTypedArrayList(PaymentMethods.CREATOR);
        topMethods = parcel.createTypedArrayList(PaymentMethods.CREATOR);
        displayViewType = parcel.readInt();
        isSelected = parcel.readByte() != 0;
        hideTitleLayout = parcel.readByte() != 0;
        isShowPaymentPage = parcel.readInt();
        isShowRetryPopup = parcel.readInt();
        featureType = parcel.readString();
        featureValue = parcel.readString();
    }
}
