/*
 * Data for a sticky elite strip: texts, colours, an icon, button labels, an elite flag, a strip
 * position and a list of benefit strings. Gson maps JSON keys to the differently named fields
 * through SerializedName. The object also moves through Android parcels. writeToParcel and the
 * Parcel constructor use the same order, which is not the order in which the fields are declared.
 */
package com.zalvilix.purplle.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StickyEliteCue implements Parcelable {
    @SerializedName("background_color")
    private String backgroundColor;
    
    private String icon;
    
    @SerializedName("secondary_text")
    private String secondaryText;
    
    /**
     * The JSON key is "button", not the field name.
     */
    @SerializedName("button")
    private String buttonText;
    
    @SerializedName("eliteMessage")
    private String eliteMessage;

    /**
     * Kept as an int, not a boolean, and sent through the parcel as an int, so any value from the
     * JSON is kept as is.
     */
    @SerializedName("isElite")
    private int isElite;

    @SerializedName("stripPosition")
    private int stripPosition;

    @SerializedName("primary_button_text")
    private String primaryButtonText;

    @SerializedName("primary_text")
    private String primaryText;

    /**
     * The keys "primaryText1" and "primaryText2" fill primaryTextOne and primaryTextTwo.
     */
    @SerializedName("primaryText1")
    private String primaryTextOne;

    @SerializedName("primaryText2")
    private String primaryTextTwo;

    @SerializedName("border_color")
    private String borderColor;

    /**
     * Parceled with writeStringList and createStringArrayList. A null list comes back as null, not
     * as an empty list.
     */
    @SerializedName("benefits")
    private List<String> benefits;

    public static final Parcelable.Creator<StickyEliteCue> CREATOR = new Parcelable.Creator<StickyEliteCue>() {
        
        @Override
        public StickyEliteCue createFromParcel(Parcel parcel) {
            return new StickyEliteCue(parcel);
        }
        
        @Override
        public StickyEliteCue[] newArray(int size) {
            return new StickyEliteCue[size];
        }
    };

    /**
     * The read order starts with backgroundColor and borderColor and moves on to icon before the
     * text fields. It must stay in step with writeToParcel, not with the declaration order.
     */
    public StickyEliteCue(Parcel in){
        this.backgroundColor = in.readString();
        this.borderColor = in.readString();
        this.icon = in.readString();
        this.primaryButtonText = in.readString();
        this.primaryText = in.readString();
        this.secondaryText = in.readString();
        this.primaryTextOne = in.readString();
        this.primaryTextTwo = in.readString();
        this.buttonText = in.readString();
        this.eliteMessage = in.readString();
        // stripPosition comes before isElite on both sides. Both are ints, so swapping them on
        // only one side would not fail: the two values would quietly trade places.
        this.stripPosition = in.readInt();
        this.isElite = in.readInt();
        // Read last, matching writeStringList at the end of writeToParcel.
        this.benefits = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public List<String> getBenefits() {
        return benefits;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getEliteMessage() {
        return eliteMessage;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsElite() {
        return isElite;
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getPrimaryTextOne() {
        return primaryTextOne;
    }

    public String getPrimaryTextTwo() {
        return primaryTextTwo;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public int getStripPosition() {
        return stripPosition;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBenefits(List<String> benefits) {
        this.benefits = benefits;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setEliteMessage(String eliteMessage) {
        this.eliteMessage = eliteMessage;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public void setPrimaryButtonText(String primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setPrimaryTextOne(String primaryTextOne) {
        this.primaryTextOne = primaryTextOne;
    }

    public void setPrimaryTextTwo(String primaryTextTwo) {
        this.primaryTextTwo = primaryTextTwo;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setStripPosition(int stripPosition) {
        this.stripPosition = stripPosition;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every change here needs the same change in the Parcel constructor, or later fields are
        // read from the wrong place in the parcel.
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.borderColor);
        parcel.writeString(this.icon);
        parcel.writeString(this.primaryButtonText);
        parcel.writeString(this.primaryText);
        parcel.writeString(this.secondaryText);
        parcel.writeString(this.primaryTextOne);
        parcel.writeString(this.primaryTextTwo);
        parcel.writeString(this.buttonText);
        parcel.writeString(this.eliteMessage);
        parcel.writeInt(this.stripPosition);
        parcel.writeInt(this.isElite);
        parcel.writeStringList(this.benefits);
    }
}
