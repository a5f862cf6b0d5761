/*
 * Holds a concern's meaning text and its integer percentage from score_percentage, which reads 0
 * when that key is missing.
 */
package com.zalvilix.purplle.zenvavex.data.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SkinAnalyserConcernScoreModel {
    @Nullable
    private String meaning;

    @SerializedName("score_percentage")
    private int scorePercentage;


    public int getScorePercentage() {
        return scorePercentage;
    }

    @Nullable
    public String getMeaning() {
        return meaning;
    }
}
