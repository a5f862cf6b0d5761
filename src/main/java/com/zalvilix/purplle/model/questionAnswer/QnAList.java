package com.zalvilix.purplle.model.questionAnswer;

import java.util.List;

/**
 * One row of a questions list: type 1 a question, type 2 its answers, type 4 the "question posted" row.
 */
public class QnAList {
    private int type;
    private Question question;
    private String questionName;
    private List<Answer> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public List<Answer> getList() {
        return list;
    }

    public void setList(List<Answer> list) {
        this.list = list;
    }
}
