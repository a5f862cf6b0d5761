/*
 * Holds the nested additional_info object of a CreateOrderResponse as Gson parses it: a
 * DortaRixAdditionalParams block plus two id strings, all read-only.
 */
package com.zalvilix.purplle.model.wallet;

import com.zalvilix.purplle.model.paymentoptions.DortaRixAdditionalParams;

import com.google.gson.annotations.SerializedName;

public class CreateOrderAdditionalInfo {

    @SerializedName("dortarix")
    private DortaRixAdditionalParams dortarixResponse;

    /**
     * The JSON key id lands in a field named sessionId.
     */
    @SerializedName("id")
    private String sessionId;

    @SerializedName("status_id")
    private String statusId;

    public DortaRixAdditionalParams getDortarixResponse() {
        return dortarixResponse;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStatusId() {
        return statusId;
    }
}
