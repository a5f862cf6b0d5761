/*
 * Top-level reply for a thread detail screen, holding header text and image, display flags, an
 * optional chat block and the ordered Sections that hold the widgets. The flags use mixed types:
 * is_chat_enabled is a boolean, if_show_hotlink an int and is_findmyfit a string. Only chatData,
 * the chat flag and title have setters, so every other field keeps its decoded value.
 */
package com.zalvilix.purplle.model.threadDetail;

import com.zalvilix.purplle.bean.model.ChatData;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ThreadDetailResponse {
    @SerializedName("chat")
    private ChatData chatData;
    @SerializedName("is_chat_enabled")
    private boolean isChatEnabled;
    private String description;
    @SerializedName("if_show_hotlink")
    private int ifShowHotlink;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("is_findmyfit")
    private String isFindMyFit;
    private String message;
    private String status;
    private String type;
    private String title;
    /**
     * No initializer, so getSections returns null, not an empty list, when the key is missing.
     */
    private ArrayList<Sections> sections;

    public ChatData getChatData() {
        return chatData;
    }

    public String getDescription() {
        return description;
    }

    public int getIfShowHotlink() {
        return ifShowHotlink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsFindMyFit() {
        return isFindMyFit;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Sections> getSections() {
        return sections;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isChatEnabled() {
        return isChatEnabled;
    }

    public void setChatData(ChatData chatData) {
        this.chatData = chatData;
    }

    public void setChatEnabled(boolean chatEnabled) {
        isChatEnabled = chatEnabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
