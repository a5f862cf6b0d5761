/*
 * Holds the two key strings of the next_call object; having no setters, it is filled only through
 * reflection such as Gson.
 */
package com.zalvilix.purplle.model.notification;

public class NextCall {

    private String HashKeyElement;
    private String RangeKeyElement;

    public String getHashKeyElement() {
        return HashKeyElement;
    }

    public String getRangeKeyElement() {
        return RangeKeyElement;
    }
}
