package com.zalvilix.purplle.model.orderDetails;

import ne.b_2;

public class ChatOption {

    @b_2("deep_link")
    private String deepLink;

    @b_2("icon_class")
    private String iconClass;

    @b_2("icon_code")
    private String iconCode;

    /**
     * A boxed Integer, so it may be null. Comparing getIsShow() with an int unboxes it and throws
     * NullPointerException when it is null.
     */
    @b_2("is_show")
    private Integer isShow;

    @b_2("link")
    private String link;

    @b_2("text")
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
