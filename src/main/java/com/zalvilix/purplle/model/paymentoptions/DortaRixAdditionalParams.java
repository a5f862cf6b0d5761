package com.zalvilix.purplle.model.paymentoptions;

import ne.b_2;

/**
 * Read-only holder. clientAuthToken is null when never assigned.
 */
public class DortaRixAdditionalParams {

    @b_2("client_auth_token")
    private String clientAuthToken;

    public String getClientAuthToken() {
        return clientAuthToken;
    }
}
