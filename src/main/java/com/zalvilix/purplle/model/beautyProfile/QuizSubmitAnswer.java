/*
 * Read-only result of a quiz answer submission: a status and message, plus ids and an answer type
 * read from JSON keys.
 */
package com.zalvilix.purplle.model.beautyProfile;

import com.google.gson.annotations.SerializedName;

public class QuizSubmitAnswer {

    private String status;

    private String message;

    @SerializedName("entity_values_id")
    private String entityValue;

    /**
     * The JSON key answer_type fills the field named actionType, so getActionType is where the
     * answer type is read.
     */
    @SerializedName("answer_type")
    private String actionType;

    @SerializedName("x_id")
    private String xId;

    @SerializedName("quiz_id")
    private String quizId;

    public String getActionType() {
        return actionType;
    }

    public String getEntityValue() {
        return entityValue;
    }

    public String getMessage() {
        return message;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getStatus() {
        return status;
    }

    public String getxId() {
        return xId;
    }
}
