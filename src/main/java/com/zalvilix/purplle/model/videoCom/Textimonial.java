/*
 * Gson data holder for two strings taken from the JSON keys product_text and return_text; each
 * field stays null when its key is missing, and the setters let code fill it by hand.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

public class Textimonial {
    @SerializedName("product_text")
    private String productText;
    @SerializedName("return_text")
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
