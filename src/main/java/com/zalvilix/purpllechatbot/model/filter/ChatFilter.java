/*
 * Holds one filter tab: its header data and the filter content shown under it, mapped from the
 * JSON keys "tab" and "data" and passed between Android components as a Parcelable. writeToParcel
 * and the private parcel constructor must handle the two nested objects in the same sequence.
 */
package com.zalvilix.purpllechatbot.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatFilter implements Parcelable {

    @Expose
    @SerializedName("tab")
    private TabData tabData;

    @Expose
    @SerializedName("data")
    private FilterData filterData;

    public static final Creator<ChatFilter> CREATOR = new Creator<ChatFilter>() {
        @Override
        public ChatFilter createFromParcel(Parcel in) {
            return new ChatFilter(in);
        }

        @Override
        public ChatFilter[] newArray(int size) {
            return new ChatFilter[size];
        }
    };

    /**
     * Reads the tab data first and the filter data second, matching writeToParcel; each read
     * passes that type's class loader so the nested CREATOR can be found.
     */
    private ChatFilter(Parcel in) {
        tabData = in.readParcelable(TabData.class.getClassLoader());
        filterData = in.readParcelable(FilterData.class.getClassLoader());
    }

    public ChatFilter(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(tabData, flags);
        dest.writeParcelable(filterData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TabData getTabData() {
        return tabData;
    }

    public void setTabData(TabData tabData) {
        this.tabData = tabData;
    }

    public FilterData getFilterData() {
        return filterData;
    }

    public void setFilterData(FilterData filterData) {
        this.filterData = filterData;
    }

}
