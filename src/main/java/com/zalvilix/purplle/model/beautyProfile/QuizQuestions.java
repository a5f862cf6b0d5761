/*
 * Splits the quiz questions by the JSON keys male and female into lists of Male and Female, each a
 * BeautyProfileQuestion. Either list is null when its key is absent.
 */
package com.zalvilix.purplle.model.beautyProfile;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QuizQuestions {

    @SerializedName("male")
    private List<Male> male;

    @SerializedName("female")
    private List<Female> female;

    public List<Female> getFemale() {
        return female;
    }

    public List<Male> getMale() {
        return male;
    }

    public void setFemale(List<Female> female) {
        this.female = female;
    }

    public void setMale(List<Male> male) {
        this.male = male;
    }

}
