/*
 * Carries a status, a beauty-profile percentage and a list of tab categories, filled from JSON and
 * passed between Android components as a Parcelable. CREATOR rebuilds instances through the Parcel
 * constructor from what writeToParcel wrote. Categories can be read but not replaced, since there
 * is no setter for them.
 */
package com.zalvilix.purplle.model.browse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ThreadCategories implements Parcelable {
    private String status;
    @SerializedName("profile_percent")
    private int beautyProfilePercentage;
    private ArrayList<TabCategories> categories;


    /**
     * Reads must follow the order used in writeToParcel: status first, then the typed category
     * list, then the profile percentage.
     */
    public ThreadCategories(Parcel in) {
        status = in.readString();
        categories = in.createTypedArrayList(TabCategories.CREATOR);
        beautyProfilePercentage = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<ThreadCategories> CREATOR = new Creator<ThreadCategories>() {
        @Override
        public ThreadCategories createFromParcel(Parcel in) {
            return new ThreadCategories(in);
        }

        @Override
        public ThreadCategories[] newArray(int size) {
            return new ThreadCategories[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public int getBeautyProfilePercentage() {
        return beautyProfilePercentage;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<TabCategories> getTabsCategories() {
        return categories;
    }

    public void setBeautyProfilePercentage(int beautyProfilePercentage) {
        this.beautyProfilePercentage = beautyProfilePercentage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        // Relies on TabCategories being Parcelable; createTypedArrayList in the constructor needs
        // its CREATOR to read back what this writes.
        dest.writeTypedList(categories);
        dest.writeInt(beautyProfilePercentage);
    }
}
