/*
 * Typed request for cart price-drop data. It binds BaseApiRequest to CartPriceDropResponse and
 * TaggedString, and its constructor forwards the URL, context, map, tag and class unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.cartPriceDrop.CartPriceDropResponse;

import java.util.HashMap;

public final class CartPriceDropRequest extends BaseApiRequest<CartPriceDropResponse,TaggedString,CartPriceDropResponse>{
    public CartPriceDropRequest(String requestUrl, Context context, HashMap map, TaggedString taggedString,
                                Class clazz) {
        super(requestUrl, context, map, taggedString, clazz);
    }
}
