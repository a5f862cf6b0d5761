package com.zalvilix.purplle.model.pdpBlush;

import com.zalvilix.purplle.model.questionAnswer.Answer;
import com.zalvilix.purplle.model.questionAnswer.Question;

import java.util.List;

import ne.JsonName;

/**
 * One question with its answers. answersCount is parsed on its own and nothing here ties it to
 * answers.size().
 */
public class FAQQuestionAnswersResponse {
    @JsonName("answers")
    private List<Answer> answers;
    @JsonName("answersCount")
    private int answersCount;
    @JsonName("question")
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
