/*
 * Holds one question record as read by Gson from JSON under the snake_case keys below, together
 * with state that callers set afterwards: the answered list, position, height, answered position
 * and product list. Options hold the selectable choices and AnswerItem entries record what was
 * chosen. The object can cross Android components as a Parcel. Two records are equal when their
 * int type matches and their question text matches ignoring case, and the hash is built from type
 * alone to stay consistent with that.
 */
package com.zalvilix.purplle.bean.model.findMyFit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.Item.MergedItem;

import java.util.ArrayList;
import java.util.List;

public class Common implements Parcelable {

    @SerializedName("question_type")
    private String questionType;
    @SerializedName("option_count")
    private String option_count;
    @SerializedName("additional_info")
    private String additionalInfo;
    @SerializedName("question_category")
    private String questionCategory;
    @SerializedName("question_id")
    private String questionId;
    /**
     * The JSON key is_answered fills this int, which equals and hashCode use; the isAnswered
     * string below is a separate field.
     */
    @SerializedName("is_answered")
    private int type;
    @SerializedName("q_heading")
    private String qHeading;
    @SerializedName("display_type")
    private String displayType;
    @SerializedName("head_count")
    private int headCount;
    /**
     * Without a SerializedName, Gson reads these under their field names unless a naming policy is
     * configured.
     */
    private String question;
    private String format;
    private ArrayList<String> answers;
    private ArrayList<Options> options;

    private String isAnswered;

    private List<AnswerItem> answeredList;
    private int position;
    private int height;
    private int answeredPosition;
    private ArrayList<MergedItem> productList;

    public Common() {
    }


    /**
     * Reads the parcel in exactly the order writeToParcel writes it: the strings and the answers
     * list up to displayType, then headCount, type, isAnswered, height, position and
     * answeredPosition. A field added to one side must go into the other at the same slot.
     */
    protected Common(Parcel in) {
        questionType = in.readString();
        additionalInfo = in.readString();
        // createStringArrayList pairs with writeStringList and gives back null when null was
        // written, so answers can stay null across a parcel.
        answers = in.createStringArrayList();
        format = in.readString();
        option_count = in.readString();
        questionCategory = in.readString();
        question = in.readString();
        questionId = in.readString();
        qHeading = in.readString();
        displayType = in.readString();
        headCount = in.readInt();
        type = in.readInt();
        isAnswered = in.readString();
        height = in.readInt();
        position = in.readInt();
        answeredPosition = in.readInt();

    }

    public String getQuestionType() {
        return questionType;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getFormat() {
        return format;
    }

    public String getOption_count() {
        return option_count;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getqHeading() {
        return qHeading;
    }

    public String getDisplayType() {
        return displayType;
    }

    public int getHeadCount() {
        return headCount;
    }

    /**
     * Returns the live list, so edits made by a caller change this question's options.
     */
    public ArrayList<Options> getOptions() {
        return options;
    }

    public String getIsAnswered() {
        return isAnswered;
    }

    public ArrayList<String> getAnswers() {
        return answers;
    }

    public List<AnswerItem> getAnsweredList() {
        return answeredList;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getAnsweredList.
     */
    public void setAnsweredList(List<AnswerItem> answeredList) {
        this.answeredList = answeredList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setOptions(ArrayList<Options> options) {
        this.options = options;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setQuestionCategory(String questionCategory) {
        this.questionCategory = questionCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionType);
        dest.writeString(additionalInfo);
        dest.writeStringList(answers);
        dest.writeString(format);
        dest.writeString(option_count);
        dest.writeString(questionCategory);
        dest.writeString(question);
        dest.writeString(questionId);
        dest.writeString(qHeading);
        dest.writeString(displayType);
        dest.writeInt(headCount);
        dest.writeInt(type);
        dest.writeString(isAnswered);
        dest.writeInt(height);
        dest.writeInt(position);
        dest.writeInt(answeredPosition);

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    public void setAnsweredPosition(int answeredPosition) {
        this.answeredPosition = answeredPosition;
    }

    public int getAnsweredPosition() {
        return answeredPosition;
    }

    public ArrayList<MergedItem> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<MergedItem> productList) {
        this.productList = productList;
    }

    public static final Creator<Common> CREATOR = new Creator<Common>() {
        @Override
        public Common createFromParcel(Parcel in) {
            return new Common(in);
        }

        @Override
        public Common[] newArray(int size) {
            return new Common[size];
        }
    };

    @Override
    public boolean equals(Object object) {
        if (object instanceof Common) {
            Common commonObj = (Common) object;
            // A null question here matches any question with the same type; otherwise the texts
            // compare ignoring case.
            if (commonObj.getType() == this.type && (this.question == null || question.equalsIgnoreCase(commonObj.getQuestion()))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Only type feeds the hash, which equal objects always share; type 1 gives 7 * 17 + 1 =
        // 120, so every record with that type lands in one bucket.
        hash = type + hash * 17;
        return hash;
    }
}
