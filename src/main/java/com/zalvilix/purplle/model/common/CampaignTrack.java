/*
 * Read-only holder filled from JSON by Gson: the "url_widget" key maps to urlWidget, "status"
 * binds by field name, and neither field has a setter.
 */
package com.zalvilix.purplle.model.common;

import com.google.gson.annotations.SerializedName;

public class CampaignTrack {

    private String status;
    @SerializedName("url_widget")
    private UrlWidget urlWidget;

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @return
     *     The urlWidget
     */
    public UrlWidget getUrlWidget() {
        return urlWidget;
    }

}
