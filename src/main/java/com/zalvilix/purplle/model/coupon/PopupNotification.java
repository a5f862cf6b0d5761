/*
 * Holds a popup notification parsed by Gson, with most keys in snake_case, and makes it Parcelable
 * so it can be passed between Android components. The parcel carries eight strings in field order,
 * then an image count and two strings per image. The constructor must read exactly what
 * writeToParcel wrote, in the same order.
 */
package com.zalvilix.purplle.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.model.cart.Images;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification the bag shows after a coupon or a membership is applied: its texts, the coupon
 * code, an animation and the images of what was added.
 */
public class PopupNotification implements Parcelable {
    @SerializedName("primary_text")
    private String primaryText;
    @SerializedName("secondary_text")
    private String secondaryText;
    private String message;
    private String coupon;
    @SerializedName("coupon_applied_message")
    private String couponAppliedMessage;
    @SerializedName("coupon_saved_message")
    private String couponSavedMessage;
    @SerializedName("coupon_icon")
    private String couponIcon;
    @SerializedName("coupon_close_message")
    private String couponCloseMessage;
    @SerializedName("image_array")
    private List<Images> imageArray;

    /**
     * Rebuilds the object in writeToParcel's order; adding a field means adding it at the same
     * place on both sides.
     */
    protected PopupNotification(Parcel in) {
        primaryText = in.readString();
        secondaryText = in.readString();
        message = in.readString();
        coupon = in.readString();
        couponAppliedMessage = in.readString();
        couponSavedMessage = in.readString();
        couponIcon = in.readString();
        couponCloseMessage = in.readString();
        // -1 stands for a null list; each image is its mobile then its small image.
        int count = in.readInt();
        // A count of 0 gives an empty list while -1 keeps imageArray null, so a null list and an
        // empty one stay different after the trip.
        if (count >= 0) {
            imageArray = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Rebuilds each Images through its setters from the two strings written for it;
                // any other state an Images object holds is not carried.
                Images image = new Images();
                image.setMobileImage(in.readString());
                image.setSmallImage(in.readString());
                imageArray.add(image);
            }
        }
    }

    /**
     * Android looks this static field up by name to create instances and arrays from a Parcel.
     */
    public static final Creator<PopupNotification> CREATOR = new Creator<PopupNotification>() {
        @Override
        public PopupNotification createFromParcel(Parcel in) {
            return new PopupNotification(in);
        }

        @Override
        public PopupNotification[] newArray(int size) {
            return new PopupNotification[size];
        }
    };

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getMessage() {
        return message;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCouponAppliedMessage() {
        return couponAppliedMessage;
    }

    public String getCouponSavedMessage() {
        return couponSavedMessage;
    }

    public String getCouponIcon() {
        return couponIcon;
    }

    public String getCouponCloseMessage() {
        return couponCloseMessage;
    }

    public List<Images> getImageArray() {
        return imageArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(primaryText);
        dest.writeString(secondaryText);
        dest.writeString(message);
        dest.writeString(coupon);
        dest.writeString(couponAppliedMessage);
        dest.writeString(couponSavedMessage);
        dest.writeString(couponIcon);
        dest.writeString(couponCloseMessage);
        // For example, a list of two images writes 2 followed by four strings, mobile then small
        // for each; a null list writes -1 and nothing more.
        dest.writeInt(imageArray == null ? -1 : imageArray.size());
        if (imageArray != null) {
            for (Images image : imageArray) {
                dest.writeString(image.getMobileImage());
                dest.writeString(image.getSmallImage());
            }
        }
    }
}
