/*
 * Callback type for work that receives a ShopBagActivity and acts on it.
 */
package com.zalvilix.purplle.activity;

public interface ShopBagCallback {
    void applyToBag(ShopBagActivity activity);
}
