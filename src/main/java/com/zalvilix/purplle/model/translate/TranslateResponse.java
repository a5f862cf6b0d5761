package com.zalvilix.purplle.model.translate;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Model used to hold response of translate api from server.
 **/
public class TranslateResponse {

    /**
     * The list sits under the key "data", not under the field name. It is null until set, so check
     * before iterating.
     */
    @SerializedName("data")
    private List<TranslateItem> translateItems;

    /**
     * return the Translate Items
     *
     * @return type List<TranslateItem>
     */
    public List<TranslateItem> getTranslateItems() {
        return translateItems;
    }

    /**
     * set the Translate Items
     *
     * @param translateItems List<TranslateItem>
     */
    public void setTranslateItems(List<TranslateItem> translateItems) {
        this.translateItems = translateItems;
    }
}
