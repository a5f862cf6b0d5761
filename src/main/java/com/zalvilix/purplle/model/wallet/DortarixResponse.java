package com.zalvilix.purplle.model.wallet;

import ne.b_2;

public class DortarixResponse {

    /**
     * The response key holds the error part and responseMessage the success part; either may be
     * null.
     */
    @b_2("response")
    private DortarixErrorResponse dortarixErrorResponse;

    @b_2("responseMessage")
    private DortarixSucessResponse dortarixSucessResponse;

    /**
     * An int that stays 0 unless filled; status and orderId beside it have no b_2 key.
     */
    private int code;

    private String status ;

    private String orderId;

    public DortarixErrorResponse getDortarixErrorResponse() {
        return dortarixErrorResponse;
    }

    public DortarixSucessResponse getDortarixSucessResponse() {
        return dortarixSucessResponse;
    }

    public int getCode() {
        return code;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

}
