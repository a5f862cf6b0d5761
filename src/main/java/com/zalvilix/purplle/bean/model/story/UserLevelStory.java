/*
 * Holds the user activity attached to a story under "user_level_story" in UserStoryWidgets: the
 * acting user's name and id, an activity type and the text describing the action. All four fields
 * carry @Expose, so they are read even by a Gson that requires it, and each has a getter and a
 * setter. Being Serializable lets it travel inside a serialized UserStoryWidgets.
 */
package com.zalvilix.purplle.bean.model.story;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLevelStory implements Serializable {

    @Expose
    @SerializedName("act_user_name")
    private String actUserName;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("activity_type")
    private String activityType;
    @Expose
    @SerializedName("action_text")
    private String actionText;

    public String getActUserName() {
        return actUserName;
    }

    public void setActUserName(String actUserName) {
        this.actUserName = actUserName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

}
