/*
 * Gson wrapper for a shade list response. The SkinShade entries come from the "data" key and
 * status from "status"; both are null when missing, and both can be set in code.
 */
package com.zalvilix.purplle.model.complexion;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SkinShadeResponse {

    @SerializedName("data")
    private List<SkinShade> shades;
    private String status;

    public List<SkinShade> getShades() {
        return shades;
    }

    public String getStatus() {
        return status;
    }

    public void setShades(List<SkinShade> shades) {
        this.shades = shades;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
