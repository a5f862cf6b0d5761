/*
 * Gson fills each field from the snake_case key in its SerializedName, keeping the tracking data
 * both as a typed EventMetaData and as a raw JsonObject. The Parcel form holds nine strings in
 * field order, then the two tracking objects, then impressionSent as one byte. The Parcel
 * constructor reads them back in that exact order, so both sides must change together.
 */
package com.zalvilix.purplle.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One item of a banner or slider widget: its image, where a tap leads, and the tracking data that
 * its impression and click events carry. impressionSent is local state and is not read from JSON.
 * The tracking objects travel through a Parcel as JSON text.
 */
public class WidgetItems implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("feature_type")
    private String featureType;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("deeplink_url")
    private String deepLinkUrl;
    @SerializedName("aspect_ratio")
    private String aspectRatio;
    @SerializedName("slot")
    private String slot;
    @SerializedName("visibility_id")
    private String visibilityId;
    @SerializedName("event_data")
    private EventMetaData eventData;
    @SerializedName("third_party_recommendation")
    private JsonObject thirdPartyEventParams;
    /**
     * Gson skips transient fields, yet writeToParcel still writes this flag, so a copy rebuilt
     * from a Parcel keeps whether the impression was already marked sent.
     */
    private transient boolean impressionSent;

    /**
     * No-argument constructor, which leaves every field null and impressionSent false.
     */
    public WidgetItems() {
    }

    protected WidgetItems(Parcel in) {
        id = in.readString();
        itemType = in.readString();
        featureType = in.readString();
        imageUrl = in.readString();
        linkUrl = in.readString();
        deepLinkUrl = in.readString();
        aspectRatio = in.readString();
        slot = in.readString();
        visibilityId = in.readString();
        Gson gson = new Gson();
        // A null string read here, written for a null object, makes Gson's fromJson return null,
        // so absent tracking data stays null after the trip.
        eventData = gson.fromJson(in.readString(), EventMetaData.class);
        // Parses the JsonObject's own JSON text back into a JsonObject.
        thirdPartyEventParams = gson.fromJson(in.readString(), JsonObject.class);
        // The flag travels as a byte; any non-zero value reads as true.
        impressionSent = in.readByte() != 0;
    }

    public static final Creator<WidgetItems> CREATOR = new Creator<WidgetItems>() {
        @Override
        public WidgetItems createFromParcel(Parcel in) {
            return new WidgetItems(in);
        }

        @Override
        public WidgetItems[] newArray(int size) {
            return new WidgetItems[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(itemType);
        dest.writeString(featureType);
        dest.writeString(imageUrl);
        dest.writeString(linkUrl);
        dest.writeString(deepLinkUrl);
        dest.writeString(aspectRatio);
        dest.writeString(slot);
        dest.writeString(visibilityId);
        Gson gson = new Gson();
        // EventMetaData is turned into JSON with Gson, while the JsonObject on the next line is
        // already JSON and only needs toString.
        dest.writeString(eventData == null ? null : gson.toJson(eventData));
        dest.writeString(thirdPartyEventParams == null ? null : thirdPartyEventParams.toString());
        dest.writeByte((byte) (impressionSent ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getSlot() {
        return slot;
    }

    public String getVisibilityId() {
        return visibilityId;
    }

    public EventMetaData getEventData() {
        return eventData;
    }

    public JsonObject getThirdPartyEventParams() {
        return thirdPartyEventParams;
    }

    /**
     * False on objects from JSON or from the no-argument constructor; within this class only
     * setImpressionSent or a Parcel copy makes it true.
     */
    public boolean isImpressionSent() {
        return impressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        this.impressionSent = impressionSent;
    }
}
