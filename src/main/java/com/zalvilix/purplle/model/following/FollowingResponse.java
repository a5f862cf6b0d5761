package com.zalvilix.purplle.model.following;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a follow or unfollow request: its status, the server's message and the action it
 * took ("follow" or "unfollow").
 */
public class FollowingResponse {

    private String status;

    private String message;

    @SerializedName("action_type")
    private String actionType;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getActionType() {
        return actionType;
    }
}
