/*
 * Models one entry of the notification list as Gson parses it: identity and timing strings, read,
 * delete and expiry state, and nested Coupon, Images, Messages and Target objects for its content
 * and link. Each nested object stays null when its key is absent from the JSON, so callers must
 * check before dereferencing. The getters and setters only read or write the fields; none of them
 * parse or convert values.
 */
package com.zalvilix.purplle.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * The class name matches java.util.List, so code in this package that needs the collection
 * interface has to write it fully qualified.
 */
public class List {

    private Coupon coupon;

    @SerializedName("end_date")
    private String endDate;

    private Images images;

    /**
     * Delete and read state arrive as strings rather than booleans, so callers compare their text;
     * isExpired alone is a true boolean.
     */
    @SerializedName("is_delete")
    private String isDelete;

    @SerializedName("is_expired")
    private boolean isExpired;

    @SerializedName("is_read")
    private String isRead;

    private Messages messages;

    @SerializedName("notification_data")
    private String notificationData;

    @SerializedName("notification_name")
    private String notificationName;

    @SerializedName("notification_type")
    private String notificationType;

    private Target target;

    private String time;

    /**
     * The accessors for this field are named getUser_id and setUser_id; Gson ignores them and
     * matches the user_id key to the field directly.
     */
    @SerializedName("user_id")
    private String userId;


    public Coupon getCoupon() {
        return coupon;
    }

    public String getEndDate() {
        return endDate;
    }

    public Images getImages() {
        return images;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public boolean getIsExpired() {
        return isExpired;
    }

    public String getIsRead() {
        return isRead;
    }

    public Messages getMessages() {
        return messages;
    }

    public String getNotificationData() {
        return notificationData;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public Target getTarget() {
        return target;
    }

    public String getTime() {
        return time;
    }

    public String getUser_id() {
        return userId;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }

    public void setNotificationData(String notificationData) {
        this.notificationData = notificationData;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }
}
