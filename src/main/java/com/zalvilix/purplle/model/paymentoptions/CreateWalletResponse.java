/*
 * Reply to a wallet creation call; Gson fills id from the "id" key.
 */
package com.zalvilix.purplle.model.paymentoptions;

public class CreateWalletResponse {
    private String id;

    public String getId() {
        return id;
    }
}
