/*
 * Holds text, images and link targets for one entry; the public fields use snake_case names, so
 * Gson matches keys such as m_image and link_deeplink without annotations, and callers may read
 * them directly or through getters.
 */
package com.zalvilix.purplle.model.cart;

public class Item {

    public String text;
    public String m_image;
    public String d_image;
    public String sub_text;
    public String link_url;
    public String link_deeplink;

    public String getD_image() {
        return d_image;
    }

    public String getLink_deeplink() {
        return link_deeplink;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getM_image() {
        return m_image;
    }

    public String getSub_text() {
        return sub_text;
    }

    public String getText() {
        return text;
    }
}
