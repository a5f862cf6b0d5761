/*
 * Carries the header of one filter tab, a title and an icon value from JSON, along with two ints
 * that have no JSON annotations but are set through setters and kept when the object is parcelled.
 * Its only constructor is private and reads from a parcel, so other code obtains instances through
 * CREATOR or through reflective creation such as Gson's.
 */
package com.zalvilix.purpllechatbot.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TabData implements Parcelable {

    @Expose
    @SerializedName("title")
    private String tabTitle;

    @Expose
    @SerializedName("icon")
    private String tabIcon;

    private int indexWithMore;
    private int indexWithoutMore;

    public static final Creator<TabData> CREATOR = new Creator<TabData>() {
        @Override
        public TabData createFromParcel(Parcel in) {
            return new TabData(in);
        }

        @Override
        public TabData[] newArray(int size) {
            return new TabData[size];
        }
    };

    /**
     * Field order here must match writeToParcel: two strings, then indexWithMore before
     * indexWithoutMore.
     */
    private TabData(Parcel in) {
        tabTitle = in.readString();
        tabIcon = in.readString();
        indexWithMore = in.readInt();
        indexWithoutMore = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabTitle);
        dest.writeString(tabIcon);
        dest.writeInt(indexWithMore);
        dest.writeInt(indexWithoutMore);
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public void setTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    public int getIndexWithMore() {
        return indexWithMore;
    }

    public void setIndexWithMore(int indexWithMore) {
        this.indexWithMore = indexWithMore;
    }

    public int getIndexWithoutMore() {
        return indexWithoutMore;
    }

    public void setIndexWithoutMore(int indexWithoutMore) {
        this.indexWithoutMore = indexWithoutMore;
    }

}
