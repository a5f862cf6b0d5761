package com.zalvilix.purplle.bean.model.notification;

/**
 * Holds two string keys; with no SerializedName annotations, Gson matches the JSON keys to these
 * capitalised field names exactly.
 */
public class NextCall {
    private String HashKeyElement;
    private String RangeKeyElement;

    public String getHashKeyElement() {
        return HashKeyElement;
    }

    public void setHashKeyElement(String hashKeyElement) {
        HashKeyElement = hashKeyElement;
    }

    public String getRangeKeyElement() {
        return RangeKeyElement;
    }

    public void setRangeKeyElement(String rangeKeyElement) {
        RangeKeyElement = rangeKeyElement;
    }
}
