/*
 * Carries one fee-popup row's text and icon URL as parsed by Gson, and passes both strings through
 * a Parcel in a fixed order.
 */
package com.zalvilix.purplle.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * One row of the small-cart fee popup: an HTML text and the URL of its icon.
 */
public class TextIcons implements Parcelable {

    private String text;
    private String icon;

    /**
     * Reads text before icon, the order writeToParcel writes them. A null string round-trips as
     * null.
     */
    protected TextIcons(Parcel in) {
        text = in.readString();
        icon = in.readString();
    }

    public static final Creator<TextIcons> CREATOR = new Creator<TextIcons>() {
        @Override
        public TextIcons createFromParcel(Parcel in) {
            return new TextIcons(in);
        }

        @Override
        public TextIcons[] newArray(int size) {
            return new TextIcons[size];
        }
    };

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(icon);
    }
}
