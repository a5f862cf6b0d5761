/*
 * Describes how a try-on element is shown: icon, texts, colours, border and tooltip as strings, a
 * TryOnBackground and a deeplink, parsed by Gson and passed between components as a Parcelable.
 * The Parcel constructor and writeToParcel handle the ten String fields in one fixed order that
 * differs from the declaration order, so both must change together.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TryOnView implements Parcelable {


    /**
     * The JSON key type lands in a field named for a version, so getTryOnVersion returns whatever
     * the server sends under type.
     */
    @SerializedName("type")
    private String tryOnVersion;

    /**
     * The icon key fills tryOnIconAnimationUrl, which is also the first value in the Parcel.
     */
    @SerializedName("icon")
    private String tryOnIconAnimationUrl;

    private String text;

    private String description;

    private TryOnBackground backgroundColour;

    private String textColour;

    private String descriptionColour;

    private String borderSize;

    private String borderColour;

    private String toolTipText;

    private String tryOnDeeplink;

    /**
     * The only constructor reads a Parcel, and its reads must follow writeToParcel exactly: icon
     * first, then type, text before textColour, description before descriptionColour. A Parcel has
     * no field names, so one swap would move every later string into the wrong field.
     */
    public TryOnView(Parcel parcel) {
        tryOnIconAnimationUrl = parcel.readString();
        tryOnVersion = parcel.readString();
        text = parcel.readString();
        textColour = parcel.readString();
        description = parcel.readString();
        descriptionColour = parcel.readString();
        borderSize = parcel.readString();
        borderColour = parcel.readString();
        toolTipText = parcel.readString();
        tryOnDeeplink = parcel.readString();
    }

    public TryOnBackground getBackgroundColour() {
        return backgroundColour;
    }

    public String getBorderColour() {
        return borderColour;
    }

    public String getBorderSize() {
        return borderSize;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColour() {
        return descriptionColour;
    }

    public String getText() {
        return text;
    }

    public String getTextColour() {
        return textColour;
    }

    public String getToolTipText() {
        return toolTipText;
    }

    public String getTryOnDeeplink() {
        return tryOnDeeplink;
    }

    public String getTryOnIconAnimationUrl() {
        return tryOnIconAnimationUrl;
    }

    public String getTryOnVersion() {
        return tryOnVersion;
    }

    public void setBackgroundColour(TryOnBackground backgroundColour) {
        this.backgroundColour = backgroundColour;
    }

    public void setBorderColour(String borderColour) {
        this.borderColour = borderColour;
    }

    public void setBorderSize(String borderSize) {
        this.borderSize = borderSize;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColour(String descriptionColour) {
        this.descriptionColour = descriptionColour;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColour(String textColour) {
        this.textColour = textColour;
    }

    public void setToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
    }

    public void setTryOnDeeplink(String tryOnDeeplink) {
        this.tryOnDeeplink = tryOnDeeplink;
    }

    public void setTryOnIconAnimationUrl(String tryOnIconAnimationUrl) {
        this.tryOnIconAnimationUrl = tryOnIconAnimationUrl;
    }

    public void setTryOnVersion(String tryOnVersion) {
        this.tryOnVersion = tryOnVersion;
    }

    /**
     * Lets the framework rebuild instances from a Parcel through the Parcel constructor and
     * allocate typed arrays of the requested size.
     */
    public static final Parcelable.Creator<TryOnView> CREATOR = new Parcelable.Creator<TryOnView>() {
        @Override
        public TryOnView createFromParcel(Parcel source) {
            return new TryOnView(source);
        }

        @Override
        public TryOnView[] newArray(int size) {
            return new TryOnView[size];
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument goes unused since only Strings are written; writeString stores null as a
     * marker, so a null field reads back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.tryOnIconAnimationUrl);
        parcel.writeString(this.tryOnVersion);
        parcel.writeString(this.text);
        parcel.writeString(this.textColour);
        parcel.writeString(this.description);
        parcel.writeString(this.descriptionColour);
        parcel.writeString(this.borderSize);
        parcel.writeString(this.borderColour);
        parcel.writeString(this.toolTipText);
        parcel.writeString(this.tryOnDeeplink);
    }
}
