package com.zalvilix.purplle.model.questionAnswer;

import java.util.List;

/**
 * A question with its answers, as the qna list of QuestionAnswerResponse sends it.
 */
public class Qna {
    private Question question;
    private int ansCount;
    private List<Answer> answer;

    public Question getQuestion() {
        return question;
    }

    public int getAnsCount() {
        return ansCount;
    }

    public List<Answer> getAnswer() {
        return answer;
    }
}
