package com.zalvilix.purplle.repository;

import com.zalvilix.purplle.model.ItemDetail.ProductInfoValue;

import java.util.ArrayList;

import reflection.GenericType;

/**
 * Subclassing keeps ArrayList<ProductInfoValue> in the class signature, which erasure drops from
 * plain instances.
 */
class ProductInfoListType  extends GenericType<ArrayList<ProductInfoValue>> {
    public ProductInfoListType() {}
}
