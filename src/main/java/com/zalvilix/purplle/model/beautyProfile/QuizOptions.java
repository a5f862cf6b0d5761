/*
 * Describes one answer option of a quiz question: ids, a value, a title, image and colour data,
 * and two int flags read from JSON. It also holds a local selection flag that callers set through
 * setIsSelected. It is Parcelable so a list of options can travel inside BeautyProfileQuestion,
 * which nests it with writeTypedList and this class's CREATOR.
 */
package com.zalvilix.purplle.model.beautyProfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public  class QuizOptions implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("question_id")
    private String questionId;

    @SerializedName("option_question_id")
    private String optionQuestionId;

    @SerializedName("option_value")
    private String optionValue;

    @SerializedName("title")
    private String title;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("hover_url")
    private String hoverUrl;

    @SerializedName("color_code")
    private String colorCode;

    @SerializedName("color_name")
    private String colorName;

    @SerializedName("if_none")
    private int isNone;

    @SerializedName("if_answer")
    private int ifAnswer;

    /**
     * This field has no SerializedName, so Gson matches it only to a JSON key named isSelected.
     * Otherwise it starts false.
     */
    private boolean isSelected;


    public QuizOptions() {
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getColorName() {
        return colorName;
    }

    public String getHoverUrl() {
        return hoverUrl;
    }

    public int getIfAnswer() {
        return ifAnswer;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the if_none value as an int, not a boolean, despite the is prefix.
     */
    public int isNone() {
        return isNone;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only id, questionId, optionValue, title, the selection flag, imageUrl and hoverUrl,
     * in that order. The Parcel constructor must read the same values in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(questionId);
        dest.writeString(optionValue);
        dest.writeString(title);
        // The flag goes out as one byte, true as 1 and false as 0. It sits between title and
        // imageUrl, so both methods must keep it in that position.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(imageUrl);
        dest.writeString(hoverUrl);
    }

    public static final Parcelable.Creator<QuizOptions> CREATOR = new Parcelable.Creator<QuizOptions>() {
        @Override
        public QuizOptions createFromParcel(Parcel in) {
            return new QuizOptions(in);
        }

        @Override
        public QuizOptions[] newArray(int size) {
            return new QuizOptions[size];
        }
    };

    public QuizOptions(Parcel in) {
        id = in.readString();
        questionId = in.readString();
        optionValue = in.readString();
        title = in.readString();
        // Any nonzero byte reads as true, so the 1 written for a selected option comes back as
        // selected.
        isSelected = in.readByte() != 0;
        imageUrl = in.readString();
        hoverUrl = in.readString();
    }
}
