/*
 * Referral data for display and sharing: code, status, display text and image, share title, share
 * texts in plain, short and HTML forms, share image and URLs, a media URL and a terms string. Gson
 * reads the image from "display_image_new" and its aspect ratio from
 * "display_image_new_aspect_ratio". Only ten string fields cross a parcel; display_image,
 * aspect_ratio, web_share_url, share_url and x_id are not written, so they are null or 0 in a copy
 * rebuilt through CREATOR.
 */
package com.zalvilix.purplle.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Refer implements Parcelable {
    private String code;
    private String status;
    private String display_text;
    private String share_title;
    private String share_text;
    private String share_short_text;
    private String share_text_html;
    @SerializedName("display_image_new")
    private String display_image ;
    /**
     * Stays 0.0 when "display_image_new_aspect_ratio" is absent from the JSON.
     */
    @SerializedName("display_image_new_aspect_ratio")
    private float aspect_ratio;
    private String web_share_url;


    /**
     * Reads the ten strings in writeToParcel's order. share_image, tnc and mediaUrl are declared
     * further down but sit fifth, ninth and tenth in the parcel.
     */
    private Refer(Parcel in) {
        code = in.readString();
        status = in.readString();
        display_text = in.readString();
        share_title = in.readString();
        share_image = in.readString();
        share_text = in.readString();
        share_short_text = in.readString();
        share_text_html = in.readString();
        tnc = in.readString();
        mediaUrl = in.readString();
    }

    public static final Creator<Refer> CREATOR = new Creator<Refer>() {
        @Override
        public Refer createFromParcel(Parcel in) {
            return new Refer(in);
        }

        @Override
        public Refer[] newArray(int size) {
            return new Refer[size];
        }
    };

    public float getAspect_ratio() {
        return aspect_ratio;
    }

    public void setAspect_ratio(float aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    private String share_image;

    private String tnc;
    private String mediaUrl;
    private String share_url;
    private String x_id;

    public String getCode() {
        return code;
    }

    public String getDisplay_image() {
        return display_image;
    }

    public void setDisplay_image(String display_image) {
        this.display_image = display_image;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getWeb_share_url() {
        return web_share_url;
    }

    public void setWeb_share_url(String web_share_url) {
        this.web_share_url = web_share_url;
    }

    public String getX_id() {
        return x_id;
    }

    public void setX_id(String x_id) {
        this.x_id = x_id;
    }

    public String getDisplay_text() {
        return display_text;
    }

    public String getShareImage() {
        return share_image;
    }

    public String getShareShortText() {
        return share_short_text;
    }

    public String getShareText() {
        return share_text;
    }

    public String getShareTextHtml() {
        return share_text_html;
    }

    public String getShareTitle() {
        return share_title;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the raw tnc string; nothing here checks that it is a URL.
     */
    public String getTncUrl() {
        return tnc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the private constructor's read order. A field added here must be read at
     * the same position there, or every later string shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(status);
        parcel.writeString(display_text);
        parcel.writeString(share_title);
        parcel.writeString(share_image);
        parcel.writeString(share_text);
        parcel.writeString(share_short_text);
        parcel.writeString(share_text_html);
        parcel.writeString(tnc);
        parcel.writeString(mediaUrl);
    }
}
