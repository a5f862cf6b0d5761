/*
 * Plain holder for a web event's action, value, message and image URL, exposed only through
 * getters.
 */
package com.zalvilix.purplle.model.Webview;

public class WebViewEventData {

    private String action;

    private String value;

    private String image_url;

    private String message;

    public String getAction() {
        return action;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getMessage() {
        return message;
    }

    public String getValue() {
        return value;
    }
}
