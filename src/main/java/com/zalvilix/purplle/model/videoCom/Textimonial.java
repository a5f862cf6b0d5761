package com.zalvilix.purplle.model.videoCom;

import ne.b_2;

/**
 * Holds two text fields, both null until set, so callers should check before display.
 */
public class Textimonial {
    @b_2("product_text")
    private String productText;
    @b_2("return_text")
    private String returnText;

    public Textimonial() {
    }

    public String getProductText() {
        return productText;
    }

    public void setProductText(String productText) {
        this.productText = productText;
    }

    public String getReturnText() {
        return returnText;
    }

    public void setReturnText(String returnText) {
        this.returnText = returnText;
    }
}
