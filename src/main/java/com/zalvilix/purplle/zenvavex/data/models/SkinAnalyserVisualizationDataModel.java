/*
 * Holds one visualization entry parsed from JSON: a score message, an area alpha, a length, and
 * two integer lists x and y.
 */
package com.zalvilix.purplle.zenvavex.data.models;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SkinAnalyserVisualizationDataModel {
    @Nullable
    private String scoreMessage;

    /**
     * Starts at 1.0, so an entry without area_alpha keeps 1.0 rather than 0.
     */
    @SerializedName("area_alpha")
    private float areaAlpha = 1.0f;

    /**
     * Kept separately from the sizes of x and y; setLength does not compare it with them.
     */
    private int length;

    @Nullable
    private List<Integer> x;

    @Nullable
    private List<Integer> y;

    public float getAreaAlpha() {
        return areaAlpha;
    }

    public int getLength() {
        return length;
    }

    @Nullable
    public String getScoreMessage() {
        return scoreMessage;
    }

    @Nullable
    public List<Integer> getX() {
        return x;
    }

    @Nullable
    public List<Integer> getY() {
        return y;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setX(@Nullable List<Integer> x) {
        this.x = x;
    }

    public void setY(@Nullable List<Integer> y) {
        this.y = y;
    }
}
