/*
 * Typed request for fetching the cart. It binds BaseApiRequest to GetCartResponse and TaggedString
 * and forwards its five arguments unchanged to the superclass.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.cart.GetCartResponse;

import java.util.HashMap;

public final class GetCartRequest extends BaseApiRequest<GetCartResponse,TaggedString,GetCartResponse> {

    public GetCartRequest(String requestUrl, Context context, HashMap map, TaggedString taggedString,Class clazz) {
        super(requestUrl, context, map, taggedString,clazz);
    }
}
