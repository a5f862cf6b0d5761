/*
 * Describes one beauty-profile quiz question with its options, display settings and answers. It is
 * filled from the JSON keys named in @SerializedName and carried between Android components as a
 * Parcelable. The protected constructor reads the fields from a Parcel and writeToParcel writes
 * them, both in one fixed order: nine strings, the options list, three ints, then the answers
 * list. The three subclasses in this package add nothing and reuse the Parcel constructor.
 */
package com.zalvilix.purplle.bean.model.beautyProfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.zalvilix.purplle.model.beautyProfile.QuizOptions;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeautyProfileQuestion implements Parcelable {

    @Expose
    @SerializedName("question_id")
    private String questionId;

    @Expose
    @SerializedName("question_category")
    private String questionCategory;

    @Expose
    @SerializedName("question_type")
    private String questionType;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("question")
    private String question;

    @Expose
    @SerializedName("if_dont_show_text")
    private String ifDontShowText;

    @Expose
    @SerializedName("additional_info")
    private String additionalInfo;

    @Expose
    @SerializedName("set_type")
    private String setType;

    @Expose
    @SerializedName("display_type")
    private String displayType;

    /**
     * Each option is itself Parcelable, through QuizOptions.CREATOR, which the Parcel constructor
     * passes to createTypedArrayList.
     */
    @Expose
    @SerializedName("options")
    private List<QuizOptions> quizOptions;

    /**
     * optional, ifDontShow and isAnswered are plain int flags. If their keys are missing from the
     * JSON, they stay at 0.
     */
    @Expose
    @SerializedName("optional")
    private int optional;

    @Expose
    @SerializedName("if_dont_show")
    private int ifDontShow;

    @Expose
    @SerializedName("is_answered")
    private int isAnswered;

    /**
     * Answers are plain strings, written with writeStringList and rebuilt with
     * createStringArrayList.
     */
    @Expose
    @SerializedName("answers")
    private List<String> answers;

    /**
     * createFromParcel always builds a plain BeautyProfileQuestion. The subclasses declare no
     * CREATOR of their own, so this is the only Creator shown for the hierarchy.
     */
    public static final Creator<BeautyProfileQuestion> CREATOR = new Creator<BeautyProfileQuestion>() {
        @Override
        public BeautyProfileQuestion createFromParcel(Parcel in) {
            return new BeautyProfileQuestion(in);
        }

        @Override
        public BeautyProfileQuestion[] newArray(int size) {
            return new BeautyProfileQuestion[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes. A null list written with writeTypedList or
     * writeStringList comes back as null, not as an empty list.
     */
    protected BeautyProfileQuestion(Parcel in) {
        questionId = in.readString();
        questionCategory = in.readString();
        questionType = in.readString();
        gender = in.readString();
        question = in.readString();
        ifDontShowText = in.readString();
        additionalInfo = in.readString();
        setType = in.readString();
        displayType = in.readString();
        quizOptions = in.createTypedArrayList(QuizOptions.CREATOR);
        optional = in.readInt();
        ifDontShow = in.readInt();
        isAnswered = in.readInt();
        answers = in.createStringArrayList();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read in the constructor at the same position, or
     * every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(questionCategory);
        dest.writeString(questionType);
        dest.writeString(gender);
        dest.writeString(question);
        dest.writeString(ifDontShowText);
        dest.writeString(additionalInfo);
        dest.writeString(setType);
        dest.writeString(displayType);
        dest.writeTypedList(quizOptions);
        dest.writeInt(optional);
        dest.writeInt(ifDontShow);
        dest.writeInt(isAnswered);
        dest.writeStringList(answers);
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

    public void setQuestionCategory(String questionCategory) {
        this.questionCategory = questionCategory;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    /**
     * isAnswered is a plain int with no range check, so any value the JSON or a caller supplies is
     * kept.
     */
    public int getIsAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(int isAnswered) {
        this.isAnswered = isAnswered;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public int getOptional() {
        return optional;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    public int getIfDontShow() {
        return ifDontShow;
    }

    public void setIfDontShow(int ifDontShow) {
        this.ifDontShow = ifDontShow;
    }

    public String getIfDontShowText() {
        return ifDontShowText;
    }

    public void setIfDontShowText(String ifDontShowText) {
        this.ifDontShowText = ifDontShowText;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes to it show up in this
     * question.
     */
    public List<QuizOptions> getQuizOptions() {
        return quizOptions;
    }

    public void setQuizOptions(List<QuizOptions> quizOptions) {
        this.quizOptions = quizOptions;
    }
}
