/*
 * Read-only holder for an order-confirmation reply: status and message strings plus the nested
 * Order, exposed only through getters.
 */
package com.zalvilix.purplle.bean.model.orderConfirm;

public class ConfirmOrderResponse {

    private String status;
    private String message;
    private Order order;

    public String getMessage() {
        return message;
    }

    public Order getOrder() {
        return order;
    }

    public String getStatus() {
        return status;
    }
}
