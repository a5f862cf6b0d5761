/*
 * Holds one chat message. Gson fills the annotated fields from JSON keys such as conversation_id
 * and options, and the unannotated fields hold values set through setters. Two messages are equal
 * when their actionMessage strings match ignoring case. hashCode folds case the same way, so equal
 * messages give the same hash.
 */
package com.zalvilix.purpllechatbot.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMessage {
    @SerializedName("conversation_id")
    @Expose
    private String conversationId;
    @SerializedName("view_type")
    @Expose
    private String viewType;
    @SerializedName("selection_type")
    @Expose
    private String selectionType;
    @SerializedName("enable_free_text")
    @Expose
    private boolean isEnableFreeText;
    /**
     * The JSON key options is read into a ChatResponse object.
     */
    @SerializedName("options")
    @Expose
    private ChatResponse chatResponse;
    @SerializedName("is_first_message")
    @Expose
    private int isFirstMessage;
    private String chatMessage, actionMessage;
    private int msgType;
    private boolean isEnabled;
    private int isCallToWit;

    public String getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public ChatResponse getChatResponse() {
        return chatResponse;
    }

    public void setChatResponse(ChatResponse chatResponse) {
        this.chatResponse = chatResponse;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(String selectionType) {
        this.selectionType = selectionType;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public boolean isEnableFreeText() {
        return isEnableFreeText;
    }

    public void setEnableFreeText(boolean enableFreeText) {
        isEnableFreeText = enableFreeText;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getActionMessage() {
        return actionMessage;
    }

    public void setActionMessage(String actionMessage) {
        this.actionMessage = actionMessage;
    }

    public int getIsCallToWit() {
        return isCallToWit;
    }

    public void setIsCallToWit(int isCallToWit) {
        this.isCallToWit = isCallToWit;
    }

    public int getIsFirstMessage() {
        return isFirstMessage;
    }

    public void setIsFirstMessage(int isFirstMessage) {
        this.isFirstMessage = isFirstMessage;
    }

    /**
     * Equality depends only on actionMessage compared ignoring case. A message without an
     * actionMessage equals only itself, and a null or non-ChatMessage argument is never equal.
     */
    @Override
    public boolean equals(Object message) {
        if (message == this) {
            return true;
        }
        if (!(message instanceof ChatMessage) || actionMessage == null) {
            return false;
        }
        ChatMessage chatMessage = (ChatMessage) message;
        return actionMessage.equalsIgnoreCase(chatMessage.getActionMessage());
    }

    @Override
    public int hashCode() {
        // A null actionMessage hashes to 0.
        int hash = 0;
        if (actionMessage != null) {
            // Steps by code point, so a surrogate pair is hashed as one character.
            for (int i = 0; i < actionMessage.length(); ) {
                int codePoint = actionMessage.codePointAt(i);
                // Upper-casing and then lower-casing each code point makes Yes, YES and yes all
                // hash like yes: ((121*31)+101)*31+115 = 119527.
                hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(codePoint));
                i += Character.charCount(codePoint);
            }
        }
        return hash;
    }
}
