/*
 * Question type for the female list of QuizQuestions, adding nothing to BeautyProfileQuestion.
 */
package com.zalvilix.purplle.model.beautyProfile;

import android.os.Parcel;

public class Female extends BeautyProfileQuestion {
    public Female(Parcel in) {
        super(in);
    }
}
