/*
 * Represents one chosen answer, identified by its position and title and tagged with an int type,
 * as kept in a question's answered list. It can travel through an Android Parcel, and its equality
 * and hash are built on position so it can sit in hash-based collections.
 */
package com.zalvilix.purplle.bean.model.findMyFit;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerItem implements Parcelable {

    private int position;
    private String title;
    private int type;

    public AnswerItem() {

    }


    /**
     * Reads fields in the same order writeToParcel writes them (type, title, position); changing
     * one order without the other mixes up the values.
     */
    protected AnswerItem(Parcel in) {
        type = in.readInt();
        title = in.readString();
        position = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(position);
    }

    public static final Creator<AnswerItem> CREATOR = new Creator<AnswerItem>() {
        @Override
        public AnswerItem createFromParcel(Parcel in) {
            return new AnswerItem(in);
        }

        @Override
        public AnswerItem[] newArray(int size) {
            return new AnswerItem[size];
        }
    };

    @Override
    public boolean equals(Object object) {
        if (object instanceof AnswerItem) {
            AnswerItem answerItemObj = (AnswerItem) object;
            // When this title is null, any title at the same position matches; otherwise titles
            // compare ignoring case, so position 2 "Oily" equals position 2 "OILY", and both hash
            // to 7 * 17 + 2 = 121.
            if (answerItemObj.getPosition() == this.position && (this.title == null || this.title.equalsIgnoreCase(answerItemObj.getTitle()))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Only position feeds the hash, since equal answers always share a position.
        int hash = 7;
        hash = position + hash * 17;
        return hash;
    }
}
