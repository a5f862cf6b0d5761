/*
 * Holds a shareable title and a nested set of per-channel links, and moves both across Android
 * parcels. ShareResponse writes its title and then the Url object, and Url writes its own four
 * links in a fixed order. Each Parcel constructor reads back in the same order its writeToParcel
 * uses, so the two methods of a class must change together.
 */
package com.zalvilix.purpllebase.model.common.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a page shares (CustomShareDialog's share_product argument): its title and the links for each channel.
 */
public class ShareResponse implements Parcelable {
    private String title;
    private Url url;

    protected ShareResponse(Parcel in) {
        title = in.readString();
        // Url's class loader is passed so that the nested object is rebuilt through Url.CREATOR; a
        // url written as null reads back as null.
        url = in.readParcelable(Url.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public Url getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // flags is handed on, so the nested Url is written with the same flags as its parent.
        dest.writeParcelable(url, flags);
    }

    public static final Creator<ShareResponse> CREATOR = new Creator<ShareResponse>() {
        @Override
        public ShareResponse createFromParcel(Parcel in) {
            return new ShareResponse(in);
        }

        @Override
        public ShareResponse[] newArray(int size) {
            return new ShareResponse[size];
        }
    };

    /** The page's link as each channel shares it. */
    public static class Url implements Parcelable {
        private String whatsappShareUrl;
        private String twitterShareUrl;
        private String gplusShareUrl;
        private String fbShareUrl;

        /**
         * The read order must match writeToParcel below: the whatsapp, twitter, gplus and then fb
         * link; a swap here silently gives each channel another channel's link.
         */
        protected Url(Parcel in) {
            whatsappShareUrl = in.readString();
            twitterShareUrl = in.readString();
            gplusShareUrl = in.readString();
            fbShareUrl = in.readString();
        }

        public String getWhatsappShareUrl() {
            return whatsappShareUrl;
        }

        public String getTwitterShareUrl() {
            return twitterShareUrl;
        }

        public String getGplusShareUrl() {
            return gplusShareUrl;
        }

        public String getFbShareUrl() {
            return fbShareUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(whatsappShareUrl);
            dest.writeString(twitterShareUrl);
            dest.writeString(gplusShareUrl);
            dest.writeString(fbShareUrl);
        }

        public static final Creator<Url> CREATOR = new Creator<Url>() {
            @Override
            public Url createFromParcel(Parcel in) {
                return new Url(in);
            }

            @Override
            public Url[] newArray(int size) {
                return new Url[size];
            }
        };
    }
}
