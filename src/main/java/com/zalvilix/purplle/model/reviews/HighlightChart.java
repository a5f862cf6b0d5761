/*
 * Holds the two highlight lists of a review summary and rebuilds them from a Parcel through
 * CREATOR; the only constructor takes a Parcel.
 */
package com.zalvilix.purplle.model.reviews;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The highlight tags of a product's reviews (pros); prosListItems is the list the tag row shows.
 * Parcelable, as the reviews screen returns it to the product page.
 */
public class HighlightChart implements Parcelable {
    private ArrayList<HighlightChartItem> pros;
    private ArrayList<HighlightChartItem> prosListItems;

    /**
     * Reads pros before prosListItems, the order writeToParcel writes them. Each list is rebuilt
     * item by item through HighlightChartItem.CREATOR, and a list written as null comes back null.
     */
    protected HighlightChart(Parcel in) {
        pros = in.createTypedArrayList(HighlightChartItem.CREATOR);
        prosListItems = in.createTypedArrayList(HighlightChartItem.CREATOR);
    }

    public static final Creator<HighlightChart> CREATOR = new Creator<HighlightChart>() {
        @Override
        public HighlightChart createFromParcel(Parcel in) {
            return new HighlightChart(in);
        }

        @Override
        public HighlightChart[] newArray(int size) {
            return new HighlightChart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(pros);
        dest.writeTypedList(prosListItems);
    }

    public ArrayList<HighlightChartItem> getPros() {
        return pros;
    }

    public ArrayList<HighlightChartItem> getProsListItems() {
        return prosListItems;
    }

    /**
     * prosListItems is the only list with a setter, so the tag row's list can be replaced without
     * touching pros.
     */
    public void setProsListItems(ArrayList<HighlightChartItem> prosListItems) {
        this.prosListItems = prosListItems;
    }
}
