package com.zalvilix.purplle.model.userDetails;

import com.google.gson.annotations.SerializedName;

/** Answer of updateprofile: status, a message to show, and whether the birthday may still be edited. */
public class UpdateUserResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("is_dob_editable")
    private boolean isDobEditable;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDobEditable() {
        return isDobEditable;
    }
}
