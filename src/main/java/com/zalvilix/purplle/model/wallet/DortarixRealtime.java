package com.zalvilix.purplle.model.wallet;

import ne.b_2;

public class DortarixRealtime {

    @b_2("last_visited_url")
    private String lastVisitedUrl;

    /**
     * Kept as a string, not a boolean; callers compare its text.
     */
    @b_2("back_pressed")
    private String backPressed;

    public String getBackPressed() {
        return backPressed;
    }

    public String getLastVisitedUrl() {
        return lastVisitedUrl;
    }
}
