/*
 * Parcelable, cloneable description of one filter group: its name, request parameter, display
 * settings, slug, an options list and a top_picks list. writeToParcel and the private Parcel
 * constructor must keep the same field order, and CREATOR is what Android calls to rebuild an
 * instance. Equality and hash use only type, ignoring letter case, through
 * FilterParentItem.caseInsensitiveHash.
 */
package com.zalvilix.purplle.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FilterDetails implements Parcelable, Cloneable {
    private String name, parameter, displayType, type, displayText, displayImage, selectedPosition, slug;
    private ArrayList<FilterOptions> options;
    @SerializedName("top_picks")
    private ArrayList<FilterOptions> topPicks;
    /**
     * isHide has no accessor here; it travels only through the Parcel.
     */
    private int isHide;

    public String getName() {
        return name;
    }

    public String getParameter() {
        return parameter;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getType() {
        return type;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public String getSelectedPosition() {
        return selectedPosition;
    }

    public ArrayList<FilterOptions> getOptions() {
        return options;
    }

    public String getSlug() {
        return slug;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public void setSelectedPosition(String selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOptions(ArrayList<FilterOptions> options) {
        this.options = options;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is name, parameter, displayType, type, displayText, displayImage,
        // selectedPosition, options, isHide, slug; the constructor reads the same sequence, so a
        // new field must go at the same spot in both. topPicks is not written, so a copy read back
        // from a Parcel has topPicks null.
        parcel.writeString(name);
        parcel.writeString(parameter);
        parcel.writeString(displayType);
        parcel.writeString(type);
        parcel.writeString(displayText);
        parcel.writeString(displayImage);
        parcel.writeString(selectedPosition);
        // Each FilterOptions is flattened by its own writeToParcel; a null list is written as a
        // marker that createTypedArrayList reads back as null.
        parcel.writeTypedList(options);
        parcel.writeInt(isHide);
        parcel.writeString(slug);
    }

    public static final Creator<FilterDetails> CREATOR = new Creator<FilterDetails>() {
        @Override
        public FilterDetails createFromParcel(Parcel source) {
            return new FilterDetails(source);
        }

        @Override
        public FilterDetails[] newArray(int size) {
            return new FilterDetails[size];
        }
    };

    private FilterDetails(Parcel in) {
        name = in.readString();
        parameter = in.readString();
        displayType = in.readString();
        type = in.readString();
        displayText = in.readString();
        displayImage = in.readString();
        selectedPosition = in.readString();
        // Uses FilterOptions.CREATOR, so each option passes through the FilterOptions Parcel
        // constructor.
        options = in.createTypedArrayList(FilterOptions.CREATOR);
        isHide = in.readInt();
        slug = in.readString();
    }

    public FilterDetails() {
    }

    @Override
    public FilterDetails clone() {
        FilterDetails filterDetails = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares the options and topPicks
            // lists with the source; editing a list through one shows in the other.
            filterDetails = (FilterDetails) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Null only if super.clone threw, which Object.clone does only for classes not
        // implementing Cloneable.
        return filterDetails;
    }

    public ArrayList<FilterOptions> getTopPicks() {
        return topPicks;
    }

    public void setTopPicks(ArrayList<FilterOptions> topPicks) {
        this.topPicks = topPicks;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FilterDetails)) {
            return false;
        }
        FilterDetails ref = (FilterDetails) obj;
        if (ref.getType() == null) {
            return this.type == null;
        }
        // For example, types "Brand" and "brand" are equal; a null type equals only another null
        // type.
        return ref.getType().equalsIgnoreCase(this.type);
    }

    @Override
    public int hashCode() {
        // A null type hashes to 0; types equal under equalsIgnoreCase get the same
        // case-insensitive hash.
        return type != null ? FilterParentItem.caseInsensitiveHash(type) : 0;
    }
}
