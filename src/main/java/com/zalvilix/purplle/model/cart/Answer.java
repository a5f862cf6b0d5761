/*
 * One answer with a main line from "main_ans" and a list of points; the fields are public, so the
 * getters are not the only way in.
 */
package com.zalvilix.purplle.model.cart;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Answer {

    @SerializedName("main_ans")
    public String mainAnswer;
    public List<String> points;


    public String getMainAnswer() {
        return mainAnswer;
    }

    public List<String> getPoints() {
        return points;
    }
}
