/*
 * Read-only message text and its type; with no setters, only reflection-based deserialization
 * fills them.
 */
package com.zalvilix.purpllesalon.model;

public class AlertMessage {

    private String type;
    private String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
