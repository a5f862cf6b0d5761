/*
 * Read-only holder of a status string and a message string; no setters are declared, so callers
 * can only read them.
 */
package com.zalvilix.purplle.model.ItemDetail;

public class AddQuestionResponse {
    private String status;

    private String message;

    public String getMessage ()
    {
        return message;
    }

    public String getStatus ()
    {
        return status;
    }

}
