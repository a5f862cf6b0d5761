/*
 * Carries the cart state returned by a cart request: status and message, the item list, money
 * totals, counts, sample and recommendation blocks, the applied coupon, an optional alert and the
 * gift wrap checkbox. Only alertMessage and isGiftWrapAdded use a serialized name, and every other
 * field is bound to its own field name. recommendations and alertMessage have only getters, and
 * each other field has a plain getter and setter with no computation or checks between them.
 */
package com.zalvilix.purplle.bean.model.cart;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllesalon.model.AlertMessage;

public class GetCartResponse {
    private String status;
    private String message;
    private String type;
    /**
     * Counts and some amounts are primitive ints, so a key missing from the response reads as 0
     * rather than null.
     */
    private int cartCount;
    private int codCost;
    private String shippingText;
    private String taxText;
    private String codText;
    private String cartId;
    /**
     * total, youSaved, shippingCost and discountTotal are Strings, while subTotal, codCost and
     * discountTax are ints. Mixing them in arithmetic needs parsing and a null check first.
     */
    private String total;
    private String youSaved;
    private int subTotal;
    private int discountTax;
    private String shippingCost;
    private String discountCode;
    private String discountTotal;
    /**
     * This is an array, not a list, and it is null when the response has no cartItems key, so
     * iterate only after a null check.
     */
    private CartItem[] cartItems;
    private int outOfStockCount;
    private CartMessage cartMessage;
    /**
     * The sample limit arrives as text, while the minimum order total for samples is an int.
     */
    private String maxSampleQuantity;
    private int minordertotalSample;
    private Sample samples;
    private Recommendation recommendations;
    private Coupon coupon;

    /**
     * Uses AlertMessage from the salon model package rather than a cart type.
     */
    @SerializedName("alert_message")
    private AlertMessage alertMessage;

    /**
     * The JSON key checkbox_status feeds this flag, and the setter lets callers update the choice
     * on the same object.
     */
    @SerializedName("checkbox_status")
    private boolean isGiftWrapAdded;

    public boolean isGiftWrapAdded() {
        return isGiftWrapAdded;
    }

    public void setGiftWrapAdded(boolean responseGiftWrapStatus) {
        isGiftWrapAdded = responseGiftWrapStatus;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getYouSaved() {
        return youSaved;
    }

    public void setYouSaved(String youSaved) {
        this.youSaved = youSaved;
    }

    public String getShippingText() {
        return shippingText;
    }

    public void setShippingText(String shippingText) {
        this.shippingText = shippingText;
    }

    public int getOutOfStockCount() {
        return outOfStockCount;
    }

    public void setOutOfStockCount(int outOfStockCount) {
        this.outOfStockCount = outOfStockCount;
    }

    public String getMaxSampleQuantity() {
        return maxSampleQuantity;
    }

    public void setMaxSampleQuantity(String maxSampleQuantity) {
        this.maxSampleQuantity = maxSampleQuantity;
    }

    public int getMinordertotalSample() {
        return minordertotalSample;
    }

    public void setMinordertotalSample(int minordertotalSample) {
        this.minordertotalSample = minordertotalSample;
    }

    public Sample getSamples() {
        return samples;
    }

    public void setSamples(Sample samples) {
        this.samples = samples;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(int subTotal) {
        this.subTotal = subTotal;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public String getDiscountTotal() {
        return discountTotal;
    }

    public void setDiscountTotal(String discountTotal) {
        this.discountTotal = discountTotal;
    }

    public CartItem[] getCartItems() {
        return cartItems;
    }

    public void setCartItems(CartItem[] cartItems) {
        this.cartItems = cartItems;
    }

    public CartMessage getCartMessage() {
        return cartMessage;
    }

    public void setCartMessage(CartMessage cartMessage) {
        this.cartMessage = cartMessage;
    }

    public int getCodCost() {
        return codCost;
    }

    public int getDiscountTax() {
        return discountTax;
    }

    public void setDiscountTax(int discountTax) {
        this.discountTax = discountTax;
    }

    public void setCodCost(int codCost) {
        this.codCost = codCost;
    }

    public String getCodText() {
        return codText;
    }

    public void setCodText(String codText) {
        this.codText = codText;
    }

    public String getTaxText() {
        return taxText;
    }

    public void setTaxText(String taxText) {
        this.taxText = taxText;
    }

    /**
     * Read-only here, like getAlertMessage below, and both are null when their block is absent
     * from the response.
     */
    public Recommendation getRecommendations() {
        return recommendations;
    }

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }
}
