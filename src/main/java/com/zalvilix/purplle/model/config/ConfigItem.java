package com.zalvilix.purplle.model.config;

/** One key and its value from the config API's list. */
public class ConfigItem {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
