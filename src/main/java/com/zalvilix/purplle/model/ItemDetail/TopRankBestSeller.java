/*
 * Read-only holder for best-seller rank data: Gson maps label_text to secondaryText and
 * caption_text to primaryText, reads deeplink, in_product and see_top by key, and matches
 * categoryId by field name.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class TopRankBestSeller {

    @SerializedName("deeplink")
    private String deeplink;

    @SerializedName("in_product")
    private String inProduct;

    @SerializedName("label_text")
    private String secondaryText;

    @SerializedName("caption_text")
    private String primaryText;

    @SerializedName("see_top")
    private String seeTop;

    private String categoryId;

    public String getSeeTop() {
        return seeTop;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getInProduct() {
        return inProduct;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
