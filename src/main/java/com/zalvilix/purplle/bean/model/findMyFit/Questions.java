/*
 * Wraps the all_count string and the list of Common questions that FindMyFitResponse exposes
 * through getQuestions.
 */
package com.zalvilix.purplle.bean.model.findMyFit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Questions {

    @SerializedName("all_count")
    private String allCount;

    private ArrayList<Common> common;

    public ArrayList<Common> getCommon() {
        return common;
    }

    public String getAllCount() {
        return allCount;
    }
}
