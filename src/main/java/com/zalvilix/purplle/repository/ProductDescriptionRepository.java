/*
 * Binds BaseApiRequest to ProductDescription as both result types with a TaggedString tag;
 * ProductDescriptionMapper reads its liveData as product description and tag pairs.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ItemDetail.ProductDescription;

import java.util.HashMap;

public final class ProductDescriptionRepository extends BaseApiRequest<ProductDescription, TaggedString, ProductDescription> {

    public ProductDescriptionRepository(String URL, Context mContext, HashMap headerMap, TaggedString taggedString, Class resultClass1) {
        super(URL, mContext, headerMap, taggedString, resultClass1);
    }
}
