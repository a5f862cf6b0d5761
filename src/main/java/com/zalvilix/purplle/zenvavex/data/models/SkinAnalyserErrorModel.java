/*
 * Holds an error code and an optional message; code reads 0 and message null until they are parsed
 * or set.
 */
package com.zalvilix.purplle.zenvavex.data.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SkinAnalyserErrorModel {
    private int code;
    @Nullable
    private String message;

    public int getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(@NonNull String message) {
        this.message = message;
    }
}
