/*
 * Models the payment-options response. It holds status and message, the payment options list,
 * order pricing, alerts, payment details, coupons and failure messages, plus several flags, all
 * filled by Gson from the keys named in the @SerializedName annotations. status, message,
 * moduleType and isPurplleCreditApplied carry no annotation, so Gson matches them by field name.
 * The class is also Parcelable, and its Parcel constructor and writeToParcel must keep one shared
 * field order, which differs from the declaration order.
 */
package com.zalvilix.purplle.model.paymentoptions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zalvilix.purplle.model.cart.OrderPricing;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PaymentOptionsResponse implements Parcelable {

    private int status;
    private String message;
    /**
     * A/B variant text sent under payment_page_UI_update_AB_variant, returned by getUiUpdateAB.
     */
    @SerializedName("payment_page_UI_update_AB_variant")
    private String uiUpdateAB;
    @SerializedName("payment_options")
    private List<PurpllePaymentOptions> purpllePaymentOptionsList;
    @SerializedName("orderPricingList")
    private List<OrderPricing> orderPricingList;
    @SerializedName("payment_alerts")
    private ArrayList<PaymentAlerts> paymentAlerts;
    @SerializedName("payment_details")
    private PaymentDetails paymentDetails;
    @SerializedName("payment_coupons")
    private PaymentCoupons paymentCoupons;
    @SerializedName("x_id")
    private String xId;
    @SerializedName("redirect_deeplink")
    private String redirectDeeplink;
    @SerializedName("payment_failure_messages")
    private PaymentFailureMessages paymentFailureMessages;
    /**
     * An int, so a JSON boolean under enable_cod_pc_payment makes Gson fail. setEnableCodPcPayment
     * can replace the value after parsing.
     */
    @SerializedName("enable_cod_pc_payment")
    private int enableCodPcPayment;
    private String moduleType;
    private boolean isPurplleCreditApplied;

    /**
     * Reads in exactly the order writeToParcel writes, not the declaration order: redirectDeeplink
     * comes before paymentAlerts, and orderPricingList comes last. A change on either side must be
     * mirrored on the other.
     */
    public PaymentOptionsResponse(Parcel in) {
        status = in.readInt();
        message = in.readString();
        uiUpdateAB  = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        purpllePaymentOptionsList = in.createTypedArrayList(PurpllePaymentOptions.CREATOR);
        redirectDeeplink = in.readString();
        paymentAlerts = in.createTypedArrayList(PaymentAlerts.CREATOR);
        paymentDetails = in.readParcelable(PaymentDetails.class.getClassLoader());
        xId = in.readString();
        paymentFailureMessages = in.readParcelable(PaymentFailureMessages.class.getClassLoader());
        isPurplleCreditApplied = in.readByte() != 0;
        enableCodPcPayment = in.readInt();
        moduleType = in.readString();
        orderPricingList = in.createTypedArrayList(OrderPricing.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int i) {
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeString(uiUpdateAB);
        dest.writeTypedList(purpllePaymentOptionsList);
        dest.writeString(redirectDeeplink);
        dest.writeTypedList(paymentAlerts);
        dest.writeParcelable(paymentDetails, i);
        dest.writeString(xId);
        dest.writeParcelable(paymentFailureMessages, i);
        dest.writeByte((byte) (isPurplleCreditApplied ? 1 : 0));
        dest.writeInt(enableCodPcPayment);
        dest.writeString(moduleType);
        dest.writeTypedList(orderPricingList);
    }

    /**
     * Android calls createFromParcel to rebuild a response, which delegates to the Parcel
     * constructor; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<PaymentOptionsResponse> CREATOR = new Creator<PaymentOptionsResponse>() {
        @Override
        public PaymentOptionsResponse createFromParcel(Parcel in) {
            return new PaymentOptionsResponse(in);
        }

        @Override
        public PaymentOptionsResponse[] newArray(int size) {
            return new PaymentOptionsResponse[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PurpllePaymentOptions> getPurpllePaymentOptionsList() {
        return purpllePaymentOptionsList;
    }

    public ArrayList<PaymentAlerts> getPaymentAlerts() {
        return paymentAlerts;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public String getxId() {
        return xId;
    }

    public String getRedirectDeeplink() {
        return redirectDeeplink;
    }

    public PaymentFailureMessages getPaymentFailureMessages() {
        return paymentFailureMessages;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setPurpllePaymentOptionsList(List<PurpllePaymentOptions> purpllePaymentOptionsList) {
        this.purpllePaymentOptionsList = purpllePaymentOptionsList;
    }

    public boolean isPurplleCreditApplied() {
        return isPurplleCreditApplied;
    }

    public void setPurplleCreditApplied(boolean purplleCreditApplied) {
        isPurplleCreditApplied = purplleCreditApplied;
    }

    public int getEnableCodPcPayment() {
        return enableCodPcPayment;
    }

    public void setEnableCodPcPayment(int enableCodPcPayment) {
        this.enableCodPcPayment = enableCodPcPayment;
    }

    public String getModuleType() {
        return moduleType;
    }

    public List<OrderPricing> getOrderPricingList() {
        return orderPricingList;
    }

    public String getUiUpdateAB() {
        return uiUpdateAB;
    }

    public PaymentCoupons getPaymentCoupons() {
        return paymentCoupons;
    }
}
