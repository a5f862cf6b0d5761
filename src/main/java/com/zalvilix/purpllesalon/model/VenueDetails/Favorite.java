/*
 * Wraps a single string from the user_action key; Gson binds it, and it is null when the key is
 * absent.
 */
package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Favorite {

    @SerializedName(value = "user_action")
    @Expose
    private String userAction;

    public String getUserAction() {
        return userAction;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

}
