/*
 * Carries a group of selectable variants: group labels and display settings, a selected index, a
 * typed list of Variant items, URL strings, an optional TryOnView and a count. Gson fills it from
 * JSON through the no-argument constructor, and several fields accept either a snake_case or a
 * camelCase key. It is also Parcelable: writeToParcel and the Parcel constructor move the same
 * thirteen values in the same order, so the two must change together, or fields shift when read
 * back.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MultipleVariants implements Parcelable{

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray returns an array of the
     * given size with every slot null.
     */
    public static final Creator<MultipleVariants> CREATOR = new Creator<MultipleVariants>() {
        @Override
        public MultipleVariants createFromParcel(Parcel in) {
            return new MultipleVariants(in);
        }

        @Override
        public MultipleVariants[] newArray(int size) {
            return new MultipleVariants[size];
        }
    };
    /**
     * The alternate key lets either group_type or groupType fill this field; if both appear, the
     * one Gson reads last wins.
     */
    @SerializedName(value = "group_type",alternate = { "groupType" })
    private String groupType;
	
	@SerializedName("groupId")
    private String groupId;
    
    @SerializedName(value = "group_display_type",alternate = { "groupDisplayType" })
    private String groupDisplayType;
    
    /**
     * The field's name begins with get, which is why its accessor is getGetGroupDisplayText. The
     * JSON keys come from the annotation, not from this name.
     */
    @SerializedName(value = "group_display_text",alternate = { "groupDisplayText" })
	private String getGroupDisplayText;

    @SerializedName("groupDisplaySelectedSize")
    private String groupDisplaySelectedSize;
	
	/**
	 * Gson leaves 0 when neither key is present, and 0 is also a valid index, so a missing value
	 * reads as index 0.
	 */
	@SerializedName(value = "selected_index",alternate = { "selectedIndex" })
	private int selectedIndex;
	
	@SerializedName("items")
    private ArrayList<Variant> items;

	@SerializedName("item_variant_text")
	private String itemVariantText;

	@SerializedName("visible_count")
	private String visibleCount;

	@SerializedName("variants_urls")
	private String variantsUrl;

	@SerializedName("variants_urls2")
	private String variantsUrl2;

	/**
	 * This field has no annotation, so Gson matches the key tryOnViewV4 exactly as the field is
	 * spelled.
	 */
	private TryOnView tryOnViewV4;
	
	/**
	 * currentCount is written to the parcel last, after tryOnViewV4, and read back in that order.
	 */
	@SerializedName("current_count")
	private int currentCount;

	
	
	/**
	 * @return the current_count
	 */
	public int getCurrentCount() {
		return currentCount;
	}


	/**
	 * @return the groupType
	 */
	public String getGroupType() {
		return groupType;
	}
	
	/**
	 * @return the groupId
	 */
	public String getGroupId() {
		return groupId;
	}

	/**
	 * @return the groupDisplayType
	 */
	public String getGroupDisplayType() {
		return groupDisplayType;
	}
	
	public String getGetGroupDisplayText() {
		return getGroupDisplayText;
	}


	public String getGroupDisplaySelectedSize() {
		return groupDisplaySelectedSize;
	}


	/**
	 * @return the selectedIndex
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	
	/**
	 * @return the items
	 */
	public ArrayList<Variant> getItems() {
		return items;
	}


	/**
	 * @param groupDisplayType the groupDisplayType to set
	 */
	public void setGroupDisplayType(String groupDisplayType) {
		this.groupDisplayType = groupDisplayType;
	}
	
	/**
	 * @param selectedIndex the selectedIndex to set
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	
	/**
	 * @param items the items to set
	 */
	public void setItems(ArrayList<Variant> items) {
		this.items = items;
	}

	public String getItemVariantText() {
		return itemVariantText;
	}

	public String getVisibleCount() {
		return visibleCount;
	}

	public String getVariantsUrl() {
		return variantsUrl;
	}

	public String getVariantsUrl2() {
		return variantsUrl2;
	}

	public TryOnView getTryOnViewV4() {
		return tryOnViewV4;
	}

	public void setTryOnViewV4(TryOnView tryOnViewV4) {
		this.tryOnViewV4 = tryOnViewV4;
	}

	@Override
    public int describeContents() {
        return 0;
    }
	
	/**
	 * Reads the values back in the same order writeToParcel wrote them. A null items list or a
	 * null tryOnViewV4 comes back as null, because the writers record the null.
	 */
	public MultipleVariants(Parcel source) {
		groupType = source.readString();
		groupId = source.readString();
		groupDisplayType = source.readString();
		getGroupDisplayText = source.readString();
		groupDisplaySelectedSize = source.readString();
		selectedIndex = source.readInt();
		// Variant.CREATOR rebuilds each element, so Variant must stay Parcelable with a matching
		// CREATOR.
		items = source.createTypedArrayList(Variant.CREATOR);
		itemVariantText = source.readString();
		visibleCount = source.readString();
		variantsUrl = source.readString();
		variantsUrl2 = source.readString();
		// TryOnView's class loader lets the Parcel resolve the class name that writeParcelable
		// recorded.
		tryOnViewV4 = source.readParcelable(TryOnView.class.getClassLoader());
		currentCount = source.readInt();
	}
	
	/**
	 * Gson uses this no-argument constructor; it leaves every field at its default until Gson or
	 * the setters fill it.
	 */
	public MultipleVariants() {
		
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupType);
		dest.writeString(groupId);
		dest.writeString(groupDisplayType);
		dest.writeString(getGroupDisplayText);
		dest.writeString(groupDisplaySelectedSize);
		dest.writeInt(selectedIndex);
		dest.writeTypedList(items);
		dest.writeString(itemVariantText);
		dest.writeString(visibleCount);
		dest.writeString(variantsUrl);
		dest.writeString(variantsUrl2);
		// The flags are passed through, so TryOnView is written with the same flags as this
		// object.
		dest.writeParcelable(tryOnViewV4,flags);
		dest.writeInt(currentCount);
	}

	
	
	
}
