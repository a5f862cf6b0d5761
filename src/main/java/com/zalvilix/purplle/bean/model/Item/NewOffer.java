/*
 * An offer banner entry that Gson fills from JSON and that can share a list with other MergedItem
 * types. It holds the image, title, target, deep link, position, column span, distance, aspect
 * ratio and a visibility id. position, col_span and distance stay Strings, so layout code parses
 * them.
 */
package com.zalvilix.purplle.bean.model.Item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewOffer extends MergedItem implements Serializable{

    @Expose
    @SerializedName("offerImage")
    private String offerImage;


    public String getDeepLink() {
        return deepLink;
    }

    @Expose
    @SerializedName("offerTarget")
    private NewOfferTarget offerTarget;
    @Expose
    @SerializedName("offerTitle")
    private String offerTitle;

    public String getPosition() {
        return position;
    }

    @Expose
    @SerializedName("position")
    private String position;

    public String getColSpan() {
        return colSpan;
    }

    @Expose
    @SerializedName("col_span")
    private String colSpan;

    public String getDistance() {
        return distance;
    }

    @Expose
    @SerializedName("link")
    private String deepLink;

    @Expose
    @SerializedName("distance")
    private String distance;

    /**
     * When the JSON has no aspect_ratio key, Gson leaves this at 0.0f, so callers dividing by it
     * should handle zero.
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    @Expose
    @SerializedName("aspect_ratio")
    private float aspectRatio;

    public String getVisibilityId() {
        return visibilityId;
    }

    private String slot;

    public String getSlot() {
        return slot;
    }

    @SerializedName("visibility_id")
    private String visibilityId;

    /**
     * Starts false and changes only through setImpressionSent.
     */
    private boolean isImpressionSent;

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public NewOfferTarget getOfferTarget() {
        return offerTarget;
    }

    public String getOfferTitle() {
        return offerTitle;
    }
}
