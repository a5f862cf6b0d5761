package com.zalvilix.purplle.model.videoCom;

/**
 * Answer of save_user_interest: the screen reads the request's status and message, and the deep
 * link it opens after a save.
 */
public class SavedInterest {
    private String deeplink;

    public String getDeeplink() {
        return deeplink;
    }
}
