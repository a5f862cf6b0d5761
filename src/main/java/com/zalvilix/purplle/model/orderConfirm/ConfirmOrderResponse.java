/*
 * Gson fills this envelope for an order confirmation reply by reflection, because there are no
 * setters or constructor. It carries the confirmed Order, a text message and status, a numeric
 * order_status, a module type and the user detail under the key "userdetail". Callers reach the
 * order's own data through getOrder().
 */
package com.zalvilix.purplle.model.orderConfirm;

import com.zalvilix.purplle.model.authentication.UserDetail;

import com.google.gson.annotations.SerializedName;

public class ConfirmOrderResponse {

    /**
     * This is orderConfirm.Order from this package, not the orderCancel.Order of the same simple
     * name.
     */
    private Order order;
    private String message;
    private String status;
    /**
     * A primitive int, so a reply without "order_status" reads as 0. It is separate from the
     * String status field above.
     */
    @SerializedName("order_status")
    private int orderStatus;

    @SerializedName("moduleType")
    private String moduleType;

    @SerializedName("userdetail")
    private UserDetail userDetail;

    public String getMessage() {
        return message;
    }

    public String getModuleType() {
        return moduleType;
    }

    public Order getOrder() {
        return order;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getStatus() {
        return status;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }
}
