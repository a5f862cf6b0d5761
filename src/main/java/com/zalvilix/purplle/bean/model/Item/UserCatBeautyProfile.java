/*
 * Gson model for one beauty-profile entry that maps five snake_case JSON keys onto camelCase
 * fields and reads value and isAnswered under their own names. Only isAnswered has a setter, so
 * the other fields are set by deserialization.
 */
package com.zalvilix.purplle.bean.model.Item;

import com.google.gson.annotations.SerializedName;

public class UserCatBeautyProfile {

    @SerializedName(value ="entity_group_name")
    private String entityGroupName;
    @SerializedName(value ="image_url")
    private String imageUrl;
    @SerializedName(value ="question_id")
    private String questionId;
    @SerializedName(value ="base_category_id")
    private String baseCategoryId;
    @SerializedName(value ="entity_name")
    private String entityName;

    private String value;
    /**
     * False when the JSON omits it; setAnswered lets callers mark the entry locally.
     */
    private boolean isAnswered;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getValue() {
        return value;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getBaseCategoryId() {
        return baseCategoryId;
    }

    public String getEntityName() {
        return entityName;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setAnswered(boolean isAnswered) {
        this.isAnswered = isAnswered;
    }

    public String getEntityGroupName() {
        return entityGroupName;
    }
}
