/*
 * Carries one update offer across components as a parcel.
 */
package com.zalvilix.purpllebase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The update that AppUpdateDialogFragment offers, handed to it as a parcelable argument: the new version and its
 * what's-new text (HTML, may be absent).
 */
public class AppUpdate implements Parcelable {
    private final String version;
    private final String whatsNew;

    public AppUpdate(String version, String whatsNew) {
        this.version = version;
        this.whatsNew = whatsNew;
    }

    /**
     * Reads version then whatsNew, the order writeToParcel writes them in. Changing one order
     * without the other swaps the two fields.
     */
    protected AppUpdate(Parcel in) {
        version = in.readString();
        whatsNew = in.readString();
    }

    public String getVersion() {
        return version;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(whatsNew);
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither field is a file descriptor.
        return 0;
    }

    /**
     * CREATOR is the static field Android's Parcelable machinery looks up to rebuild the object
     * from a parcel.
     */
    public static final Creator<AppUpdate> CREATOR = new Creator<AppUpdate>() {
        @Override
        public AppUpdate createFromParcel(Parcel in) {
            return new AppUpdate(in);
        }

        @Override
        public AppUpdate[] newArray(int size) {
            return new AppUpdate[size];
        }
    };
}
