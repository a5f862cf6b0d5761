package com.zalvilix.purplle.model.createStory;

/** A product tagged on a story being written: its id and the name shown in the tag row. */
public class SelectedProductItem {

    private String productId;
    private String productName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
