/*
 * Gson target for one category beauty-profile entry with question, category and entity details,
 * plus an isAnswered flag that code can set after parsing.
 */
package com.zalvilix.purplle.model.Item;

import com.google.gson.annotations.SerializedName;

public class UserCatBeautyProfile {

    @SerializedName("question_id")
    private String questionId;

    @SerializedName("base_category_id")
    private String baseCategoryId;

    @SerializedName("entity_group_name")
    private String entityGroupName;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("entity_name")
    private String entityName;

    /**
     * No annotation, so Gson reads it from a JSON key named value.
     */
    private String value;

    /**
     * Not annotated, so Gson fills it only from a key named isAnswered; it starts false and is
     * changed through setAnswered.
     */
    private boolean isAnswered;

    public String getQuestionId() {
        return questionId;
    }

    public String getBaseCategoryId() {
        return baseCategoryId;
    }

    public String getEntityGroupName() {
        return entityGroupName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getValue() {
        return value;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }
}
