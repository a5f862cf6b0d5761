/*
 * Gson TypeToken subclass capturing ArrayList<ProductInfoValue> so the element type is kept at
 * runtime.
 */
package com.zalvilix.purplle.repository;

import com.zalvilix.purplle.model.ItemDetail.ProductInfoValue;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class ProductInfoListType  extends TypeToken<ArrayList<ProductInfoValue>> {
    public ProductInfoListType() {}
}
