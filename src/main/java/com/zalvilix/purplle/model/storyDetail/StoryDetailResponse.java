/*
 * Top-level reply for one story: a status string plus the story itself, bound by field name to the
 * status and widgets keys.
 */
package com.zalvilix.purplle.model.storyDetail;

import com.zalvilix.purplle.model.story.UserStoryWidgets;

public class StoryDetailResponse {
    private String status;
    private UserStoryWidgets widgets;

    public String getStatus() {
        return status;
    }

    public UserStoryWidgets getWidgets() {
        return widgets;
    }
}
