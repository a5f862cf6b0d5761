/*
 * Records one user activity tied to a story: the user id, activity type, action text and the
 * acting user's name. Gson reads each field from its snake_case JSON key. The class is
 * Serializable with no serialVersionUID, so the JVM computes the id from the class shape, and any
 * field change breaks reading of copies serialized before it.
 */
package com.zalvilix.purplle.model.story;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserLevelStory implements Serializable {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("activity_type" )
    private String activityType;

    @SerializedName("action_text" )
    private String actionText;

    @SerializedName("act_user_name" )
    private String actUserName;

    public String getActUserName() {
        return actUserName;
    }

    public String getActionText() {
        return actionText;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getUserId() {
        return userId;
    }

    public void setActUserName(String actUserName) {
        this.actUserName = actUserName;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
