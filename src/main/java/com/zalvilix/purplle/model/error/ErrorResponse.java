package com.zalvilix.purplle.model.error;

import com.google.gson.annotations.SerializedName;

/**
 * The body of an error answer: status, message, the HTTP status code, the module it came from and
 * the action the app should take ("update" asks for a new token).
 */
public class ErrorResponse {
    private String status;
    private String message;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("moduleType")
    private String moduleType;
    private String action;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getAction() {
        return action;
    }
}
