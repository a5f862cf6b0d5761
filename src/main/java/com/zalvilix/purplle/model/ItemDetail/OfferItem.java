/*
 * Holds one offer's description, target, terms text, button label and button deeplink, bound from
 * JSON by Gson and passed between Android components as a Parcelable.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * offerDescription, targetName, tnc_text, button_text and button_deeplink go into the parcel,
 * read back in the same order.
 */
public class OfferItem implements Parcelable{

    /**
     * Gson has no Parcel to pass, so it builds JSON instances without running the Parcel
     * constructor, and any key that is absent stays null.
     */
    public static final Creator<OfferItem> CREATOR = new Creator<OfferItem>() {
        @Override
        public OfferItem createFromParcel(Parcel in) {
            return new OfferItem(in);
        }

        @Override
        public OfferItem[] newArray(int size) {
            return new OfferItem[size];
        }
    };

    @SerializedName("tnc_text")
	private String tncText;
	
	@SerializedName(value = "button_text")
	private String buttonText ;

	@SerializedName(value = "button_deeplink")
	private String buttonDeepLink;
	
	/**
	 * Either offerDescription or message fills this field.
	 */
	@SerializedName(value = "offerDescription",alternate = {"message"})
	private String offerDescription ;
	
	/**
	 * Either targetName or view_deeplink fills this field. It is the only field with a setter, so
	 * the other fields change only through Gson or a Parcel.
	 */
	@SerializedName(value = "targetName",alternate = {"view_deeplink"})
	private String targetName ;

	/**
	 * The only constructor. It needs a Parcel and reads all five fields from it.
	 */
	public OfferItem(Parcel in) {
		offerDescription = in.readString();
		targetName = in.readString();
		tncText = in.readString();
		buttonText = in.readString();
		buttonDeepLink = in.readString();
	}
	public String getTncText() {
		return tncText;
	}
	public String getButtonText() {
		return buttonText;
	}
	public String getButtonDeepLink() {
		return buttonDeepLink;
	}
	public String getOfferDescription() {
		return offerDescription;
	}
	public String getTargetName() {
		return targetName;
	}

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(offerDescription);
		dest.writeString(targetName);
		dest.writeString(tncText);
		dest.writeString(buttonText);
		dest.writeString(buttonDeepLink);
	}
}
