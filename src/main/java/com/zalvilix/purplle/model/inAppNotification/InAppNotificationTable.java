/*
 * Defines the Room row for a stored in-app notification, with Gson annotations so the same object
 * can be bound from JSON, and makes it Parcelable so it can move between Android components. The
 * row's id column is the parent key for IncludePageType rows, which hold the pages a notification
 * targets. The two page type lists are @Ignore'd, so Room does not store them. They are also left
 * out of the parcel. writeToParcel and the Parcel constructor must stay in the same field order,
 * because a parcel carries no field names.
 */
package com.zalvilix.purplle.model.inAppNotification;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Room table "inAppNotificationTable"; IncludePageType's foreign key points at this table's "id"
 * column.
 */
@Entity(tableName = "inAppNotificationTable")
public class InAppNotificationTable implements Parcelable {

    /**
     * JSON "unique_id" becomes the primary key in column "id"; inserting two rows with the same
     * value collides on this key.
     */
    @SerializedName("unique_id")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String uniqueId;

    @SerializedName("content_api")
    @ColumnInfo(name = "contentUrl")
    private String contentUrl;

    @ColumnInfo(name = "expiry")
    private long expiry;

    /**
     * The JSON "display_type" lands here, in column notification_type, not in the displayType
     * field below.
     */
    @SerializedName("display_type")
    @ColumnInfo(name = "notification_type")
    private String notificationType;

    @SerializedName("type")
    @ColumnInfo(name = "type")
    private String type;

    /**
     * Column display_type is filled only through setDisplayType or a JSON key "displayType"; it is
     * not fed by the JSON "display_type".
     */
    @ColumnInfo(name = "display_type")
    private String displayType;

    @SerializedName("ttl")
    private long ttl;

    @SerializedName("time_stamp")
    private long timeStamp;

    @SerializedName("priority")
    @ColumnInfo(name = "priority")
    private long priority;

    @SerializedName("event_campaign")
    @ColumnInfo(name = "event_campaign")
    private String eventCampaign;

    @SerializedName("event_source")
    @ColumnInfo(name = "event_source")
    private String eventSource;

    @SerializedName("event_medium")
    @ColumnInfo(name = "event_medium")
    private String eventMedium;

    @SerializedName("dismiss_time")
    @ColumnInfo(name = "dismiss_time")
    private long dismissTime;

    @Ignore
    private ArrayList<String> exclude_page_type;

    @Ignore
    private ArrayList<IncludePageType> include_page_type;

    public InAppNotificationTable(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getDismissTime() {
        return dismissTime;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getEventCampaign() {
        return eventCampaign;
    }

    public String getEventMedium() {
        return eventMedium;
    }

    public String getEventSource() {
        return eventSource;
    }

    public ArrayList<String> getExclude_page_type() {
        return exclude_page_type;
    }

    public long getExpiry() {
        return expiry;
    }

    public ArrayList<IncludePageType> getInclude_page_type() {
        return include_page_type;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public long getPriority() {
        return priority;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getTtl() {
        return ttl;
    }

    public String getType() {
        return type;
    }

    @NonNull
    public String getUniqueId() {
        return uniqueId;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDismissTime(long dismissTime) {
        this.dismissTime = dismissTime;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setEventCampaign(String eventCampaign) {
        this.eventCampaign = eventCampaign;
    }

    public void setEventMedium(String eventMedium) {
        this.eventMedium = eventMedium;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public void setExclude_page_type(ArrayList<String> exclude_page_type) {
        this.exclude_page_type = exclude_page_type;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueId(@NonNull String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uniqueId);
        parcel.writeString(contentUrl);
        parcel.writeLong(expiry);
        parcel.writeString(notificationType);
        parcel.writeString(type);
        parcel.writeString(displayType);
        parcel.writeLong(ttl);
        parcel.writeLong(timeStamp);
        parcel.writeLong(priority);
        parcel.writeString(eventCampaign);
        parcel.writeString(eventSource);
        parcel.writeString(eventMedium);
        parcel.writeLong(dismissTime);
    }

    /**
     * Android unparcels the type through this static CREATOR field; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<InAppNotificationTable> CREATOR = new Parcelable.Creator<InAppNotificationTable>() {
        @Override
        public InAppNotificationTable createFromParcel(Parcel parcel) {
            return new InAppNotificationTable(parcel);
        }

        @Override
        public InAppNotificationTable[] newArray(int i) {
            return new InAppNotificationTable[i];
        }
    };

    public InAppNotificationTable(Parcel parcel) {
        uniqueId = parcel.readString();
        contentUrl = parcel.readString();
        expiry = parcel.readLong();
        notificationType = parcel.readString();
        type = parcel.readString();
        displayType = parcel.readString();
        ttl = parcel.readLong();
        timeStamp = parcel.readLong();
        priority = parcel.readLong();
        eventCampaign = parcel.readString();
        eventSource = parcel.readString();
        eventMedium = parcel.readString();
        dismissTime = parcel.readLong();
    }
}
