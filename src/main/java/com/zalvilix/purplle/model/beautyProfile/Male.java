/*
 * Question type for the male list of QuizQuestions, adding nothing to BeautyProfileQuestion.
 */
package com.zalvilix.purplle.model.beautyProfile;

import android.os.Parcel;

public class Male extends BeautyProfileQuestion {
    public Male(Parcel in) {
        super(in);
    }
}
