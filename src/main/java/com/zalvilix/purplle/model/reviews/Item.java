package com.zalvilix.purplle.model.reviews;

import com.google.gson.annotations.SerializedName;

/** The product a review answer is about: which of the add-to-bag and wishlist actions the reviews screen offers. */
public class Item {

    @SerializedName("show_add_to_cart")
    private boolean showAddToCart;

    @SerializedName("show_add_to_wishlist")
    private boolean showAddToWishlist;

    public boolean isShowAddToCart() {
        return showAddToCart;
    }

    public boolean isShowAddToWishlist() {
        return showAddToWishlist;
    }
}
