/*
 * Binds BaseApiRequest to WishListResponse, with TaggedString as the second type argument; the
 * five constructor arguments are forwarded unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.user.WishListResponse;

import java.util.HashMap;

public final class WishListRequest extends BaseApiRequest<WishListResponse, TaggedString,
        WishListResponse> {
    public WishListRequest(String url, Context context, HashMap<String, String> params,
                           TaggedString obj, Class<WishListResponse> cla) {
        super(url, context, params, obj, cla);
    }
}
