/*
 * Holds one page of an order-history response, mapped by Gson from the JSON keys has_more,
 * message, order, order_year and status; its order list carries OrderItem entries, each with its
 * OrderProducts.
 */
package com.zalvilix.purplle.model.myOrder;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OrderDetails {

    /**
     * Kept as an int rather than a boolean, so callers compare it with a number.
     */
    @SerializedName("has_more")
    private int hasMore;
    private String message;
    /**
     * Has no annotation, so Gson reads it from the key "order"; getOrders and setOrder expose it.
     */
    private ArrayList<OrderItem> order;
    @SerializedName("order_year")
    private ArrayList<String> orderYear;

    private String status;

    public int getHasMore() {
        return hasMore;
    }



    public String getMessage() {
        return message;
    }



    public ArrayList<String> getOrderYear() {
        return orderYear;
    }

    public ArrayList<OrderItem> getOrders() {
        return order;
    }

    public String getStatus() {
        return status;
    }




    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }



    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder(ArrayList<OrderItem> order) {
        this.order = order;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
