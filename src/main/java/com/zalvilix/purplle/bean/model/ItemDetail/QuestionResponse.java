/*
 * Holds the list of Qna entries for an item, reached through a plain getter and setter.
 */
package com.zalvilix.purplle.bean.model.ItemDetail;

import com.zalvilix.purplle.bean.model.questionAnswer.Qna;

import java.util.List;

public class QuestionResponse {

    private List<Qna> qa;

    public List<Qna> getQa() {
        return qa;
    }

    public void setQa(List<Qna> qa) {
        this.qa = qa;
    }
}
