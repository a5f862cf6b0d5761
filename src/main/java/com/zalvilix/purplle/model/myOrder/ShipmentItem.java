/*
 * Plain holder for one item of a shipment: product identity, prices, quantity, image and SKU as
 * strings, plus an int type, with no Gson annotations or Parcelable support.
 */
package com.zalvilix.purplle.model.myOrder;

public class ShipmentItem {
    private String id;
    private String product_id;
    private int getType;
    private String product_name;
    private String price;
    private String our_price;
    private String qty;
    private String product_image;
    private String product_sku;

    /**
     * Returns our_price under a different name; our_price has no setter.
     */
    public String getDiscountPrice() {
        return our_price;
    }

    public int getGetType() {
        return getType;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return product_id;
    }

    public String getProductImage() {
        return product_image;
    }

    public String getProductName() {
        return product_name;
    }

    public String getProductSku() {
        return product_sku;
    }

    public String getQty() {
        return qty;
    }

    /**
     * setGetType and setType both write the same getType field, so either one can be used.
     */
    public void setGetType(int getType) {
        this.getType = getType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * product_id, our_price, qty, product_image and product_sku have no setter in this class.
     */
    public void setProductName(String product_name) {
        this.product_name = product_name;
    }

    public void setType(int getType) {
        this.getType = getType;
    }
}
