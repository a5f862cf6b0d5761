/*
 * Gson-mapped payload for a beauty-profile quiz. Flat fields carry the status, target entity, quiz
 * id, redirect flag and gender, while genderQuestion and the QuizQuestions holder carry the
 * question content. Getters expose every field, and setters exist for all fields except quizId and
 * isRedirect.
 */
package com.zalvilix.purplle.model.beautyProfile;

import com.google.gson.annotations.SerializedName;

public class BeautyProfile {

    @SerializedName("status")
    private String status;

    @SerializedName("target_entity_type")
    private String targetEntityType;

    /**
     * The JSON key target_entity_id lands in an int named targetEntityValue. Gson fails on a value
     * that cannot be parsed as a number, and an absent key leaves 0.
     */
    @SerializedName("target_entity_id")
    private int targetEntityValue;

    @SerializedName("quiz_id")
    private String quizId;

    @SerializedName("is_redirection")
    private int isRedirect;

    @SerializedName("gender")
    private String gender;
    /**
     * GenderQuestion is a BeautyProfileQuestion with nothing added, so this object is read from
     * the same set of question keys.
     */
    @SerializedName("gender_question")
    private GenderQuestion genderQuestion;

    @SerializedName("questions")
    private QuizQuestions questions;


    public String getGender() {
        return gender;
    }

    public GenderQuestion getGenderQuestion() {
        return genderQuestion;
    }

    public int getIsRedirect() {
        return isRedirect;
    }

    public QuizQuestions getQuestions() {
        return questions;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetEntityType() {
        return targetEntityType;
    }

    public int getTargetEntityValue() {
        return targetEntityValue;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderQuestion(GenderQuestion genderQuestion) {
        this.genderQuestion = genderQuestion;
    }

    public void setQuestions(QuizQuestions questions) {
        this.questions = questions;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetEntityType(String targetEntityType) {
        this.targetEntityType = targetEntityType;
    }

    public void setTargetEntityValue(int targetEntityValue) {
        this.targetEntityValue = targetEntityValue;
    }
}
