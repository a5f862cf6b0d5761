package com.zalvilix.purplle.model.token;

/** The answer of the token calls (/neo/auth/get/v1, /neo/auth/update/v1): its status and the session token. */
public class TokenResponse {
    private String status;
    private String token;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
