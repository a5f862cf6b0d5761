package com.zalvilix.purpllechatbot.model.widgets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The tutorial hint of a chat reply: an HTML text shown above the input, opening its deeplink on tap. */
public class Tutorial {

    @Expose
    @SerializedName("text")
    private String tutorialText;
    @Expose
    @SerializedName("deeplink_url")
    private String deeplinkUrl;

    public String getTutorialText() {
        return tutorialText;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }
}
