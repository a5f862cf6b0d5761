package com.zalvilix.purplle.model.beautyProfile;

import ne.b_2;

/**
 * Top-level quiz data. Field names differ from their key strings: targetEntityValue holds
 * "target_entity_id" and isRedirect holds "is_redirection".
 */
public class BeautyProfile {

    @b_2("status")
    private String status;

    @b_2("target_entity_type")
    private String targetEntityType;

    @b_2("target_entity_id")
    private int targetEntityValue;

    @b_2("quiz_id")
    private String quizId;

    /**
     * isRedirect has a getter but no setter in this class.
     */
    @b_2("is_redirection")
    private int isRedirect;

    @b_2("gender")
    private String gender;
    /**
     * gender is a plain string, while genderQuestion carries a full question object with its
     * options.
     */
    @b_2("gender_question")
    private GenderQuestion genderQuestion;

    @b_2("questions")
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
