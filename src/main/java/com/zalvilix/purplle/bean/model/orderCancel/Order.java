/*
 * Holds an order's identifiers, payment method, status and money amounts as a plain bean whose
 * getters and setters store and return values unchanged. No field carries a Gson key annotation,
 * so a reflective parser matches JSON keys spelled exactly as the camelCase field names. toString
 * renders every field for logging.
 */
package com.zalvilix.purplle.bean.model.orderCancel;

public class Order {

    private String orderDispId;
    private String orderId;
    private String method;
    private String status;
    /**
     * Boxed Integer rather than int: an unset count or cost is null, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer countProductsRemaining;
    /**
     * Money fields are mixed: amountPaid and discountCouponAmount are strings while shippingCost
     * and codCost are integers, so any sum must parse the strings first.
     */
    private String amountPaid;
    private Integer shippingCost;
    private Integer codCost;
    private String discountCouponAmount;

    public String getOrderDispId() {
        return orderDispId;
    }

    public void setOrderDispId(String orderDispId) {
        this.orderDispId = orderDispId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getCountProductsRemaining() {
        return countProductsRemaining;
    }

    public void setCountProductsRemaining(Integer countProductsRemaining) {
        this.countProductsRemaining = countProductsRemaining;
    }

    public String getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(String amountPaid) {
        this.amountPaid = amountPaid;
    }

    public Integer getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(Integer shippingCost) {
        this.shippingCost = shippingCost;
    }

    public Integer getCodCost() {
        return codCost;
    }

    public void setCodCost(Integer codCost) {
        this.codCost = codCost;
    }

    public String getDiscountCouponAmount() {
        return discountCouponAmount;
    }

    public void setDiscountCouponAmount(String discountCouponAmount) {
        this.discountCouponAmount = discountCouponAmount;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and Integer fields are not, and unset fields
        // print as null, e.g. Order{orderDispId='null', ..., shippingCost=null, ...}.
        return "Order{" +
                "orderDispId='" + orderDispId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", method='" + method + '\'' +
                ", status='" + status + '\'' +
                ", countProductsRemaining=" + countProductsRemaining +
                ", amountPaid='" + amountPaid + '\'' +
                ", shippingCost=" + shippingCost +
                ", codCost=" + codCost +
                ", discountCouponAmount='" + discountCouponAmount + '\'' +
                '}';
    }
}
