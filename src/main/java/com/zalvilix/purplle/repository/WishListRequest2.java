/*
 * Wish-list request whose first type argument wraps the result in Resource, as the cart and
 * out-of-stock requests do, while the third names the bare response type.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.user.WishListResponse;

import java.util.HashMap;

import app.helpers.TaggedString;

/**
 * Fixes BaseApiRequest's type arguments to Resource<WishListResponse>, TaggedString, WishListResponse;
 * arguments pass straight through.
 */
public final class WishListRequest2 extends BaseApiRequest<Resource<WishListResponse>, TaggedString, WishListResponse> {
    /**
     * This is the only constructor, so callers must supply all five values.
     */
    public WishListRequest2(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
