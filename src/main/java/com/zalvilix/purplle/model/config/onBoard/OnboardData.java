/*
 * Gson model for the onboarding configuration: a default value, a show flag, and five lists of
 * entries typed OnBoardOne to OnBoardFive. The five entry classes share the same fields but are
 * distinct types, so each list is read through its own getter.
 */
package com.zalvilix.purplle.model.config.onBoard;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OnboardData {

    @SerializedName("defaultValue")
    private String defaultValue;
    /**
     * showOnBoard is a String, so a JSON boolean arrives as the text "true" or "false" and must be
     * compared as a string.
     */
    @SerializedName("showOnBoard")
    private String showOnBoard;
    /**
     * The explicit null matches the default. A key missing from the JSON leaves its list null
     * rather than empty, so each list needs a null check. The keys are capitalised exactly like
     * the class names.
     */
    @SerializedName("OnBoardOne")
    private List<OnBoardOne> onBoardOne = null;
    @SerializedName("OnBoardTwo")
    private List<OnBoardTwo> onBoardTwo = null;
    @SerializedName("OnBoardThree")
    private List<OnBoardThree> onBoardThree = null;
    @SerializedName("OnBoardFour")
    private List<OnBoardFour> onBoardFour = null;
    @SerializedName("OnBoardFive")
    private List<OnBoardFive> onBoardFive = null;

    public String getDefaultValue() {
        return defaultValue;
    }

    public List<OnBoardFive> getOnBoardFive() {
        return onBoardFive;
    }

    public List<OnBoardFour> getOnBoardFour() {
        return onBoardFour;
    }

    public List<OnBoardOne> getOnBoardOne() {
        return onBoardOne;
    }

    public List<OnBoardThree> getOnBoardThree() {
        return onBoardThree;
    }

    public List<OnBoardTwo> getOnBoardTwo() {
        return onBoardTwo;
    }

    public String getShowOnBoard() {
        return showOnBoard;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setOnBoardFive(List<OnBoardFive> onBoardFive) {
        this.onBoardFive = onBoardFive;
    }

    public void setOnBoardFour(List<OnBoardFour> onBoardFour) {
        this.onBoardFour = onBoardFour;
    }

    public void setOnBoardOne(List<OnBoardOne> onBoardOne) {
        this.onBoardOne = onBoardOne;
    }

    public void setOnBoardThree(List<OnBoardThree> onBoardThree) {
        this.onBoardThree = onBoardThree;
    }

    public void setOnBoardTwo(List<OnBoardTwo> onBoardTwo) {
        this.onBoardTwo = onBoardTwo;
    }

    public void setShowOnBoard(String showOnBoard) {
        this.showOnBoard = showOnBoard;
    }
}
