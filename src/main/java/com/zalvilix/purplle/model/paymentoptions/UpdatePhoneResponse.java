/*
 * A read-only Gson target for a reply that carries a status, a message, a nested
 * CreateWalletResponse and a token from direct_debit_token. With no setters, only Gson fills these
 * fields.
 */
package com.zalvilix.purplle.model.paymentoptions;

import com.google.gson.annotations.SerializedName;

public class UpdatePhoneResponse {
    private String status;

    private String message;

    private CreateWalletResponse response;

    @SerializedName("direct_debit_token")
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
