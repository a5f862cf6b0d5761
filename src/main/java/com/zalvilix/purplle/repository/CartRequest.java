/*
 * Raw-typed BaseApiRequest for cart calls, passing the URL, context, parameter map, tag and
 * response class unchanged to the five-argument constructor.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import java.util.HashMap;

public final class CartRequest extends BaseApiRequest {
    public CartRequest(String requestUrl, Context context, HashMap map, TaggedString taggedString,
                       Class clazz) {
        super(requestUrl, context, map, taggedString,clazz);
    }
}
