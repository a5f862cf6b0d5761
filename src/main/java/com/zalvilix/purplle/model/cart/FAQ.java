/*
 * Holds one question with its Answer and link targets parsed from JSON, plus an expanded flag that
 * callers change through setExpanded.
 */
package com.zalvilix.purplle.model.cart;

import com.google.gson.annotations.SerializedName;

public class FAQ {

    private String question;
    private Answer answer;
    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("deeplink")
    private String deeplink;
    /**
     * Has no key annotation, so it stays false after parsing unless the JSON has an isExpanded
     * key; only setExpanded changes it afterwards.
     */
    private boolean isExpanded;

    public Answer getAnswer() {
        return answer;
    }

    public String getLinkDeeplink() {
        return deeplink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
