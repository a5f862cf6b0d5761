package com.zalvilix.purplle.model.questionAnswer;

/**
 * One asked question. is_active "0" marks a question that is no longer shown.
 */
public class Question {
    private String question;
    private String is_active;

    public String getQuestion() {
        return question;
    }

    public String getIs_active() {
        return is_active;
    }
}
