/*
 * Wraps a response holding an error object and a data object, read from the keys error and data.
 * Each is null when its key is missing, so callers check both getters before use; the setters take
 * only non-null values.
 */
package com.zalvilix.purplle.zenvavex.data.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SkinAnalyserParentModel {
    @Nullable
    private SkinAnalyserErrorModel error;

    @SerializedName("data")
    @Nullable
    private SkinAnalyserDataModel data;

    @Nullable
    public SkinAnalyserDataModel getData() {
        return data;
    }

    @Nullable
    public SkinAnalyserErrorModel getError() {
        return error;
    }

    public void setData(@NonNull SkinAnalyserDataModel data) {
        this.data = data;
    }

    public void setError(@NonNull SkinAnalyserErrorModel error) {
        this.error = error;
    }


}
