/*
 * Read-only holder of an int code and an info string, with no setters.
 */
package com.zalvilix.purplle.model.wallet;

public class DortarixSucessResponse {

    private int code;

    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

}
