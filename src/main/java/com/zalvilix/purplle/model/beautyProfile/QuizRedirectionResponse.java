/*
 * Holds a status and a deeplink string, readable through getters with no setters.
 */
package com.zalvilix.purplle.model.beautyProfile;

public class QuizRedirectionResponse {

    String status;
    String deeplink;

    public String getDeeplink() {
        return deeplink;
    }

    public String getStatus() {
        return status;
    }
}
