package com.zalvilix.purplle.model.config;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * This class contains the list of all the configurations provided in the Config APIs
 */
public class Config {

    /**
     * Starts as an empty list, so getList returns non-null until setList or parsing stores null.
     */
    @SerializedName("list")
    private List<ConfigItem> list = new ArrayList<>();

    public List<ConfigItem> getList() {
        return list;
    }

    public void setList(List<ConfigItem> list) {
        this.list = list;
    }
}
