/*
 * Maps a JSON object whose "list" array becomes ConfigItem entries, which Gson fills through the
 * field rather than the accessors.
 */
package com.zalvilix.purpllesalon.model.config;

import com.zalvilix.purplle.model.config.ConfigItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Config
{

    /**
     * Starts empty, so a missing "list" key leaves an empty list, while an explicit JSON null
     * stores null.
     */
    @SerializedName("list")
    @Expose
    private List<ConfigItem> list = new ArrayList<>();

    /**
     * 
     * @return
     *     The list
     */
    public List<ConfigItem> getList() {
        return list;
    }

    /**
     * 
     * @param list
     *     The list
     */
    public void setList(List<ConfigItem> list) {
        this.list = list;
    }

}
