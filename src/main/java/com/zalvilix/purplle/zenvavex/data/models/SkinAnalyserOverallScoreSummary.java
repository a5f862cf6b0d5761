package com.zalvilix.purplle.zenvavex.data.models;

import androidx.annotation.Nullable;

import serialization.JsonField;

public class SkinAnalyserOverallScoreSummary {
    @JsonField("overall_score")
    @Nullable
    private String overallScore;

    @JsonField("summary")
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
