/*
 * Groups the variant options for an item: an Ingredients block, a list of tabs and a Quantity
 * block. Gson fills them from JSON. The class implements Parcelable through a CREATOR that
 * delegates to the Parcel constructor.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Variants implements Parcelable {
    /**
     * A response keyed Shades fills this same field, because Gson accepts either key.
     */
    @SerializedName(value = "Ingredients" , alternate = "Shades")
    private Ingredients ingredients;

    @SerializedName("tabs")
    private List<TabsItem> tabs;

    /**
     * Parsed from the capitalised JSON key Quantities.
     */
    @SerializedName("Quantities")
    private Quantity quantity;

    public Variants(Parcel in) {
    }

    public static final Creator<Variants> CREATOR = new Creator<Variants>() {
        @Override
        public Variants createFromParcel(Parcel in) {
            return new Variants(in);
        }

        @Override
        public Variants[] newArray(int size) {
            return new Variants[size];
        }
    };

    public Ingredients getIngredients() {
        return ingredients;
    }

    public Quantity getQuantity() {
        return quantity;
    }

    public List<TabsItem> getTabs() {
        return tabs;
    }

    public void setIngredients(Ingredients ingredients) {
        this.ingredients = ingredients;
    }

    public void setQuantity(Quantity quantity) {
        this.quantity = quantity;
    }

    public void setTabs(List<TabsItem> tabs) {
        this.tabs = tabs;
    }

    /**
     * Relies on each nested type's own toString; null members print as null.
     */
    @Override
    public String toString() {
        return
                "Variants{" +
                        "ingredients = '" + ingredients + '\'' +
                        ",tabs = '" + tabs + '\'' +
                        ",quantity = '" + quantity + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
