/*
 * Describes one variant group, with its type, id, display labels, count, value, display type,
 * selected position, a variants URL and the items it contains, as Gson fills them from JSON.
 * Parcelable support writes nine scalar fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. Any field added to the parcel form must go into both methods at
 * the same position, or every value after it shifts.
 */
package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VariantsItem implements Parcelable {

    @SerializedName("groupType")
    private String groupType;

    @SerializedName("groupDisplayText")
    private String groupDisplayText;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("count")
    private int count;

    @SerializedName("groupValue")
    private String groupValue;

    @SerializedName("groupDisplayTextPlural")
    private String groupDisplayTextPlural;

    @SerializedName("variantsUrl")
    private String variantsUrl;

    @SerializedName("groupDisplayType")
    private String groupDisplayType;

    /**
     * selectedIndex and count are primitives, so a missing key leaves them at 0 rather than null;
     * code that reads selectedIndex cannot tell an absent value from an explicit 0.
     */
    @SerializedName("selectedIndex")
    private int selectedIndex;

    @SerializedName("items")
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
     * The reads run string, string, string, int, then four strings and a final int; this must
     * match writeToParcel exactly.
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
     * Writes count as an int right after groupId and writes selectedIndex last, which are the
     * positions where the constructor reads them.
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
