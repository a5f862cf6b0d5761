/*
 * Describes one area of interest parsed from JSON: a centre point and radius from the AOI_*_o
 * keys, an optional description and a list of visualization entries.
 */
package com.zalvilix.purplle.zenvavex.data.models;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SkinAnalyserMeasurementLocationsModel {
    @Nullable
    private String description;

    /**
     * The int fields read 0 when their key is missing, which cannot be told apart from a real
     * value of 0.
     */
    @SerializedName("AOI_x_o")
    private int AOICenterX;

    @SerializedName("AOI_y_o")
    private int AOICenterY;

    @SerializedName("AOI_radius_o")
    private int AOIRadius;

    /**
     * Stays null when visualization_data is absent, so callers must check before use.
     */
    @SerializedName("visualization_data")
    @Nullable
    private List<SkinAnalyserVisualizationDataModel> visualizationDataList = null;

    public int getAOICenterX() {
        return AOICenterX;
    }

    public int getAOICenterY() {
        return AOICenterY;
    }

    public int getAOIRadius() {
        return AOIRadius;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public List<SkinAnalyserVisualizationDataModel> getVisualizationDataList() {
        return visualizationDataList;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

}
