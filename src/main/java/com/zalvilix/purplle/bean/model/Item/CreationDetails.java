/*
 * Describes who created an item (type, name, id, thumbnail, creation time and a follow flag),
 * filled by Gson and passed between components as a Parcelable. All values stay as Strings,
 * including created_on and is_follow, so callers parse the date or the follow value themselves.
 * writeToParcel and CREATOR.createFromParcel share one fixed order of six strings, and any new
 * field must be added to both at the same position.
 */
package com.zalvilix.purplle.bean.model.Item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreationDetails implements Parcelable {

    @Expose
    @SerializedName("creator_type")
    private String creatorType;
    @Expose
    @SerializedName("creator_name")
    private String creatorName;
    @Expose
    @SerializedName("created_on")
    private String createdOn;

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Expose
    @SerializedName("creator_id")
    private String creatorId;

    public String getCreatorThumbImage() {
        return creatorThumbImage;
    }

    public void setCreatorThumbImage(String creatorThumbImage) {
        this.creatorThumbImage = creatorThumbImage;
    }

    @Expose
    @SerializedName("creator_thumb")
    private String creatorThumbImage;

    public String getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(String isFollowing) {
        this.isFollowing = isFollowing;
    }

    /**
     * Kept as text from the is_follow key rather than a boolean, so callers compare its string
     * value.
     */
    @Expose
    @SerializedName("is_follow")
    private String isFollowing;
    private String creatorTag;

    public String getCreatorType() {
        return creatorType;
    }

    public void setCreatorType(String creatorType) {
        this.creatorType = creatorType;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wire order is creatorType, creatorName, createdOn, creatorId, creatorThumbImage,
     * isFollowing; createFromParcel reads back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(creatorType);
        parcel.writeString(creatorName);
        parcel.writeString(createdOn);
        parcel.writeString(creatorId);
        parcel.writeString(creatorThumbImage);
        parcel.writeString(isFollowing);
    }

    public static final Creator<CreationDetails> CREATOR = new Creator<CreationDetails>() {
        @Override
        public CreationDetails createFromParcel(Parcel parcel) {
            // Starts from the default constructor and assigns each field from the parcel in write
            // order. Only the six written fields are restored, and all others keep their defaults.
            CreationDetails creationDetails = new CreationDetails();
            creationDetails.creatorType = parcel.readString();
            creationDetails.creatorName = parcel.readString();
            creationDetails.createdOn = parcel.readString();
            creationDetails.creatorId = parcel.readString();
            creationDetails.creatorThumbImage = parcel.readString();
            creationDetails.isFollowing = parcel.readString();
            return creationDetails;
        }
        @Override
        public CreationDetails[] newArray(int i) {
            return new CreationDetails[i];
        }
    };
}
