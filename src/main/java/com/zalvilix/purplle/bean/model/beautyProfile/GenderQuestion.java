/*
 * A BeautyProfileQuestion subtype whose only member forwards a Parcel to the parent constructor.
 */
package com.zalvilix.purplle.bean.model.beautyProfile;

import android.os.Parcel;

public class GenderQuestion extends BeautyProfileQuestion {

    protected GenderQuestion(Parcel in) {
        super(in);
    }
}
