/*
 * Describes one menu item of a venue: its names and ids, descriptive text, type and parent
 * grouping, price strings and a nested list of Price entries, filled by Gson from the JSON keys in
 * the annotations. As a Parcelable, writeToParcel emits twelve strings followed by the prices
 * list. The package-private constructor, reached through CREATOR, reads them back in exactly that
 * order. Fields without a public setter are assigned directly inside that constructor.
 */
package com.zalvilix.purpllesalon.model.VenueMenu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VenueMenu implements Parcelable {

    @SerializedName(value = "offer_id")
    @Expose
    private String offerId;

    @SerializedName(value ="parent_id")
    @Expose
    private String parentId;

    @SerializedName(value ="type_id")
    @Expose
    private String typeId;

    @SerializedName(value ="type_name")
    @Expose
    private String typeName;

    @SerializedName(value = "name")
    @Expose
    private String name;

    @SerializedName(value = "short_description")
    @Expose
    private String shortDescription;

    @SerializedName(value = "description")
    @Expose
    private String description;

    @SerializedName(value = "products")
    @Expose
    private String products;

    @SerializedName(value = "price")
    @Expose
    private String price;

    @SerializedName(value = "clean_price")
    @Expose
    private String cleanPrice;

    @SerializedName(value = "price_type")
    @Expose
    private String priceType;

    @SerializedName(value = "order")
    @Expose
    private String order;

    @SerializedName(value = "parent_name")
    @Expose
    private String parentName;

    /**
     * getPrices returns this list object itself rather than a copy, so a caller that modifies it
     * changes this menu's prices.
     */
    @SerializedName(value = "prices")
    @Expose
    private List<Price> prices = new ArrayList<>();

    public String getOfferId() {
        return offerId;
    }


    public String getParentId() {
        return parentId;
    }


    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDescription() {
        return shortDescription;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCleanPrice() {
        return cleanPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getParentName() {
        return parentName;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public void setPrices(List<Price> prices) {
        this.prices = prices;
    }

    /**
     * Reads values in the same order writeToParcel writes them. All twelve leading values are
     * strings and nothing in the parcel tells them apart, so swapping two reads would put each
     * value in the wrong field without any error.
     */
    VenueMenu(Parcel parcel) {
        this.offerId = parcel.readString();
        this.parentId = parcel.readString();
        this.setTypeId(parcel.readString());
        this.typeName = parcel.readString();
        this.setName(parcel.readString());
        this.shortDescription = parcel.readString();
        this.setDescription(parcel.readString());
        this.setProducts(parcel.readString());
        this.cleanPrice = parcel.readString();
        this.priceType = parcel.readString();
        this.setOrder(parcel.readString());
        this.parentName = parcel.readString();
        // readList appends into this fresh list and uses Price's class loader to resolve the class
        // name writeList stored for each element, which is then rebuilt through Price.CREATOR. A
        // null prices list is written as length -1 and comes back here as an empty list.
        List<Price> prices = new ArrayList<>();
        parcel.readList(prices, Price.class.getClassLoader());
        this.setPrices(prices);
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract for the constructor above; any new field has to be added to
     * both at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(offerId);
        parcel.writeString(parentId);
        parcel.writeString(typeId);
        parcel.writeString(typeName);
        parcel.writeString(name);
        parcel.writeString(shortDescription);
        parcel.writeString(description);
        parcel.writeString(products);
        parcel.writeString(cleanPrice);
        parcel.writeString(priceType);
        parcel.writeString(order);
        parcel.writeString(parentName);
        parcel.writeList(prices);
    }

    /**
     * Delegates to the package-private constructor, so outside this package a VenueMenu can only
     * be rebuilt from a parcel through this creator.
     */
    public static final Parcelable.Creator<VenueMenu> CREATOR = new Parcelable.Creator<VenueMenu>() {
        @Override
        public VenueMenu createFromParcel(Parcel parcel) {
            return new VenueMenu(parcel);
        }

        @Override
        public VenueMenu[] newArray(int i) {
            return new VenueMenu[i];
        }
    };

}
