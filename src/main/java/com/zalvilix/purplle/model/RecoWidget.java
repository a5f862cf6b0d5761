/*
 * Holds one recommendation widget's header strings, its list of RecoWidgetItem entries and an
 * isAlsoViewed flag. Gson fills it from JSON using field names and SerializedName keys, and
 * Parcelable carries it between Android components. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and the items list relies on RecoWidgetItem.CREATOR to
 * rebuild each entry.
 */
package com.zalvilix.purplle.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RecoWidget implements Parcelable {
private String description;
private String count;
private String title;
private String message;
/**
 * Has no setter; inside this class it is assigned only by the parcel constructor, and otherwise it
 * comes from the JSON key sub_title.
 */
@Nullable
@SerializedName("sub_title")
private String subTitle;
@SerializedName("cache_type")
private String cacheType;
@SerializedName("is_cached")
private String isCached;
@SerializedName("widget_id")
private String widgetId;
@SerializedName("x_id")
private String xId;
@SerializedName("widget_view_type")
private String widgetType;
@SerializedName("widget_name")
private String widgetName;
private String status;
/**
 * Parcelled as a typed list, so each entry goes through RecoWidgetItem's own parcel code and only
 * the fields that class writes survive.
 */
private List<RecoWidgetItem> items;

   /**
    * Has no SerializedName, so Gson reads it from a key named isAlsoViewed; across a parcel it
    * travels as one byte.
    */
   private boolean isAlsoViewed;

    /**
     * Reads in exactly the order writeToParcel writes: widgetId, xId, count, description,
     * isCached, title, message, cacheType, items, status, the flag byte, widgetType, widgetName,
     * subTitle. Adding or moving a field on one side only shifts every later read.
     */
    public RecoWidget(Parcel in) {
        widgetId = in.readString();
        xId = in.readString();
        count = in.readString();
        description = in.readString();
        isCached = in.readString();
        title = in.readString();
        message = in.readString();
        cacheType = in.readString();
        items = in.createTypedArrayList(RecoWidgetItem.CREATOR);
        status = in.readString();
        // Any nonzero byte means true; writeToParcel writes only 1 or 0.
        isAlsoViewed = in.readByte() != 0;
        widgetType = in.readString();
        widgetName = in.readString();
        subTitle = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a widget and newArray to allocate arrays, whose
     * slots start null.
     */
    public static final Creator<RecoWidget> CREATOR = new Creator<RecoWidget>() {
        @Override
        public RecoWidget createFromParcel(Parcel in) {
            return new RecoWidget(in);
        }

        @Override
        public RecoWidget[] newArray(int size) {
            return new RecoWidget[size];
        }
    };

    public boolean isAlsoViewed() {
        return isAlsoViewed;
    }

    public void setAlsoViewed(boolean alsoViewed) {
        isAlsoViewed = alsoViewed;
    }

    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsCached() {
        return isCached;
    }

    public void setIsCached(String isCached) {
        this.isCached = isCached;
    }

    public List<RecoWidgetItem> getItems() {
        return items;
    }

    public void setItems(List<RecoWidgetItem> items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
      public int describeContents() {
        return 0;
   }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(widgetId);
        parcel.writeString(xId);
        parcel.writeString(count);
        parcel.writeString(description);
        parcel.writeString(isCached);
        parcel.writeString(title);
        parcel.writeString(message);
        parcel.writeString(cacheType);
        // A null list is written as a marker that createTypedArrayList turns back into null, so an
        // absent list comes back null rather than empty.
        parcel.writeTypedList(items);
        parcel.writeString(status);
        parcel.writeByte((byte) (isAlsoViewed ? 1 : 0));
        parcel.writeString(widgetType);
        parcel.writeString(widgetName);
        parcel.writeString(subTitle);
    }
}
