/*
 * Describes one button: its label, an action string and an API URL read from "api_url", each with
 * a getter and setter and no validation.
 */
package com.zalvilix.purplle.model.cart;

import com.google.gson.annotations.SerializedName;

public class ButtonArray {
    private String text;
    private String action;
    @SerializedName("api_url")
    private String apiUrl;

    public String getAction() {
        return action;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getText() {
        return text;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setText(String text) {
        this.text = text;
    }
}
