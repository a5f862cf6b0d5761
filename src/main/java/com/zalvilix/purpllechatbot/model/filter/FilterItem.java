/*
 * Models one filter option group: a title, how it is shown and selected, and its ButtonData
 * choices, plus UI state kept beside them (a numeric view type, a selected position and the chosen
 * items). The state fields have no JSON annotations but are written to parcels with the rest, so a
 * parcelled item keeps its selection. Items compare equal by title ignoring case, and clone gives
 * a shallow copy.
 */
package com.zalvilix.purpllechatbot.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;

import java.util.ArrayList;
import java.util.List;

public class FilterItem implements Parcelable, Cloneable {

    @Expose
    @SerializedName("title")
    private String itemTitle;

    private String subTitle;

    @Expose
    @SerializedName("view_type")
    private String viewType;

    @Expose
    @SerializedName("selection_type")
    private String selectionType;

    @Expose
    @SerializedName("data")
    private List<ButtonData> data = new ArrayList<>();

    private int filterViewType;

    /**
     * Starts at -1, which no list index can equal, and keeps that value until setSelectedPosition
     * is called.
     */
    private int selectedPosition = -1;

    private List<ButtonData> selectedItems = new ArrayList<>();

    public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel in) {
            return new FilterItem(in);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };

    /**
     * Reads the eight fields in the same order writeToParcel writes them; both lists are rebuilt
     * with ButtonData.CREATOR, so a list written as null comes back null rather than empty.
     */
    protected FilterItem(Parcel in) {
        itemTitle = in.readString();
        subTitle = in.readString();
        viewType = in.readString();
        selectionType = in.readString();
        data = in.createTypedArrayList(ButtonData.CREATOR);
        filterViewType = in.readInt();
        selectedPosition = in.readInt();
        selectedItems = in.createTypedArrayList(ButtonData.CREATOR);
    }

    public FilterItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemTitle);
        dest.writeString(subTitle);
        dest.writeString(viewType);
        dest.writeString(selectionType);
        dest.writeTypedList(data);
        dest.writeInt(filterViewType);
        dest.writeInt(selectedPosition);
        dest.writeTypedList(selectedItems);
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(String selectionType) {
        this.selectionType = selectionType;
    }

    public List<ButtonData> getData() {
        return data;
    }

    public void setData(List<ButtonData> data) {
        this.data = data;
    }

    public int getFilterViewType() {
        return filterViewType;
    }

    public void setFilterViewType(int filterViewType) {
        this.filterViewType = filterViewType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public List<ButtonData> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<ButtonData> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FilterItem)) {
            return false;
        }
        FilterItem filterItem = (FilterItem) o;
        // A null title never matches, not even this same item; otherwise titles such as "Shade"
        // and "SHADE" are equal. Only the title is compared.
        return itemTitle != null && itemTitle.equalsIgnoreCase(filterItem.getItemTitle());
    }

    @Override
    public FilterItem clone() {
        FilterItem filterItem = null;
        try {
            // Object.clone copies field values only, so the clone shares the data and
            // selectedItems lists with this item and adding to one list shows in both. The class
            // implements Cloneable, so the catch branch, which would return null, is not reached.
            filterItem = (FilterItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return filterItem;
    }
}
