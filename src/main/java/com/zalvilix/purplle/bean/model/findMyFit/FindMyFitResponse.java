/*
 * Top-level response object that Gson fills: a status, a banner, the gender question, the
 * Questions block and three question counts kept as strings, one overall and one each under the
 * female and male keys. Only getters are exposed, so the values are read-only once parsed.
 */
package com.zalvilix.purplle.bean.model.findMyFit;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.beautyProfile.GenderQuestion;

public class FindMyFitResponse {

    private String status;
    private Banner banner;

    public Banner getBanner() {
        return banner;
    }

    public GenderQuestion getGenderQuestion() {
        return genderQuestion;
    }

    @SerializedName("gender_question")
    private GenderQuestion genderQuestion;

    private Questions questions;

    @SerializedName("count_questions")
    private String countQuestions;

    @SerializedName("count_questions_female")
    private String countQuestionsFemale;

    @SerializedName("count_questions_male")
    private String countQuestionsMale;

    public Questions getQuestions() {
        return questions;
    }

    public String getCountQuestions() {
        return countQuestions;
    }

    public String getCountQuestionsFemale() {
        return countQuestionsFemale;
    }

    public String getCountQuestionsMale() {
        return countQuestionsMale;
    }

    public String getStatus() {
        return status;
    }
}
