/*
 * Carries a status string and a message string, exposed only through getters.
 */
package com.zalvilix.purplle.bean.model.ItemDetail;

public class AddQuestionResponse {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
