/*
 * Holds one thread card parsed by Gson: name, id, image URL, the price range as strings, a
 * view-all deep link and an elite flag. isImpressionSent is not annotated and is changed through
 * setImpressionSent. It holds per-instance state that starts false, so every freshly parsed card
 * begins unmarked.
 */
package com.zalvilix.purplle.model.story;

import com.google.gson.annotations.SerializedName;

public class ThreadWidget {

    /**
     * Both prices are strings, such as "199" and "499", so they must be parsed before comparing.
     * In string order, "1000" sorts before "199".
     */
    @SerializedName("max_price")
    private String maxPrice;

    @SerializedName("min_price")
    private String minPrice;

    @SerializedName("pro_image")
    private String imageUrl;

    @SerializedName("view_all_deeplink")
    private String deepLinkUrl;

    /**
     * Int flag under the key "iselite", 0 when absent.
     */
    @SerializedName("iselite")
    private int isElite;

    private String name;

    private String id;

    private boolean isImpressionSent;

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsElite() {
        return isElite;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }
}
