/*
 * Holds the deeplink and weblink of a notification entry.
 */
package com.zalvilix.purplle.model.notification;

public class Target {

    private String deeplink;

    private String weblink;

    public String getDeeplink() {
        return deeplink;
    }

    public String getWeblink() {
        return weblink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setWeblink(String weblink) {
        this.weblink = weblink;
    }

    /**
     * Prints both links under a ClassPojo label, weblink first; a null link appears as the text
     * null.
     */
    @Override
    public String toString() {
        return "ClassPojo [weblink = " + weblink + ", deeplink = " + deeplink + "]";
    }
}
