/*
 * Represents one hashtag (id, display text, slug and target link) as parsed by Gson. It implements
 * Serializable, and with no serialVersionUID declared the JVM derives one from the class shape, so
 * adding or renaming fields changes it.
 */
package com.zalvilix.purplle.model.story;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class HashTag implements Serializable {

    @SerializedName("hashtag_id")
    private String hashTagId;

    @SerializedName("text")
    private String text;

    @SerializedName("slug")
    private String slug;

    /**
     * The JSON key "target" fills the field named link.
     */
    @SerializedName("target")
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
