/*
 * Holds shipping and cash-on-delivery details for a product page. Costs, minimum order amounts and
 * texts are kept as strings, next to a delivery status code, a delivery estimate, a status message
 * and a seller string. No field carries SerializedName, so a name-based deserializer such as Gson
 * needs keys spelled exactly like the fields, for example deliveryIndays with its lower-case d.
 */
package com.zalvilix.purplle.model.ItemDetail;

public class ShippingInfo {

    private String authenticityText;

    /**
     * Cost and minimum-order values are strings, not numbers, so any comparison with an order
     * total must parse them first and handle a null or non-numeric value.
     */
    private String codCost;

    private String codMinOrder;

    private String codText;

    /**
     * The only numeric field; it defaults to 0 when unset, so a code of 0 cannot be told apart
     * from a missing one.
     */
    private int deliveryStatusCode;

    private String deliveryIndays;

    private String deliveryStatusMessage;

    private String seller;

    private String shippingCost;

    private String shippingMinOrder;

    private String shippingText;

    public String getAuthenticityText() {
        return authenticityText;
    }

    public String getCodCost() {
        return codCost;
    }

    public String getCodMinOrder() {
        return codMinOrder;
    }

    public String getCodText() {
        return codText;
    }

    public int getDeliveryStatusCode() {
        return deliveryStatusCode;
    }

    public String getDeliveryIndays() {
        return deliveryIndays;
    }

    public String getDeliveryStatusMessage() {
        return deliveryStatusMessage;
    }

    public String getSeller() {
        return seller;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public String getShippingMinOrder() {
        return shippingMinOrder;
    }

    public String getShippingText() {
        return shippingText;
    }

    public void setAuthenticityText(String authenticityText) {
        this.authenticityText = authenticityText;
    }

    public void setCodCost(String codCost) {
        this.codCost = codCost;
    }

    public void setCodMinOrder(String codMinOrder) {
        this.codMinOrder = codMinOrder;
    }

    public void setCodText(String codText) {
        this.codText = codText;
    }

    public void setDeliveryStatusCode(int deliveryStatusCode) {
        this.deliveryStatusCode = deliveryStatusCode;
    }

    public void setDeliveryIndays(String deliveryIndays) {
        this.deliveryIndays = deliveryIndays;
    }

    public void setDeliveryStatusMessage(String deliveryStatusMessage) {
        this.deliveryStatusMessage = deliveryStatusMessage;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public void setShippingMinOrder(String shippingMinOrder) {
        this.shippingMinOrder = shippingMinOrder;
    }

    public void setShippingText(String shippingText) {
        this.shippingText = shippingText;
    }
}
