package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ne.b_2;

/**
 * Variant group. Nine scalar fields cross the parcel; items is not written, so it is null after
 * unparceling.
 */
public class VariantsItem implements Parcelable {

    @b_2("groupType")
    private String groupType;

    @b_2("groupDisplayText")
    private String groupDisplayText;

    @b_2("groupId")
    private String groupId;

    @b_2("count")
    private int count;

    @b_2("groupValue")
    private String groupValue;

    @b_2("groupDisplayTextPlural")
    private String groupDisplayTextPlural;

    @b_2("variantsUrl")
    private String variantsUrl;

    @b_2("groupDisplayType")
    private String groupDisplayType;

    @b_2("selectedIndex")
    private int selectedIndex;

    @b_2("items")
    private List<ItemsItem> items;
    public static final Creator<VariantsItem> CREATOR = new Creator<VariantsItem>() {
        @Override
        public VariantsItem createFromParcel(Parcel source) {
            return new VariantsItem(source);
        }

        @Override
        public VariantsItem[] newArray(int size) {
            return new VariantsItem[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes: seven strings and two ints interleaved, with
     * count fourth and selectedIndex last. Any reordering shifts every later field, and reading an
     * int where a string was written corrupts the rest.
     */
    public VariantsItem(Parcel in) {
        this.groupType = in.readString();
        this.groupDisplayText = in.readString();
        this.groupId = in.readString();
        this.count = in.readInt();
        this.groupValue = in.readString();
        this.groupDisplayTextPlural = in.readString();
        this.variantsUrl = in.readString();
        this.groupDisplayType = in.readString();
        this.selectedIndex = in.readInt();
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupDisplayText() {
        return groupDisplayText;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getCount() {
        return count;
    }

    public String getGroupValue() {
        return groupValue;
    }

    public String getGroupDisplayTextPlural() {
        return groupDisplayTextPlural;
    }

    public String getVariantsUrl() {
        return variantsUrl;
    }

    public String getGroupDisplayType() {
        return groupDisplayType;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<ItemsItem> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be appended here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupType);
        dest.writeString(this.groupDisplayText);
        dest.writeString(this.groupId);
        dest.writeInt(this.count);
        dest.writeString(this.groupValue);
        dest.writeString(this.groupDisplayTextPlural);
        dest.writeString(this.variantsUrl);
        dest.writeString(this.groupDisplayType);
        dest.writeInt(this.selectedIndex);
    }

}
