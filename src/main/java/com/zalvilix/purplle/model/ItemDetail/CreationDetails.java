/*
 * Describes who created an item: creator type, name, id, thumbnail image, tag, creation time and a
 * follow flag, all held as strings. Instances come from an Android Parcel through CREATOR and can
 * then be changed through the setters. writeToParcel writes the seven fields back out. The Parcel
 * constructor reads them in exactly the order writeToParcel writes them: type, name, createdOn,
 * isFollow, id, thumbnail, tag. Both lists must change together.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

public class CreationDetails implements Parcelable {

    private String creatorType;

    private String creatorName;

    /**
     * Kept as raw text; no date parsing happens here.
     */
    private String createdOn;

    /**
     * Held as text rather than a boolean, so any reading of its value happens outside this class.
     */
    private String isFollow;

    private String creatorId;

    private String creatorThumbImage;

    private String creatorTag;

    /**
     * The only constructor declared, so every instance built in code starts from a parcel.
     */
    public CreationDetails(Parcel in) {
        creatorType = in.readString();
        creatorName = in.readString();
        createdOn = in.readString();
        isFollow = in.readString();
        creatorId = in.readString();
        creatorThumbImage = in.readString();
        creatorTag = in.readString();
    }

    public static final Creator<CreationDetails> CREATOR = new Creator<CreationDetails>() {
        @Override
        public CreationDetails createFromParcel(Parcel in) {
            return new CreationDetails(in);
        }

        @Override
        public CreationDetails[] newArray(int size) {
            return new CreationDetails[size];
        }
    };

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorTag() {
        return creatorTag;
    }

    public String getCreatorThumbImage() {
        return creatorThumbImage;
    }

    public String getCreatorType() {
        return creatorType;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCreatorTag(String creatorTag) {
        this.creatorTag = creatorTag;
    }

    public void setCreatorThumbImage(String creatorThumbImage) {
        this.creatorThumbImage = creatorThumbImage;
    }

    public void setCreatorType(String creatorType) {
        this.creatorType = creatorType;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; each field goes out as a nullable string, so null values
     * survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(creatorType);
        parcel.writeString(creatorName);
        parcel.writeString(createdOn);
        parcel.writeString(isFollow);
        parcel.writeString(creatorId);
        parcel.writeString(creatorThumbImage);
        parcel.writeString(creatorTag);
    }
}
