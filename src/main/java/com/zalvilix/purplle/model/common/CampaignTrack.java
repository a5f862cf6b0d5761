package com.zalvilix.purplle.model.common;

import ne.b_2;

/**
 * Read-only holder: with no setters or constructor, status and urlWidget stay null unless set
 * reflectively.
 */
public class CampaignTrack {

    private String status;
    @b_2("url_widget")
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
