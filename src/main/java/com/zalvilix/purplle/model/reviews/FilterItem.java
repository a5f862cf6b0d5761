/*
 * Carries one filter row as plain fields with getters and setters, and copies all eight fields
 * into a Parcel and back so the row can pass between screens. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with the same types, because a Parcel
 * stores values by position, not by name.
 */
package com.zalvilix.purplle.model.reviews;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a filter list (review filters, listing filter values): what it shows, the value it sends,
 * the row layout (displayType) and whether it is checked. Parcelable, as the product page opens the
 * reviews screen with the chosen filter.
 */
public class FilterItem implements Parcelable {

    private String name;
    private String displayText;
    private String displayImage;
    private int displayType;
    private String value;
    private String parameter;
    /**
     * Kept as a String, so it is written and read with writeString like the text fields rather
     * than as an int.
     */
    private String selectedPosition;
    private boolean checked;

    public FilterItem() {
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order. A new field has to be added
     * at the same place in both methods, or every later value is read into the wrong field.
     */
    protected FilterItem(Parcel in) {
        name = in.readString();
        displayText = in.readString();
        displayImage = in.readString();
        displayType = in.readInt();
        value = in.readString();
        parameter = in.readString();
        selectedPosition = in.readString();
        // checked travels as the single byte written below: 1 reads back as true and 0 as false.
        checked = in.readByte() != 0;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(displayText);
        dest.writeString(displayImage);
        dest.writeInt(displayType);
        dest.writeString(value);
        dest.writeString(parameter);
        dest.writeString(selectedPosition);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(String selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
