/*
 * Carries one chat button option that Gson fills from the reply's JSON and that Android can pass
 * between screens as a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two methods must always change together. isSelected has no
 * Gson annotation and is written into the parcel as a single byte.
 */
package com.zalvilix.purpllechatbot.model.widgets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllechatbot.model.filter.ChatFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * One option of a chat button or image widget: the text shown, the message sent back, and what a
 * tap does (action type "callback", "list", "free_text", "filter" or a deeplink). The selected flag
 * is kept on the client.
 */
public class ButtonData implements Parcelable {

    @Expose
    @SerializedName("display_text")
    private String displayText;
    @Expose
    @SerializedName("sent_message")
    private String sentMessage;
    @Expose
    @SerializedName("is_call_to_wit")
    private int isCallToWit;
    @Expose
    @SerializedName("entity_id")
    private String entityId;
    @Expose
    @SerializedName("action_type")
    private String actionType;
    @Expose
    @SerializedName("deeplink_url")
    private String deepLinkUrl;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Gson builds this class through the no-argument constructor, so the list stays empty rather
     * than null when the JSON has no "filters" key.
     */
    @Expose
    @SerializedName("filters")
    private List<ChatFilter> chatFilterList = new ArrayList<>();
    private boolean isSelected;

    /**
     * Parcel uses this to rebuild a ButtonData, or an array of them, from what writeToParcel
     * wrote.
     */
    public static final Creator<ButtonData> CREATOR = new Creator<ButtonData>() {
        @Override
        public ButtonData createFromParcel(Parcel in) {
            return new ButtonData(in);
        }

        @Override
        public ButtonData[] newArray(int size) {
            return new ButtonData[size];
        }
    };

    public ButtonData() {
    }

    protected ButtonData(Parcel in) {
        displayText = in.readString();
        sentMessage = in.readString();
        // This is kept as an int both in JSON and in the parcel, not as a boolean.
        isCallToWit = in.readInt();
        entityId = in.readString();
        actionType = in.readString();
        deepLinkUrl = in.readString();
        imageUrl = in.readString();
        // writeTypedList writes a null list as a marker, and this call then returns null, so a
        // null list comes back as null.
        chatFilterList = in.createTypedArrayList(ChatFilter.CREATOR);
        // Any non-zero byte means selected, which matches the 1 or 0 written below.
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayText);
        dest.writeString(sentMessage);
        dest.writeInt(isCallToWit);
        dest.writeString(entityId);
        dest.writeString(actionType);
        dest.writeString(deepLinkUrl);
        dest.writeString(imageUrl);
        dest.writeTypedList(chatFilterList);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getSentMessage() {
        return sentMessage;
    }

    public int getIsCallToWit() {
        return isCallToWit;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * This returns the list itself, so a caller that changes it changes this button.
     */
    public List<ChatFilter> getChatFilterList() {
        return chatFilterList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This flag is state kept on the client; the JSON has no field for it.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
