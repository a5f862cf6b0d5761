/*
 * Holds chat prompt settings that Gson reads from JSON: an opening message, a button label and the
 * is_forceful flag. Each field binds to the snake_case key named in its @SerializedName.
 */
package com.zalvilix.purplle.bean.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatData {
    @Expose
    @SerializedName("chat_init_msg")
    private String chatInitMessage;
    @Expose
    @SerializedName("is_forceful")
    private boolean isForceful;
    @Expose
    @SerializedName("chat_button_text")
    private String buttonMessage;

    public String getChatInitMessage() {
        return chatInitMessage;
    }

    public void setChatInitMessage(String chatInitMessage) {
        this.chatInitMessage = chatInitMessage;
    }

    public boolean isForceful() {
        return isForceful;
    }

    /**
     * The is_forceful key binds to isForceful, but the setter drops the "is" and is named
     * setForceful, matching the isForceful() getter.
     */
    public void setForceful(boolean forceful) {
        isForceful = forceful;
    }

    public String getButtonMessage() {
        return buttonMessage;
    }

    public void setButtonMessage(String buttonMessage) {
        this.buttonMessage = buttonMessage;
    }
}
