/*
 * Holds one review question as parsed from JSON: its text, its type, its options and any earlier
 * answer. selectedPosition is not read from JSON; the screen uses it to record which option the
 * user picked, through setSelectedPosition and getSelectedPosition.
 */
package com.zalvilix.purplle.model.writeReview;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.writeReview.QuestionOption;

public class Questions {
    private String id;
    @SerializedName("question_text")
    private String questionText;
    @SerializedName("is_answer")
    private int isAnswer;
    @SerializedName("question_type")
    private String questionType;
    @SerializedName("question_options")
    private QuestionOption[] questionOptions;
    @SerializedName("answer_text")
    private String answerText;
    /**
     * Starts at -1, which is outside any array index. The class has a default constructor that
     * runs this initializer, so a parsed question with no selection still reads -1.
     */
    private int selectedPosition = -1;

    public String getId() {
        return id;
    }

    public String getAnswerText() {
        return answerText;
    }

    /**
     * Returns the raw int from "is_answer" rather than a boolean, so callers compare it with a
     * number.
     */
    public int isAnswer() {
        return isAnswer;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public QuestionOption[] getQuestionOptions() {
        return questionOptions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setQuestionOptions(QuestionOption[] questionOptions) {
        this.questionOptions = questionOptions;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
