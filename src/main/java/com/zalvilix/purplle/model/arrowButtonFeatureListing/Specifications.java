/*
 * Holds a titled list of product info entries that Gson parses from JSON, and implements
 * Parcelable so the object can travel in an Intent or Bundle.
 */
package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvilix.purplle.model.ItemDetail.ProductInfoValue;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Specifications implements Parcelable{

    @SerializedName("entities")
    private List<ProductInfoValue> entities;

    @SerializedName("title")
    private String title;

    public static final Creator<Specifications> CREATOR = new Creator<Specifications>() {
        @Override
        public Specifications createFromParcel(Parcel source) {
            return new Specifications(source);
        }

        @Override
        public Specifications[] newArray(int size) {
            return new Specifications[size];
        }
    };

    /**
     * The parcel layout is one string; this read must mirror writeToParcel, or the title is taken
     * from the wrong position in the Parcel.
     */
    public Specifications(Parcel in) {
        this.title = in.readString();
    }

    public List<ProductInfoValue> getEntities() {
        return entities;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }
}
