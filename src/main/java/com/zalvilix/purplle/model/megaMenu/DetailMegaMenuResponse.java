/*
 * Top-level mega-menu response. It holds the Menu list together with a status, promotional
 * banners, recommendation results and an x_id value, and exposes them through getters only.
 */
package com.zalvilix.purplle.model.megaMenu;

import com.zalvilix.purplle.model.home.WidgetItems;
import com.zalvilix.purplle.model.recommendation.RecommendationResult;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DetailMegaMenuResponse {

    private ArrayList<Menu> menu;
    private String status;
    /**
     * JSON "promovisibility" fills bannerList.
     */
    @SerializedName("promovisibility")
    private List<WidgetItems> bannerList;

    public List<WidgetItems> getBannerList() {
        return bannerList;
    }

    public List<RecommendationResult> getResult() {
        return result;
    }

    /**
     * Bound from the key "result"; it stays null when the response omits it.
     */
    private List<RecommendationResult> result;

    public ArrayList<Menu> getMenu() {
        return menu;
    }

    public String getStatus() {
        return status;
    }

    /**
     * JSON "x_id" becomes xId.
     */
    @SerializedName("x_id")
    private String xId;

    public String getxId() {
        return xId;
    }
}
