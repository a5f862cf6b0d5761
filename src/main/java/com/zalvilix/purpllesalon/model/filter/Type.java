/*
 * Maps a JSON object with one string key, "sf", to a field that the plain accessors below read and
 * replace.
 */
package com.zalvilix.purpllesalon.model.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Type {

    @SerializedName("sf")
    @Expose
    private String sf;

    /**
     * 
     * @return
     *     The sf
     */
    public String getSf() {
        return sf;
    }

    /**
     * 
     * @param sf
     *     The sf
     */
    public void setSf(String sf) {
        this.sf = sf;
    }

}
