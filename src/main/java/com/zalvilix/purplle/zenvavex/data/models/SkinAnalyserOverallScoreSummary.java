/*
 * Holds the overall score, as a string rather than a number, and a summary text. Both are read
 * from JSON, are null when their key is absent, and have no setters.
 */
package com.zalvilix.purplle.zenvavex.data.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SkinAnalyserOverallScoreSummary {
    @SerializedName("overall_score")
    @Nullable
    private String overallScore;

    @SerializedName("summary")
    @Nullable
    private String summary;

    @Nullable
    public String getOverallScore() {
        return overallScore;
    }

    @Nullable
    public String getSummary() {
        return summary;
    }

}
