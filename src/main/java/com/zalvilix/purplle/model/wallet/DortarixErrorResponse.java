/*
 * Read-only holder of an error message and an error code, both strings, with no setters.
 */
package com.zalvilix.purplle.model.wallet;

public class DortarixErrorResponse {

    private String errorMessage;

    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }



}
