package com.zalvilix.purplle.model.wallet;

import com.zalvilix.purplle.model.paymentoptions.DortaRixAdditionalParams;

import ne.b_2;

public class CreateOrderAdditionalInfo {

    @b_2("dortarix")
    private DortaRixAdditionalParams dortarixResponse;

    /**
     * The id key lands in sessionId, so the Java name differs from the key.
     */
    @b_2("id")
    private String sessionId;

    @b_2("status_id")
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
