/*
 * Top-level thread-detail response deserialized by Gson, holding status and message, header
 * fields, a list of Sections and the chat data. Only title, the chat flag and chatData have
 * setters, so the other fields change only through parsing.
 */
package com.zalvilix.purplle.bean.model.threadDetail;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.ChatData;

import java.util.ArrayList;

public class ThreadDetailResponse {
    private String status;
    private String message;
    private String description;
    private String title;
    private String type;
    @SerializedName(value = "image_url")
    private String imageUrl;
    /**
     * Null when the payload has no "sections" key. getSections returns this same list, so changes
     * to it are seen by every holder of this response.
     */
    private ArrayList<Sections> sections;
    @SerializedName(value = "is_chat_enabled" )
    private boolean isChatEnabled;
    @SerializedName(value = "is_findmyfit")
    private String isFindMyFit;
    @SerializedName(value = "if_show_hotlink")
    private int ifShowHotlink;
    @SerializedName(value = "chat")
    private ChatData chatData;

    public ArrayList<Sections> getSections() {
        return sections;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIfShowHotlink() {
        return ifShowHotlink;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getIsFindMyFit() {
        return isFindMyFit;
    }

    public boolean isChatEnabled() {
        return isChatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        isChatEnabled = chatEnabled;
    }

    public ChatData getChatData() {
        return chatData;
    }

    public void setChatData(ChatData chatData) {
        this.chatData = chatData;
    }
}
