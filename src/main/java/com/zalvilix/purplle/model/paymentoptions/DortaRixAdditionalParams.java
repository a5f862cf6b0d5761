/*
 * Holds a single value, the client_auth_token string parsed by Gson, which is null when that key
 * is absent.
 */
package com.zalvilix.purplle.model.paymentoptions;

import com.google.gson.annotations.SerializedName;

public class DortaRixAdditionalParams {

    @SerializedName("client_auth_token")
    private String clientAuthToken;

    public String getClientAuthToken() {
        return clientAuthToken;
    }
}
