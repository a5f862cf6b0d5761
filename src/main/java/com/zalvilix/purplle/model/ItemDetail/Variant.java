/*
 * Holds one product variant entry parsed by Gson from item-detail JSON: ids, option name and
 * value, prices, stock status, a nested Items widget and a list of child variants of the same
 * type, so entries can form a tree. Many fields accept either a snake_case or a camelCase JSON
 * key. It is Parcelable so it can be passed between Android components. The Parcel constructor and
 * writeToParcel must agree on field order. The setters for name, isSelected and bestValue let
 * callers change those values after parsing.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.model.common.Items;

import java.util.ArrayList;

public class Variant implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("group_id")
    private String groupId;
    /**
     * The alternate key lets Gson fill this field from either naming style of the payload, and the
     * same holds for every field here that declares an alternate.
     */
    @SerializedName(value = "product_id", alternate = "productId")
    private String productId;
    @SerializedName("parent_id")
    private String parentId;

    /**
     * With no annotation, Gson matches the JSON key pricePerUnit by the field name.
     */
    private String pricePerUnit;

    @SerializedName("item_variant_text")
    private String itemVariantText;
    @SerializedName(value = "option_display_name", alternate = "optionDisplayName")
    private String name;
    @SerializedName(value = "option_display_value", alternate = "optionDisplayValue")
    private String optionDisplayValue;

    @SerializedName("color_code")
    private String colorCode;

    @SerializedName(value = "stock_status", alternate = "stockStatus")
    private String stockStatus;
    @SerializedName("discount")
    private String appDiscount;
    /**
     * Kept as an int flag and carried through the parcel with readInt and writeInt.
     */
    @SerializedName(value = "is_selected", alternate = "isSelected")
    private int isSelected;
    @SerializedName(value = "our_price", alternate = "ourPrice")
    private String offerPrice;
    @SerializedName(value = "product_name", alternate = "productName")
    private String productName;

    @SerializedName("group_display_type")
    private String groupDisplayType;

    @SerializedName("item_widget")
    private Items itemWidget;

    /**
     * Child variants of this same type, which lets one entry hold a nested list.
     */
    @SerializedName("items")
    ArrayList<Variant> variantList;

    @SerializedName("variants_urls")
    private String variantsUrl;
    @SerializedName("variants_urls2")
    private String variantsUrl2;

    @SerializedName("ourpricePerUnit")
    private String ourPricePerUnit;

    @SerializedName(value = "group_display_text", alternate = "groupDisplayText")
    private String groupDisplayText;
    @SerializedName("count")
    private String count;

    /**
     * With no annotation, Gson reads a bestValue key if one is present; otherwise the field stays
     * false until setBestValue is called.
     */
    private boolean bestValue;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a field added or moved on
     * only one side shifts every later read. Only the fields listed here travel through a parcel:
     * itemVariantText, groupDisplayText and count are null on the rebuilt object.
     */
    public Variant(Parcel in) {
        id = in.readString();
        groupId = in.readString();
        productId = in.readString();
        parentId = in.readString();
        name = in.readString();
        optionDisplayValue = in.readString();
        colorCode = in.readString();
        stockStatus = in.readString();
        appDiscount = in.readString();
        isSelected = in.readInt();
        offerPrice = in.readString();
        productName = in.readString();
        groupDisplayType = in.readString();
        this.itemWidget = in.readParcelable(Items.class.getClassLoader());
        // Rebuilds each child with this class's own CREATOR. A list written as null by
        // writeTypedList comes back as null.
        variantList = in.createTypedArrayList(CREATOR);
        variantsUrl = in.readString();
        variantsUrl2 = in.readString();
        ourPricePerUnit = in.readString();
        pricePerUnit = in.readString();
        // Any nonzero byte reads back as true.
        bestValue = in.readByte() != 0;
    }

    /**
     * Android's Parcelable factory: createFromParcel delegates to the Parcel constructor, and
     * newArray sizes the arrays used for typed-array reads.
     */
    public static final Creator<Variant> CREATOR = new Creator<Variant>() {
        @Override
        public Variant createFromParcel(Parcel in) {
            return new Variant(in);
        }

        @Override
        public Variant[] newArray(int size) {
            return new Variant[size];
        }
    };

    public String getAppDiscount() {
        return appDiscount;
    }

    public boolean getBestValue() {
        return bestValue;
    }

    public String getCount() {
        return count;
    }

    public String getGroupDisplayText() {
        return groupDisplayText;
    }

    public String getGroupDisplayType() {
        return groupDisplayType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public Items getItem() {
        return itemWidget;
    }

    public String getItemVariantText() {
        return itemVariantText;
    }

    public String getName() {
        return name;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getOptionDisplayValue() {
        return optionDisplayValue;
    }

    public String getOurPricePerUnit() {
        return ourPricePerUnit;
    }

    public String getPricePerUnit() {
        return pricePerUnit;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public ArrayList<Variant> getVariantList() {
        return variantList;
    }

    public String getVariantsUrl() {
        return variantsUrl;
    }


    public String getVariantsUrl2() {
        return variantsUrl2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setBestValue(boolean bestValue) {
        this.bestValue = bestValue;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This write order is the contract the Parcel constructor reads back, so change both together.
     * flags is passed on to the nested Items.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(groupId);
        dest.writeString(productId);
        dest.writeString(parentId);
        dest.writeString(name);
        dest.writeString(optionDisplayValue);
        dest.writeString(colorCode);
        dest.writeString(stockStatus);
        dest.writeString(appDiscount);
        dest.writeInt(isSelected);
        dest.writeString(offerPrice);
        dest.writeString(productName);
        dest.writeString(groupDisplayType);
        dest.writeParcelable(itemWidget, flags);
        dest.writeTypedList(variantList);
        dest.writeString(variantsUrl);
        dest.writeString(variantsUrl2);
        dest.writeString(ourPricePerUnit);
        dest.writeString(pricePerUnit);
        dest.writeByte((byte) (bestValue ? 1 : 0));
    }
}
