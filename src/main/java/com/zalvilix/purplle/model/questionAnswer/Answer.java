package com.zalvilix.purplle.model.questionAnswer;

/**
 * One answer to a product question.
 */
public class Answer {
    private String answer;

    public String getAnswer() {
        return answer;
    }
}
