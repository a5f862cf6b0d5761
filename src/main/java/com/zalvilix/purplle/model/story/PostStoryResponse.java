/*
 * Holds the reply to posting a story: a status, a message, and the created story parsed from the
 * key "story" into a UserStoryWidgets. Status and message have no annotation and map by field
 * name.
 */
package com.zalvilix.purplle.model.story;

import com.google.gson.annotations.SerializedName;

public class PostStoryResponse {

    private String status;

    private String message;

    @SerializedName("story")
    private UserStoryWidgets storyWidget;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public UserStoryWidgets getStoryWidget() {
        return storyWidget;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoryWidget(UserStoryWidgets storyWidget) {
        this.storyWidget = storyWidget;
    }
}
