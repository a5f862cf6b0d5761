/*
 * Holds one concern result parsed from JSON: type, two descriptions, status, score, local warnings
 * and measurement locations, plus a category-clicked flag with its own getter and setter.
 */
package com.zalvilix.purplle.zenvavex.data.models;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SkinAnalyserConcernResultModel {
    @Nullable
    private String type;

    /**
     * Read from the JSON key component, not from a key matching the field name.
     */
    @SerializedName("component")
    @Nullable
    private String FHDescription;

    @Nullable
    private String description;

    @Nullable
    private String status;
    @Nullable
    private SkinAnalyserConcernScoreModel score;

    /**
     * List fields stay null when their key is absent, so callers must check before iterating.
     */
    @SerializedName("local_warnings")
    @Nullable
    private List<String> localWarnings;

    /**
     * With no annotation, this field is read from the key measurement_locations, spelled exactly
     * as the field.
     */
    @Nullable
    private List<SkinAnalyserMeasurementLocationsModel> measurement_locations;

    /**
     * False after construction until setCategoryClicked changes it.
     */
    private boolean isCategoryClicked;

    public boolean isCategoryClicked() {
        return isCategoryClicked;
    }

    public void setCategoryClicked(boolean categoryClicked) {
        isCategoryClicked = categoryClicked;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getFHDescription() {
        return FHDescription;
    }

    @Nullable
    public List<SkinAnalyserMeasurementLocationsModel> getMeasurement_locations() {
        return measurement_locations;
    }

    @Nullable
    public SkinAnalyserConcernScoreModel getScore() {
        return score;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }
}
