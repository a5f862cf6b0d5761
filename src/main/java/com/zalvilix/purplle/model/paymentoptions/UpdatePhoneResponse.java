package com.zalvilix.purplle.model.paymentoptions;

import ne.JsonName;

/**
 * Reply model with getters only, so its fields are filled only by JSON parsing; direct_debit_token
 * is mapped through JsonName.
 */
public class UpdatePhoneResponse {
    private String status;

    private String message;

    private CreateWalletResponse response;

    @JsonName("direct_debit_token")
    private String directDebitToken;

    public String getDirectDebitToken ()
    {
        return directDebitToken;
    }

    public String getStatus ()
    {
        return status;
    }

    public String getMessage ()
    {
        return message;
    }

    public CreateWalletResponse getResponse()
    {
        return response;
    }
}
