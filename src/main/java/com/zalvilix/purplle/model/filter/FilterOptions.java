/*
 * Parcelable option inside a filter group, as held in the options and top_picks lists of
 * FilterDetails, carrying display strings, a selection flag kept as a String, price bounds and a
 * product count. Gson fills the annotated int fields from the min, max, selected_min,
 * selected_max, count and isCountHide keys. No equals or hashCode is defined, so comparisons use
 * object identity.
 */
package com.zalvilix.purplle.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FilterOptions implements Parcelable {
    /**
     * These eight Strings are written to a Parcel together with isCountHide and nothing else.
     */
    private String name, displayValue, value, showCount, isSelected, displayText, displayImage, displayColorCode;
    @SerializedName("min")
    private int minPrice;
    @SerializedName("max")
    private int maxPrice;
    @SerializedName("selected_min")
    private int selectedMininum;
    @SerializedName("selected_max")
    private int selectedMaximum;
    @SerializedName("count")
    private int productsCount;
    @SerializedName("isCountHide")
    private int isCountHide;

    public String getName() {
        return name;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getValue() {
        return value;
    }

    /**
     * Despite its name, this returns the raw isSelected String rather than a boolean, so callers
     * compare its text themselves.
     */
    public String isSelected() {
        return isSelected;
    }

    public String getShowCount() {
        return showCount;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public String getDisplayColorCode() {
        return displayColorCode;
    }

    public void setDisplayColorCode(String displayColorCode) {
        this.displayColorCode = displayColorCode;
    }

    public int getSelectedMininum() {
        return selectedMininum;
    }

    public int getSelectedMaximum() {
        return selectedMaximum;
    }

    public void setSelectedMininum(int selectedMininum) {
        this.selectedMininum = selectedMininum;
    }

    public void setSelectedMaximum(int selectedMaximum) {
        this.selectedMaximum = selectedMaximum;
    }

    public int getProductsCount() {
        return productsCount;
    }

    public void setProductsCount(int productsCount) {
        this.productsCount = productsCount;
    }

    /**
     * getIsCountHide has no setter; the value comes only from JSON or a Parcel.
     */
    public int getIsCountHide() {
        return isCountHide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the eight Strings in declaration order, then isCountHide; the Parcel constructor
        // reads in exactly this order, so both must change together.
        parcel.writeString(name);
        parcel.writeString(displayValue);
        parcel.writeString(value);
        parcel.writeString(showCount);
        parcel.writeString(isSelected);
        parcel.writeString(displayText);
        parcel.writeString(displayImage);
        parcel.writeString(displayColorCode);
        // minPrice, maxPrice, selectedMininum, selectedMaximum and productsCount are not written,
        // so an option rebuilt from a Parcel has them all at 0.
        parcel.writeInt(isCountHide);
    }

    /**
     * Android uses CREATOR to rebuild options, as FilterDetails does through createTypedArrayList.
     */
    public static final Creator<FilterOptions> CREATOR = new Creator<FilterOptions>() {
        @Override
        public FilterOptions createFromParcel(Parcel source) {
            return new FilterOptions(source);
        }

        @Override
        public FilterOptions[] newArray(int size) {
            return new FilterOptions[size];
        }
    };

    /**
     * The only constructor the class declares, so code creating an option with new must supply a
     * Parcel.
     */
    public FilterOptions(Parcel in) {
        name = in.readString();
        displayValue = in.readString();
        value = in.readString();
        showCount = in.readString();
        isSelected = in.readString();
        displayText = in.readString();
        displayImage = in.readString();
        displayColorCode = in.readString();
        // isCountHide is read last, mirroring its last place in writeToParcel.
        isCountHide = in.readInt();
    }
}
