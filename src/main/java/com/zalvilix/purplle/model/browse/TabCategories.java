/*
 * Holds a tab's id, name and x_id as parsed from JSON, and moves the same three strings through a
 * Parcel in a fixed order.
 */
package com.zalvilix.purplle.model.browse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One category tab of the browse/magazine screens. Parcelable so a tab's fragment gets it in its arguments.
 */
public class TabCategories implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("x_id")
    private String xId;

    /**
     * Reads id, then name, then xId, matching writeToParcel. A null string written there comes
     * back as null here.
     */
    public TabCategories(Parcel in) {
        id = in.readString();
        name = in.readString();
        xId = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the tab on the
     * receiving side.
     */
    public static final Creator<TabCategories> CREATOR = new Creator<TabCategories>() {
        @Override
        public TabCategories createFromParcel(Parcel in) {
            return new TabCategories(in);
        }

        @Override
        public TabCategories[] newArray(int size) {
            return new TabCategories[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(xId);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getxId() {
        return xId;
    }

    /**
     * setxId is the only setter, so xId can be replaced after parsing while id and name stay as
     * received.
     */
    public void setxId(String xId) {
        this.xId = xId;
    }
}
