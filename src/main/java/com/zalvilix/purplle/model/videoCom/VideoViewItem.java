/*
 * Describes one block of a video page as parsed by Gson: its style, title, list of Item entries,
 * link text and deeplink, background hex and loading fields such as load_type and api_url. The
 * type is also Parcelable; the Parcel constructor and writeToParcel agree on one eight-field
 * order, so an instance can be placed in a Bundle or Intent and rebuilt.
 */
package com.zalvilix.purplle.model.videoCom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VideoViewItem implements Parcelable {
    @SerializedName("style_variant")
    private String styleVariant;

    /**
     * style, items and title carry no SerializedName, so under Gson's default naming they match
     * JSON keys spelled exactly like the fields.
     */
    private String style;
    private List<Item> items;
    private String title;
    @SerializedName("load_type")
    private String loadType;
    @SerializedName("api_url")
    private String apiUrl;
    @SerializedName("mobile_image_url")
    private String mobileImageUrl;
    /**
     * An unannotated int, so unless the JSON has a viewType key it reads as 0 until setViewType is
     * called.
     */
    private int viewType;

    @SerializedName("link_text")
    private String linkText;

    @SerializedName("link_deeplink")
    private String linkDeeplink;

    @SerializedName("bg_hex")
    private String bgHexCode;

    /**
     * Marked Nullable because the key may be absent; getAdditionalParam passes that null on
     * unchanged.
     */
    @SerializedName("additional_param")
    @Nullable
    private String additionalParam;

    public VideoViewItem() {
    }

    /**
     * Reads style, styleVariant, items, title, viewType, linkText, linkDeeplink, bgHexCode, the
     * exact order writeToParcel uses; items is rebuilt through Item.CREATOR.
     */
    public VideoViewItem(Parcel in) {
        style = in.readString();
        styleVariant = in.readString();
        items = in.createTypedArrayList(Item.CREATOR);
        title = in.readString();
        viewType = in.readInt();
        linkText = in.readString();
        linkDeeplink = in.readString();
        bgHexCode = in.readString();
    }

    public static final Creator<VideoViewItem> CREATOR = new Creator<VideoViewItem>() {
        @Override
        public VideoViewItem createFromParcel(Parcel in) {
            return new VideoViewItem(in);
        }

        @Override
        public VideoViewItem[] newArray(int size) {
            return new VideoViewItem[size];
        }
    };

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getStyleVariant() {
        return styleVariant;
    }

    public void setStyleVariant(String styleVariant) {
        this.styleVariant = styleVariant;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLoadType() {
        return loadType;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getMobileImageUrl() {
        return mobileImageUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkDeeplink() {
        return linkDeeplink;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setLinkDeeplink(String linkDeeplink) {
        this.linkDeeplink = linkDeeplink;
    }

    public String getBgHexCode() {
        return bgHexCode;
    }

    public void setBgHexCode(String bgHexCode) {
        this.bgHexCode = bgHexCode;
    }

    @Nullable
    public String getAdditionalParam(){
        return additionalParam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A field added to the parcel must be written here and read at the same position in the
        // Parcel constructor, or every later value shifts.
        parcel.writeString(style);
        parcel.writeString(styleVariant);
        parcel.writeTypedList(items);
        parcel.writeString(title);
        parcel.writeInt(viewType);
        parcel.writeString(linkText);
        parcel.writeString(linkDeeplink);
        parcel.writeString(bgHexCode);
    }
}
