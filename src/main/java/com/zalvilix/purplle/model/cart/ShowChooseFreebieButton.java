/*
 * Holds the data for a choose-freebie button: an API URL, a page URL, a button text and a freebie
 * deeplink. Each field has a plain getter and setter.
 */
package com.zalvilix.purplle.model.cart;

import com.google.gson.annotations.SerializedName;

public class ShowChooseFreebieButton {
    
    private String apiurl;

    /**
     * Filled from the JSON key "freebie_deeplink"; the other fields use their own names as keys.
     */
    @SerializedName("freebie_deeplink")
    private String freebieDeeplink;
    
    private String pageurl;
    
    private String text;

    public String getApiurl() {
        return apiurl;
    }

    public String getFreebieDeeplink() {
        return freebieDeeplink;
    }

    public String getPageurl() {
        return pageurl;
    }

    public String getText() {
        return text;
    }

    public void setApiurl(String apiurl) {
        this.apiurl = apiurl;
    }

    public void setFreebieDeeplink(String freebieDeeplink) {
        this.freebieDeeplink = freebieDeeplink;
    }

    public void setPageurl(String pageurl) {
        this.pageurl = pageurl;
    }

    public void setText(String text) {
        this.text = text;
    }
}
