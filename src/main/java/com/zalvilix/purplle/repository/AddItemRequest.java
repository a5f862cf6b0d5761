/*
 * Binds BaseApiRequest's type arguments to Resource<AddItemResponse>, TaggedString and
 * AddItemResponse, and adds no behaviour.
 */
package com.zalvilix.purplle.repository;

import com.zalvilix.purplle.model.cart.Resource;

import android.content.Context;

import com.zalvilix.purpllebase.model.common.AddItemResponse;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class AddItemRequest extends BaseApiRequest<Resource<AddItemResponse>, TaggedString, AddItemResponse> {
    /**
     * Passes every argument straight to the superclass constructor.
     */
    public AddItemRequest(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
