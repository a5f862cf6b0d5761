/*
 * Holds one concern's name, description and score percentage for an overall card. The description
 * and score are fixed at construction, while the name can be replaced.
 */
package com.zalvilix.purplle.zenvavex.data.models;

import androidx.annotation.NonNull;

public class SkinAnalyserOverallCardConcernInfo {
    /**
     * Not final, unlike the other two fields, so setConcernName and code in the same package can
     * change it after construction.
     */
    @NonNull
    String concernName;
    @NonNull
    private final String concernDescription;
    private final int scorePercentage;

    public SkinAnalyserOverallCardConcernInfo(@NonNull String concernName, @NonNull String concernDesc, int scorePercentage) {
        this.concernName = concernName;
        this.concernDescription = concernDesc;
        this.scorePercentage = scorePercentage;
    }

    @NonNull
    public String getConcernDescription() {
        return concernDescription;
    }

    @NonNull
    public String getConcernName() {
        return concernName;
    }

    public int getScorePercentage() {
        return scorePercentage;
    }

    public void setConcernName(@NonNull String concernName) {
        this.concernName = concernName;
    }
}
