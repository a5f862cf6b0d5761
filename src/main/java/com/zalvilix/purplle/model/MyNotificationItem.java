/*
 * Holds one notification's content, expiry, tracking and channel settings through getters and
 * setters. It implements Parcelable. writeToParcel emits 25 values in a fixed order, and the
 * Parcel constructor reads them back in that same order, so the two must change together. dateTime
 * is neither set in this class nor written to the Parcel.
 */
package com.zalvilix.purplle.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class MyNotificationItem  implements Parcelable {

    private String id;
    private String title;
    private String subTitle;
    private String message;
    private String imageUrl;
    private String target;
    private boolean isExpired;
    /**
     * Has a getter but no setter, is not parcelled and is never assigned here, so it returns null
     * after a Parcel round trip.
     */
    private Date dateTime;
    private String alert;
    private String expiryDate;
    private String isSave;
    private String type;
    private String wzrk_pn;
    private String wzrk_id;
    private String wzrk_bp;
    /**
     * wzrk_sound has neither getter nor setter; it is assigned only when reading from a Parcel.
     */
    private String wzrk_sound;
    private String wzrk_dl;
    private String source;
    private String campaign;
    private String medium;
    private String notificationSource;
    private String notificationType;
    private String chanelName;
    /**
     * An int defaulting to 0, written with writeInt rather than as a string.
     */
    private int channelImportance;
    private String channelId;
    private String channelDesc;

    /**
     * Leaves all strings and dateTime null, isExpired false and channelImportance 0.
     */
    public MyNotificationItem() {
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTarget() {
        return target;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * The setter is named setIsExpired while the getter is isExpired(), so bean-style tools may
     * not pair them.
     */
    public void setIsExpired(boolean expired) {
        isExpired = expired;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Returns a String despite the is-prefix, and the value is parcelled as a string.
     */
    public String isSave() {
        return isSave;
    }

    public void setIsSave(String save) {
        isSave = save;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWzrk_pn(String wzrk_pn) {
        this.wzrk_pn = wzrk_pn;
    }

    public void setWzrk_id(String wzrk_id) {
        this.wzrk_id = wzrk_id;
    }

    public void setWzrk_bp(String wzrk_bp) {
        this.wzrk_bp = wzrk_bp;
    }

    public void setWzrk_dl(String wzrk_dl) {
        this.wzrk_dl = wzrk_dl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getNotificationSource() {
        return notificationSource;
    }

    public void setNotificationSource(String notificationSource) {
        this.notificationSource = notificationSource;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getChanelName() {
        return chanelName;
    }

    public void setChanelName(String chanelName) {
        this.chanelName = chanelName;
    }

    public int getChannelImportance() {
        return channelImportance;
    }

    public void setChannelImportance(int channelImportance) {
        this.channelImportance = channelImportance;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    /**
     * CREATOR rebuilds items through the Parcel constructor below.
     */
    public static final Creator<MyNotificationItem> CREATOR = new Creator<MyNotificationItem>() {
        @Override
        public MyNotificationItem createFromParcel(Parcel in) {
            return new MyNotificationItem(in);
        }

        @Override
        public MyNotificationItem[] newArray(int size) {
            return new MyNotificationItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout. Inserting or moving a write without the
        // matching change in the constructor shifts every later read by one value.
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(imageUrl);
        dest.writeString(target);
        // The boolean goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isExpired ? 1 : 0));
        dest.writeString(alert);
        dest.writeString(expiryDate);
        dest.writeString(isSave);
        dest.writeString(type);
        dest.writeString(id);
        // The wzrk_ fields have setters only. They are carried through the Parcel.
        dest.writeString(wzrk_pn);
        dest.writeString(wzrk_id);
        dest.writeString(wzrk_bp);
        dest.writeString(wzrk_sound);
        dest.writeString(wzrk_dl);
        dest.writeString(source);
        dest.writeString(campaign);
        dest.writeString(medium);
        dest.writeString(notificationSource);
        dest.writeString(notificationType);
        dest.writeString(chanelName);
        // The one int in the stream: the reader must call readInt at exactly this position, or the
        // string reads that follow go out of step.
        dest.writeInt(channelImportance);
        // subTitle, channelId and channelDesc sit at the end of the stream rather than in
        // declaration order, and the constructor mirrors that.
        dest.writeString(subTitle);
        dest.writeString(channelId);
        dest.writeString(channelDesc);
    }

    public MyNotificationItem(Parcel in) {
        title = in.readString();
        message = in.readString();
        imageUrl = in.readString();
        target = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true maps back to true.
        isExpired = in.readByte() != 0;
        alert = in.readString();
        expiryDate = in.readString();
        isSave = in.readString();
        type = in.readString();
        id = in.readString();
        wzrk_pn = in.readString();
        wzrk_id = in.readString();
        wzrk_bp = in.readString();
        wzrk_sound = in.readString();
        wzrk_dl = in.readString();
        source = in.readString();
        campaign = in.readString();
        medium = in.readString();
        notificationSource = in.readString();
        notificationType = in.readString();
        chanelName = in.readString();
        // Matches the single writeInt; the three strings after it are read in the order subTitle,
        // channelId, channelDesc.
        channelImportance = in.readInt();
        subTitle = in.readString();
        channelId = in.readString();
        channelDesc = in.readString();
    }
}
