/*
 * Holds one offer nudge: a text, a deeplink, its label and an offer id, which Gson fills from JSON
 * and Android Parcels copy between components. writeToParcel and the Parcel constructor must
 * handle the four strings in the same order, and PDOffers rebuilds a nudge through CREATOR when it
 * reads its own parcel.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class OfferNudge implements Parcelable {

    /**
     * The JSON key "deeplinkText" matches the field name, so the annotation only pins the key in
     * case the field is renamed.
     */
    @SerializedName("deeplinkText")
    private String deeplinkText;
    /**
     * No annotation, so Gson fills deeplink and offerId only from JSON keys spelled exactly like
     * the field names.
     */
    private String deeplink;
    /**
     * The JSON key "text" lands in offerNudgeText.
     */
    @SerializedName("text")
    private String offerNudgeText;
    private String offerId;

    public OfferNudge() {
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getDeeplinkText() {
        return deeplinkText;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferNudgeText() {
        return offerNudgeText;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setDeeplinkText(String deeplinkText) {
        this.deeplinkText = deeplinkText;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferNudgeText(String offerNudgeText) {
        this.offerNudgeText = offerNudgeText;
    }


    //parasable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {

        // This write order is the parcel layout, and the constructor reads the fields back in the
        // same sequence. All four fields are strings, so swapping two lines would silently
        // exchange their values rather than fail.
        parcel.writeString(this.deeplinkText);
        parcel.writeString(this.deeplink);
        parcel.writeString(this.offerNudgeText);
        parcel.writeString(this.offerId);
    }
    public OfferNudge(Parcel in) {
        this.deeplinkText= in.readString();
        this.deeplink=in.readString();
        this.offerNudgeText=in.readString();
        this.offerId=in.readString();
    }
    public static final Creator<OfferNudge> CREATOR = new Creator<OfferNudge>() {
        @Override
        public OfferNudge createFromParcel(Parcel in) {
            return new OfferNudge(in);
        }

        @Override
        public OfferNudge[] newArray(int size) {
            return new OfferNudge[size];
        }
    };
}
