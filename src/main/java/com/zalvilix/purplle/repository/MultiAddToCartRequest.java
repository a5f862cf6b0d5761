package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.MultiAtcResponse;

import java.util.HashMap;

import app.helpers.TaggedString;

/**
 * Typed for MultiAtcResponse (adding the frequently-bought-together set to the bag at once); the
 * base constructor starts the request.
 */
public final class MultiAddToCartRequest extends BaseApiRequest<MultiAtcResponse, TaggedString, MultiAtcResponse> {
    public MultiAddToCartRequest(String method, Context context, HashMap params, TaggedString taggedString, Class responseType) {
        super(method, context, params, taggedString, responseType);
    }
}
