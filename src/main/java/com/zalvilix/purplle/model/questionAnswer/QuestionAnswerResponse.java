/*
 * Holds a status string, a message string and a list of Qna entries, each with its own getter and
 * setter.
 */
package com.zalvilix.purplle.model.questionAnswer;

import java.util.List;

public class QuestionAnswerResponse {
    private String status;
    private List<Qna> qna;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    public List<Qna> getQna() {
        return qna;
    }

    public void setQna(List<Qna> qna) {
        this.qna = qna;
    }

    public String getStatus() {

        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Leaves message out of the text, and prints qna through the list's own toString.
     */
    @Override
    public String toString(){
        return "ClassPojo [status = "+status+", qna = "+qna+"]";
    }
}
