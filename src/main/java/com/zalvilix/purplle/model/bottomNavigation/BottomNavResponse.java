/*
 * Gson target for a bottom-navigation reply: a status string, an identifier and the list of
 * navigation entries, each read and replaced through plain getters and setters.
 */
package com.zalvilix.purplle.model.bottomNavigation;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BottomNavResponse {

    private String status;

    /**
     * Gson fills this from the "x_id" JSON key, which the field name alone would not match.
     */
    @SerializedName("x_id")
    private String xId;

    private List<NavigationItem> navigation;

    public List<NavigationItem> getNavigation() {
        return navigation;
    }

    public String getStatus() {
        return status;
    }

    public String getxId() {
        return xId;
    }

    public void setNavigation(List<NavigationItem> navigation) {
        this.navigation = navigation;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

}
