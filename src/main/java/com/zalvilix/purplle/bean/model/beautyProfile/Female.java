/*
 * Adds nothing to BeautyProfileQuestion; it only passes a Parcel to the parent constructor.
 */
package com.zalvilix.purplle.bean.model.beautyProfile;

import android.os.Parcel;

public class Female extends BeautyProfileQuestion {

    protected Female(Parcel in) {
        super(in);
    }
}
