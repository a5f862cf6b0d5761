package com.zalvilix.purplle.model.purplleWallet;

import android.os.Parcel;
import android.os.Parcelable;

/** The "icon" object of a wallet entry; nothing reads its fields, so a parcel carries none of them. */
public class Icon implements Parcelable {

    public Icon() {
    }

    public static final Creator<Icon> CREATOR = new Creator<Icon>() {
        @Override
        public Icon createFromParcel(Parcel in) {
            return new Icon();
        }

        @Override
        public Icon[] newArray(int size) {
            return new Icon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
