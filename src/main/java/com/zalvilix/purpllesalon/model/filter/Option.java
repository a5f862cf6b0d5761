/*
 * A filter entry that can nest: each Option has a display name, a value, a selected flag and a
 * list of child Options. It is filled by Gson and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR must keep the same field order, display name, value,
 * selected byte and then the children, or reading would shift every later field.
 */
package com.zalvilix.purpllesalon.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A salon-list filter: its name and value, whether it is chosen, and its choices (a filter group holds them in list). */
public class Option implements Parcelable {
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("value")
    private String value;
    @SerializedName("selected")
    private boolean selected;
    /**
     * Starts as an empty list, but Gson puts null here when the JSON has "list": null.
     */
    @SerializedName("list")
    private List<Option> list = new ArrayList<>();

    public String getDisplayName() {
        return displayName;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only setter, so the selection state can be toggled on the UI side without touching the
     * other fields.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Option> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        // Nothing in the object needs special contents flags, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(displayName);
        parcel.writeString(value);
        // The boolean is packed as one byte, 1 for true and 0 for false; createFromParcel treats
        // only 1 as true.
        parcel.writeByte((byte) (selected ? 1 : 0));
        // Each child writes itself through this same method, so a whole tree of options is
        // flattened depth first.
        parcel.writeTypedList(list);
    }

    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel parcel) {
            Option option = new Option();
            option.displayName = parcel.readString();
            option.value = parcel.readString();
            // Must be read in the same position it was written, after the two strings.
            option.selected = parcel.readByte() == 1;
            // Rebuilds the children with this same CREATOR, mirroring writeTypedList above.
            option.list = parcel.createTypedArrayList(Option.CREATOR);
            return option;
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
}
