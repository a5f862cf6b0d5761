/*
 * Gson model of the menu_bar settings a web page sends. It holds a toolbar title and flags for the
 * logo, profile, offers, search and cart entries.
 */
package com.zalvilix.purplle.model.Webview;

import com.google.gson.annotations.SerializedName;

public class WebViewMenuItems {

    /**
     * As a primitive, this and every other flag here reads as false when its key is missing.
     */
    @SerializedName("show_profile")
    private boolean showProfile;

    @SerializedName("show_offers_menu")
    private boolean showOffersMenu;

    @SerializedName("show_search")
    private boolean showSearch;

    @SerializedName("show_cart")
    private boolean showCart;

    @SerializedName("toolbar_title")
    private String toolbarTitle;

    @SerializedName("show_logo")
    private boolean showLogo;

    public boolean getShowLogo() {
        return showLogo;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public boolean isShowCart() {
        return showCart;
    }

    public boolean isShowOffersMenu() {
        return showOffersMenu;
    }

    public boolean isShowProfile() {
        return showProfile;
    }

    public boolean isShowSearch() {
        return showSearch;
    }
}
