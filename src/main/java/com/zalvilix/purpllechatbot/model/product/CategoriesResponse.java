/*
 * Holds the category names that Gson reads from the response's "categories" array; the getter
 * returns that array as parsed.
 */
package com.zalvilix.purpllechatbot.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The categories the chat onboarding offers ("bot/init_categories"). */
public class CategoriesResponse {

    @Expose
    @SerializedName("categories")
    private String[] categoryNames;

    public String[] getCategoryNames() {
        return categoryNames;
    }
}
