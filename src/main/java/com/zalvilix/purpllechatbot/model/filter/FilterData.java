/*
 * Describes one filter section: a title and subtitle, a view type string, and the FilterItem
 * entries it offers, parsed from the JSON keys "title", "subtitle", "view_type" and "data". It is
 * parcelled by writing the three strings and then the list, and the parcel constructor reads them
 * back in that sequence.
 */
package com.zalvilix.purpllechatbot.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FilterData implements Parcelable {

    @Expose
    @SerializedName("title")
    private String filterHeader;

    /**
     * Starts as an empty list so the parcel constructor has a list to fill; readList adds entries
     * to the list it is given rather than replacing it.
     */
    @Expose
    @SerializedName("data")
    private List<FilterItem> filterItems = new ArrayList<>();

    @Expose
    @SerializedName("view_type")
    private String viewType;

    @Expose
    @SerializedName("subtitle")
    private String filterSubTitle;

    public static final Creator<FilterData> CREATOR = new Creator<FilterData>() {
        @Override
        public FilterData createFromParcel(Parcel in) {
            return new FilterData(in);
        }

        @Override
        public FilterData[] newArray(int size) {
            return new FilterData[size];
        }
    };

    /**
     * Reads must follow the exact order writeToParcel uses (header, view type, subtitle, items);
     * changing one side alone shifts every later field.
     */
    private FilterData(Parcel in) {
        filterHeader = in.readString();
        viewType = in.readString();
        filterSubTitle = in.readString();
        // Passes the FilterItem class loader so each element written by writeList can be rebuilt
        // through its CREATOR.
        in.readList(filterItems, FilterItem.class.getClassLoader());

    }


    /**
     * The three strings are written here, followed by filterItems.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filterHeader);
        dest.writeString(viewType);
        dest.writeString(filterSubTitle);
        dest.writeList(filterItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getFilterHeader() {
        return filterHeader;
    }

    public void setFilterHeader(String filterHeader) {
        this.filterHeader = filterHeader;
    }

    public List<FilterItem> getFilterItems() {
        return filterItems;
    }

    /**
     * Replaces the list reference without copying, so later getFilterItems calls return the
     * caller's own list object.
     */
    public void setFilterItems(List<FilterItem> filterItems) {
        this.filterItems = filterItems;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getFilterSubTitle() {
        return filterSubTitle;
    }

    public void setFilterSubTitle(String filterSubTitle) {
        this.filterSubTitle = filterSubTitle;
    }

}
