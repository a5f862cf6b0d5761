/*
 * Binds BaseApiRequest's three type arguments to Resource<AddFreebieToCartResponse>, TaggedString
 * and AddFreebieToCartResponse, and adds no behaviour of its own.
 */
package com.zalvilix.purplle.repository;

import com.zalvilix.purplle.model.cart.Resource;

import android.content.Context;

import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class AddFreebieToCartRequest extends BaseApiRequest<Resource<AddFreebieToCartResponse>, TaggedString, AddFreebieToCartResponse> {
    /**
     * Passes all five arguments to the BaseApiRequest constructor in the same order, unchanged.
     */
    public AddFreebieToCartRequest(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
