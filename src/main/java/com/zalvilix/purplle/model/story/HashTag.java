package com.zalvilix.purplle.model.story;

import java.io.Serializable;

import ne.b_2;

/**
 * This class is Serializable, so every field type must stay serializable.
 */
public class HashTag implements Serializable {

    @b_2("hashtag_id")
    private String hashTagId;

    @b_2("text")
    private String text;

    @b_2("slug")
    private String slug;

    /**
     * The key "target" is stored in a field named link.
     */
    @b_2("target")
    private String link;

    public String getHashTagId() {
        return hashTagId;
    }

    public String getLink() {
        return link;
    }

    public String getSlug() {
        return slug;
    }

    public String getText() {
        return text;
    }

    public void setHashTagId(String hashTagId) {
        this.hashTagId = hashTagId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setText(String text) {
        this.text = text;
    }
}
