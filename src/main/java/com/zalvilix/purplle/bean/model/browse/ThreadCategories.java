/*
 * Holds a browse response made of a status string, a list of TabCategories tabs and an integer
 * profile percentage, and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens the three fields in a fixed order, and CREATOR rebuilds an object by calling the Parcel
 * constructor, which reads them back in that same order.
 */
package com.zalvilix.purplle.bean.model.browse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ThreadCategories implements Parcelable {
    private String status;
    /**
     * getTabsCategories returns this same list object, so a caller's changes to it change this
     * instance. It is null when the parcel carried a null list.
     */
    private ArrayList<TabCategories> categories;

    @Expose
    @SerializedName("profile_percent")
    private int beautyProfilePercentage;

    /**
     * Reads must follow the write order in writeToParcel: status, then categories, then the
     * profile percentage. A field added to the parcel has to be added to both methods in the same
     * position.
     */
    protected ThreadCategories(Parcel in) {
        status = in.readString();
        categories = in.createTypedArrayList(TabCategories.CREATOR);
        beautyProfilePercentage = in.readInt();
    }

    /**
     * Android looks up this public static field by name to unparcel the class. newArray only
     * allocates an array of nulls.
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<TabCategories> getTabsCategories() {
        return categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeTypedList(categories);
        dest.writeInt(beautyProfilePercentage);
    }

    public int getBeautyProfilePercentage() {
        return beautyProfilePercentage;
    }

    public void setBeautyProfilePercentage(int beautyProfilePercentage) {
        this.beautyProfilePercentage = beautyProfilePercentage;
    }
}
