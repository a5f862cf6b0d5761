/*
 * Referral details (code, status, display text, sharing title, image and texts, the tnc value and
 * a media URL), all strings, carried between Android components as a Parcelable. writeToParcel
 * writes the ten fields in a fixed order and the private constructor, called from CREATOR, reads
 * them in that same order, so a new field has to go in at the same position in both.
 */
package com.zalvilix.purplle.bean.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class Refer implements Parcelable {
    private String code;
    private String status;
    private String display_text;
    private String share_title;
    private String share_image;
    private String share_text;
    private String share_short_text;
    private String share_text_html;
    private String tnc;
    private String mediaUrl;

    /**
     * Each readString consumes the next string in the parcel, so this sequence must mirror
     * writeToParcel exactly; swapping two lines swaps their values on the receiving side.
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

    public String getTncUrl() {
        return tnc;
    }

    public String getShareTitle() {
        return share_title;
    }

    public String getShareImage() {
        return share_image;
    }

    public String getShareText() {
        return share_text;
    }

    public String getShareShortText() {
        return share_short_text;
    }

    public String getShareTextHtml() {
        return share_text_html;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getDisplayText() {
        return display_text;
    }


    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * mediaUrl is the only field with a setter, so it is the one value callers can change after
     * construction.
     */
    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public static final Creator<Refer> CREATOR = new Creator<Refer>() {

        @Override
        public Refer createFromParcel(Parcel parcel) {
            return new Refer(parcel);
        }

        @Override
        public Refer[] newArray(int size) {
            return new Refer[size];
        }
    };
}
