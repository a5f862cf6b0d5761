/*
 * Binds BaseApiRequest's type arguments to AddressResponse, TaggedString and AddressResponse.
 * Unlike the cart requests, the first argument is the response type itself rather than a Resource
 * wrapper.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purpllebase.model.common.user.AddressResponse;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class AddressRequest2 extends BaseApiRequest<AddressResponse, TaggedString, AddressResponse> {
    public AddressRequest2(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
