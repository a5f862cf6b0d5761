/*
 * Typed BaseApiRequest whose LiveData holds a Resource of MoreProductsResponse with its tag; the
 * raw HashMap and Class arguments pass through unchecked, and the request starts on construction.
 */
package com.zalvilix.purplle.repository;

import com.zalvilix.purplle.model.cart.Resource;

import android.content.Context;

import com.zalvilix.purplle.model.Item.MoreProductsResponse;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class MoreProductsApiRequest extends BaseApiRequest<Resource<MoreProductsResponse>, TaggedString, MoreProductsResponse> {
    public MoreProductsApiRequest(String method, Context context, HashMap params, TaggedString taggedString, Class responseType) {
        super(method, context, params, taggedString, responseType);
    }
}
