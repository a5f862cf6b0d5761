/*
 * Holds one order summary as six String values, each read and written through its own getter and
 * setter with no checks or conversion; UserAccountDetails keeps an array of these. Date, total and
 * the trackable flag all stay text, so any parsing or number work happens in the caller.
 */
package com.zalvilix.purplle.model.accountDetails;

public class OrderDetails {

    public String getIsTrackable() {
        return isTrackable;
    }

    public void setIsTrackable(String isTrackable) {
        this.isTrackable = isTrackable;
    }

    /**
     * Text rather than a boolean, so callers interpret the value themselves.
     */
    private String isTrackable;

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    private String orderDate;

    public String getOrderDisplayId() {
        return orderDisplayId;
    }

    public void setOrderDisplayId(String orderDisplayId) {
        this.orderDisplayId = orderDisplayId;
    }

    private String orderDisplayId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String orderId;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    private String orderStatus;

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    /**
     * A String, not a number; arithmetic on it needs parsing first.
     */
    private String orderTotal;

}
