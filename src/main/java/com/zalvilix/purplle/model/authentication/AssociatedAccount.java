/*
 * Represents a linked account entry from an authentication reply as Gson fills it. It implements
 * Parcelable by writing its five fields and reading them back in one fixed order.
 */
package com.zalvilix.purplle.model.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssociatedAccount implements Parcelable {
    /**
     * id and email have no SerializedName, so Gson matches them to JSON keys with the same names.
     */
    private String id;
    @SerializedName("user_id")
    private String userId;
    private String email;
    /**
     * An int, so an absent verify_phone key leaves it at 0.
     */
    @SerializedName("verify_phone")
    private int verifyPhone;
    @SerializedName("social_account")
    private String socialAccount;
    public static final Creator<AssociatedAccount> CREATOR = new Creator<AssociatedAccount>() {
        @Override
        public AssociatedAccount createFromParcel(Parcel source) {
            return new AssociatedAccount(source);
        }

        @Override
        public AssociatedAccount[] newArray(int size) {
            return new AssociatedAccount[size];
        }
    };

    /**
     * The order is id, userId, email, verifyPhone, then socialAccount, and it must stay identical
     * to writeToParcel.
     */
    public AssociatedAccount(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.email = in.readString();
        this.verifyPhone = in.readInt();
        this.socialAccount = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public int getVerifyPhone() {
        return verifyPhone;
    }

    public String getSocialAccount() {
        return socialAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int between the email and social account strings so the constructor can read it
     * back at that position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.email);
        dest.writeInt(this.verifyPhone);
        dest.writeString(this.socialAccount);
    }
}
