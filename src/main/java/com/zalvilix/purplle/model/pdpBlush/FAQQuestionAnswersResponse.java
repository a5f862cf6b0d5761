/*
 * A Gson target for one question together with its answers. answersCount is read as its own JSON
 * value and is not computed from the answers list, so nothing here checks that the two agree.
 */
package com.zalvilix.purplle.model.pdpBlush;

import com.zalvilix.purplle.model.questionAnswer.Answer;
import com.zalvilix.purplle.model.questionAnswer.Question;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FAQQuestionAnswersResponse {
    @SerializedName("answers")
    private List<Answer> answers;
    @SerializedName("answersCount")
    private int answersCount;
    @SerializedName("question")
    private Question question;

    public List<Answer> getAnswers() {
        return answers;
    }

    public int getAnswersCount() {
        return answersCount;
    }

    public Question getQuestion() {
        return question;
    }
}
