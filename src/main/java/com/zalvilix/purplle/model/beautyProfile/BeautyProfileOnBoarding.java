/*
 * Carries the heading, description, two button labels, a button action and an image reference for
 * an onboarding page. It is filled from JSON through Gson keys and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form a pair that must list
 * the seven strings in one order, and CREATOR is how Android rebuilds the object from that stream.
 */
package com.zalvilix.purplle.model.beautyProfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BeautyProfileOnBoarding implements Parcelable {

    /**
     * This field has no SerializedName, so Gson matches it to the JSON key status by its field
     * name.
     */
    private String status;

    @SerializedName("page_heading")
    private String pageHeading;

    @SerializedName("page_description")
    private String pageDescription;

    @SerializedName("button1_text")
    private String button1text;

    @SerializedName("button2_text")
    private String button2Text;

    @SerializedName("button2_action")
    private String button2Action;

    @SerializedName("mobile_image")
    private String mobileImage;

    /**
     * No-arg constructor for creating the object without a Parcel, which leaves every field null.
     */
    public BeautyProfileOnBoarding() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BeautyProfileOnBoarding> CREATOR = new Parcelable.Creator<BeautyProfileOnBoarding>() {
        @Override
        public BeautyProfileOnBoarding createFromParcel(Parcel in) {
            return new BeautyProfileOnBoarding(in);
        }

        @Override
        public BeautyProfileOnBoarding[] newArray(int size) {
            return new BeautyProfileOnBoarding[size];
        }
    };

    public String getButton1text() {
        return button1text;
    }

    public String getButton2Action() {
        return button2Action;
    }

    public String getButton2Text() {
        return button2Text;
    }

    public String getMobileImage() {
        return mobileImage;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    public String getPageHeading() {
        return pageHeading;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The order is status, heading, description, button1 text, button2 text, button2 action,
     * image. Null strings are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(pageHeading);
        dest.writeString(pageDescription);
        dest.writeString(button1text);
        dest.writeString(button2Text);
        dest.writeString(button2Action);
        dest.writeString(mobileImage);
    }

    public BeautyProfileOnBoarding(Parcel in) {
        status = in.readString();
        pageHeading = in.readString();
        pageDescription = in.readString();
        button1text = in.readString();
        button2Text = in.readString();
        button2Action = in.readString();
        mobileImage = in.readString();
    }
}
