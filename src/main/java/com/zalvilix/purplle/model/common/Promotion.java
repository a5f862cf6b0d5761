/*
 * Holds a promotion response, with its status, x_id and list of banners, and a ListingItem banner
 * entry that is the only field with a setter.
 */
package com.zalvilix.purplle.model.common;

import com.zalvilix.purplle.model.home.Banner;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Promotion {
    private ListingItem bannerItem;
    private List<Banner> promotion;
    private String status;
    @SerializedName("x_id")
    private String xId;

    public ListingItem getBannerItem() {
        return bannerItem;
    }

    public List<Banner> getPromotion() {
        return promotion;
    }

    public String getStatus() {
        return status;
    }

    public String getxId() {
        return xId;
    }

    public void setBannerItem(ListingItem bannerItem) {
        this.bannerItem = bannerItem;
    }
}
