/*
 * Carries an offer title and count that can cross Android component boundaries as a Parcelable.
 * writeToParcel puts the title first and the count second, and the Parcel constructor must read
 * them back in that same order.
 */
package com.zalvilix.purplle.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferPD implements Parcelable {
    private int count;
    private String title;

    public OfferPD(Parcel in) {
        title = in.readString();
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(count);
    }

    public static final Creator<OfferPD> CREATOR = new Creator<OfferPD>() {
        @Override
        public OfferPD createFromParcel(Parcel in) {
            return new OfferPD(in);
        }

        @Override
        public OfferPD[] newArray(int size) {
            return new OfferPD[size];
        }
    };
}
