/*
 * Wraps a single list of Qna entries in the field qa, which stays null until setQa assigns it.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.zalvilix.purplle.model.questionAnswer.Qna;

import java.util.List;

public class QuestionResponse {

    private List<Qna> qa;

    public List<Qna> getQa ()
    {
        return qa;
    }

    public void setQa (List<Qna> qa)
    {
        this.qa = qa;
    }

}
