/*
 * Describes one quiz question: its ids and category, type and display settings, prompt text, a
 * list of QuizOptions, int flags for the optional, hide and answered states, and the list of
 * answer strings. Gson fills it from JSON keys. The Parcelable pair of writeToParcel and the
 * Parcel constructor lets it cross Android component boundaries, nesting each option through
 * QuizOptions.CREATOR. Male, Female and GenderQuestion subclass it and reuse the Parcel
 * constructor, the only constructor declared here.
 */
package com.zalvilix.purplle.model.beautyProfile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BeautyProfileQuestion implements Parcelable {

    @SerializedName("question_id")
    private String questionId;
    @SerializedName("question_category")
    private String questionCategory;
    @SerializedName("question_type")
    private String questionType;
    @SerializedName("gender")
    private String gender;
    @SerializedName("question")
    private String question;
    @SerializedName("if_dont_show_text")
    private String ifDontShowText;
    @SerializedName("additional_info")
    private String additionalInfo;
    @SerializedName("set_type")
    private String setType;
    @SerializedName("display_type")
    private String displayType;
    /**
     * Each element is itself Parcelable, which is what lets writeTypedList carry the whole list in
     * writeToParcel.
     */
    @SerializedName("options")
    private List<QuizOptions> quizOptions;
    /**
     * optional, ifDontShow and isAnswered are int flags rather than booleans and hold whatever
     * number the JSON gives. Each is 0 when its key is absent.
     */
    @SerializedName("optional")
    private int optional;
    @SerializedName("if_dont_show")
    private int ifDontShow;
    @SerializedName("is_answered")
    private int isAnswered;

    /**
     * Answer strings for this question. Gson leaves the list null when the JSON lacks the key, so
     * callers reading it must allow null.
     */
    @SerializedName("answers")
    private List<String> answers;

    public int getIsAnswered() {
        return isAnswered;
    }

    /**
     * Updates the answered flag in place. writeToParcel writes the new value, so a copy rebuilt
     * from a Parcel keeps it.
     */
    public void setIsAnswered(int isAnswered) {
        this.isAnswered = isAnswered;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getGender() {
        return gender;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getSetType() {
        return setType;
    }

    public List<QuizOptions> getQuizOptions() {
        return quizOptions;
    }

    public int getIfDontShow() {
        return ifDontShow;
    }

    public String getIfDontShowText() {
        return ifDontShowText;
    }

    public int getOptional() {
        return optional;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIfDontShow(int ifDontShow) {
        this.ifDontShow = ifDontShow;
    }

    public void setIfDontShowText(String ifDontShowText) {
        this.ifDontShowText = ifDontShowText;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }


    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionCategory(String questionCategory) {
        this.questionCategory = questionCategory;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setQuizOptions(List<QuizOptions> quizOptions) {
        this.quizOptions = quizOptions;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }


    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine strings, the option list, three ints and the answer list in this exact order.
     * The Parcel constructor below reads them back in the same order, so adding or moving a field
     * means changing both methods together; otherwise every later value is read from the wrong
     * position.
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
        // writeTypedList marks a null list with a length of -1, and createTypedArrayList turns
        // that back into null rather than an empty list.
        dest.writeTypedList(quizOptions);
        dest.writeInt(optional);
        dest.writeInt(ifDontShow);
        dest.writeInt(isAnswered);
        dest.writeStringList(answers);
    }

    public static final Parcelable.Creator<BeautyProfileQuestion> CREATOR = new Parcelable.Creator<BeautyProfileQuestion>() {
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
     * Reads the fields in the order writeToParcel wrote them. Options are rebuilt with
     * QuizOptions.CREATOR, which must match the element type written by writeTypedList.
     */
    public BeautyProfileQuestion(Parcel in) {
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
}
