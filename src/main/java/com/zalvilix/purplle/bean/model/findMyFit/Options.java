/*
 * Describes one selectable option of a Common question, read by Gson under the snake_case keys
 * shown and able to cross Android components as a Parcel. Apart from the Parcel constructor it
 * declares no constructor, and only ifAnswer and displayType can be changed after creation.
 */
package com.zalvilix.purplle.bean.model.findMyFit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Options implements Parcelable {

    @SerializedName("if_answer")
    private int ifAnswer;

    @SerializedName("if_none")
    private String ifNone;

    private String id;

    private String title;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("option_value")
    private String optionValue;

    @SerializedName("option_question_id")
    private String optionQuestionId;

    /**
     * Carries no SerializedName, so Gson looks it up by its field name unless a naming policy is
     * set.
     */
    private String displayType;

    /**
     * Reads ifAnswer as an int and then the seven strings after it, in the same order
     * writeToParcel writes them; both sides have to change together.
     */
    protected Options(Parcel in) {
        ifAnswer = in.readInt();
        ifNone = in.readString();
        id = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        optionValue = in.readString();
        optionQuestionId = in.readString();
        displayType = in.readString();
    }

    public int getIfAnswer() {
        return ifAnswer;
    }

    public String getIfNone() {
        return ifNone;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public String getOptionQuestionId() {
        return optionQuestionId;
    }

    /**
     * ifAnswer is the one int value here while the others are strings; this setter lets callers
     * change it after parsing.
     */
    public void setIfAnswer(int ifAnswer) {
        this.ifAnswer = ifAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ifAnswer);
        dest.writeString(ifNone);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(optionValue);
        dest.writeString(optionQuestionId);
        dest.writeString(displayType);
    }

    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }
}
