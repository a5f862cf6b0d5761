/*
 * Gson-mapped review question holding its type, text, answer text, an int isAnswer flag and an
 * array of QuestionOption entries. Two more fields, id and selectedPosition, carry no
 * @SerializedName and are filled through their setters.
 */
package com.zalvilix.purplle.bean.model.writeReview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Questions {

    private String id;
    @Expose
    @SerializedName("question_type")
    private String questionType;
    @Expose
    @SerializedName("answer_text")
    private String answerText;
    @Expose
    @SerializedName("is_answer")
    private int isAnswer;
    @Expose
    @SerializedName("question_text")
    private String questionText;
    @Expose
    @SerializedName("question_options")
    private QuestionOption[] questionOptions;
    /**
     * Starts at -1, meaning nothing chosen until setSelectedPosition stores a value; the class
     * never checks it against the length of questionOptions.
     */
    private int selectedPosition = -1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    /**
     * Despite the is-prefix this returns the raw int from is_answer, not a boolean, so callers
     * compare it themselves.
     */
    public int isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    /**
     * Returns the array itself, so a setSelected call on one of its QuestionOption entries is seen
     * by every holder of this Questions.
     */
    public QuestionOption[] getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(QuestionOption[] questionOptions) {
        this.questionOptions = questionOptions;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }
}
