/*
 * Gson fills a chat entry point from snake_case keys: a deep link, a plain link, icon class and
 * code, display text and a show flag. All six values are read-only after parsing.
 */
package com.zalvilix.purplle.model.orderDetails;

import com.google.gson.annotations.SerializedName;

public class ChatOption {

    @SerializedName("deep_link")
    private String deepLink;

    @SerializedName("icon_class")
    private String iconClass;

    @SerializedName("icon_code")
    private String iconCode;

    /**
     * A boxed Integer, so a reply without "is_show" leaves null. Comparing getIsShow() with an int
     * literal unboxes it and then throws NullPointerException.
     */
    @SerializedName("is_show")
    private Integer isShow;

    @SerializedName("link")
    private String link;

    @SerializedName("text")
    private String text;

    public String getDeepLink() {
        return deepLink;
    }

    public String getIconClass() {
        return iconClass;
    }

    public String getIconCode() {
        return iconCode;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }
}
