package com.zalvilix.purplle.model.beautyProfile;

import java.util.List;

import ne.b_2;

/**
 * Separate question lists under "male" and "female"; the elements add nothing to
 * BeautyProfileQuestion.
 */
public class QuizQuestions {

    @b_2("male")
    private List<Male> male;

    @b_2("female")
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
