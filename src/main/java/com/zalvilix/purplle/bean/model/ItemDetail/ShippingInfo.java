/*
 * Holds shipping, cash-on-delivery and delivery-status values for an item. The eight text fields
 * have no annotations, so a Gson mapping would match them by field name exactly as spelled. The
 * two delivery-status fields are bound to explicit keys and have getters only.
 */
package com.zalvilix.purplle.bean.model.ItemDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingInfo {

    /**
     * Costs, minimum orders and day counts below are all strings, so no number parsing or
     * formatting happens in this class.
     */
    private String cod_Text;
    private String authenticity_Text;
    private String shipping_Text;
    private String cod_Min_Order;
    private String delivery_In_days;
    private String cod_Cost;
    private String shipping_Cost;
    private String shipping_Min_Order;
    /**
     * Has no setter, so only reflection-based deserialization fills it. A missing key leaves it at
     * 0.
     */
    @SerializedName(value = "delivery_status_code")
    @Expose
    private int deliveryStatus;
    @SerializedName(value = "delivery_status_message")
    @Expose
    private String deliveryStatusMessage;

    public String getCod_Text() {
        return cod_Text;
    }

    public void setCod_Text(String cod_Text) {
        this.cod_Text = cod_Text;
    }

    public String getAuthenticity_Text() {
        return authenticity_Text;
    }

    public void setAuthenticity_Text(String authenticity_Text) {
        this.authenticity_Text = authenticity_Text;
    }

    /**
     * A second accessor pair over cod_Text, alongside getCod_Text and setCod_Text. A write through
     * either pair is seen by both.
     */
    public String getCod_text() {
        return cod_Text;
    }

    public void setCod_text(String cod_Text) {
        this.cod_Text = cod_Text;
    }

    /**
     * Reads shipping_Text. This pair is the only accessor that field has.
     */
    public String getShipping_text() {
        return shipping_Text;
    }

    public void setShipping_text(String shipping_Text) {
        this.shipping_Text = shipping_Text;
    }

    public String getCod_Min_Order() {
        return cod_Min_Order;
    }

    public void setCod_Min_Order(String cod_Min_Order) {
        this.cod_Min_Order = cod_Min_Order;
    }

    public String getDelivery_In_days() {
        return delivery_In_days;
    }

    public void setDelivery_In_days(String delivery_In_days) {
        this.delivery_In_days = delivery_In_days;
    }

    public String getCod_Cost() {
        return cod_Cost;
    }

    public void setCod_Cost(String cod_Cost) {
        this.cod_Cost = cod_Cost;
    }

    public String getShipping_Cost() {
        return shipping_Cost;
    }

    public void setShipping_Cost(String shipping_Cost) {
        this.shipping_Cost = shipping_Cost;
    }

    public String getShipping_Min_Order() {
        return shipping_Min_Order;
    }

    public void setShipping_Min_Order(String shipping_Min_Order) {
        this.shipping_Min_Order = shipping_Min_Order;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getDeliveryStatusMessage() {
        return deliveryStatusMessage;
    }
}
