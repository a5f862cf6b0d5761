/*
 * Describes one order in the order-history list, mapped by Gson from an entry of the order array
 * in OrderDetails. Its orderitems array becomes the OrderProducts list, and total maps to
 * orderTotal. It is not Parcelable, unlike the product, image and story models it refers to.
 */
package com.zalvilix.purplle.model.myOrder;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderItem {
    /**
     * Filled from the key order_date, while orderDate below is filled from the key orderDate, so
     * the two dates are set independently.
     */
    @SerializedName("order_date")
    private String date;
    /**
     * Has no annotation, so it is read from the key displayType; it stays 0 when the key is
     * absent.
     */
    private int displayType;

    private String orderDate;
    private String orderDisplayId;
    private String orderId;
    @SerializedName("orderitems")
    private List<OrderProducts> orderProducts;
    private String orderStatus;
    /**
     * Kept as the response's string rather than a number, so any formatting or arithmetic needs
     * parsing first.
     */
    @SerializedName("total")
    private String orderTotal;

    private String product_image;

    public String getDate() {
        return date;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderDisplayId() {
        return orderDisplayId;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<OrderProducts> getOrderProducts() {
        return orderProducts;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderDisplayId(String orderDisplayId) {
        this.orderDisplayId = orderDisplayId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderProducts(List<OrderProducts> orderProducts) {
        this.orderProducts = orderProducts;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }
}
