package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's beauty persona that the product-info screen fetches ("persona") and puts on a row.
 * The screens keep it and hand it on; none of them reads a field of it.
 */
public class Persona implements Parcelable {

    public Persona() {
    }

    protected Persona(Parcel in) {
    }

    public static final Creator<Persona> CREATOR = new Creator<Persona>() {
        @Override
        public Persona createFromParcel(Parcel in) {
            return new Persona(in);
        }

        @Override
        public Persona[] newArray(int size) {
            return new Persona[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
