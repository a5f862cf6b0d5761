/*
 * Groups a list of Common questions with a tab title, a question id and title, the answered values
 * as strings, and an index where the question list starts, all set through setters. It implements
 * Parcelable so it can be handed around as an Android Parcel, with CREATOR calling the Parcel
 * constructor.
 */
package com.zalvilix.purplle.bean.model.findMyFit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FindMyFitItem implements Parcelable {

    private ArrayList<Common> findMyList;
    private String tabTitle;
    private String questionId;
    private String questionTitle;
    /**
     * Starts as an empty list, so getAnsweredList never returns null unless setAnsweredList is
     * given null; the raw ArrayList is assigned to the typed field unchecked.
     */
    private ArrayList<String> answeredList = new ArrayList();
    private int questionListStartIndex;

    public FindMyFitItem() {

    }

    protected FindMyFitItem(Parcel in) {

    }


    public ArrayList<Common> getFindMyList() {
        return findMyList;
    }

    /**
     * Keeps the caller's list itself, so edits to it show through getFindMyList.
     */
    public void setFindMyList(ArrayList<Common> findMyList) {
        this.findMyList = findMyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<FindMyFitItem> CREATOR = new Creator<FindMyFitItem>() {
        @Override
        public FindMyFitItem createFromParcel(Parcel in) {
            return new FindMyFitItem(in);
        }

        @Override
        public FindMyFitItem[] newArray(int size) {
            return new FindMyFitItem[size];
        }
    };

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public ArrayList<String> getAnsweredList() {
        return answeredList;
    }

    public void setAnsweredList(ArrayList<String> answeredList) {
        this.answeredList = answeredList;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public int getQuestionListStartIndex() {
        return questionListStartIndex;
    }

    public void setQuestionListStartIndex(int questionListStartIndex) {
        this.questionListStartIndex = questionListStartIndex;
    }
}
