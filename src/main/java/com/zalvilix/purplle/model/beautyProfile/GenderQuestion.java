/*
 * Question type for the BeautyProfile gender question, adding nothing to BeautyProfileQuestion.
 */
package com.zalvilix.purplle.model.beautyProfile;

import android.os.Parcel;

public class GenderQuestion extends BeautyProfileQuestion {
    public GenderQuestion(Parcel in) {
        super(in);
    }

}
