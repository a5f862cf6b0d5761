/*
 * Binds BaseApiRequest to a Resource of Follow, a TaggedString tag and Follow as its three type
 * arguments, and forwards all five constructor arguments to the parent unchanged.
 */
package com.zalvilix.purplle.repository;

import com.zalvilix.purplle.model.cart.Resource;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.videoCom.Follow;

import java.util.HashMap;

public final class FollowRepository extends BaseApiRequest<Resource<Follow>, TaggedString, Follow> {

    public FollowRepository(String url, Context context, HashMap headerMap, TaggedString taggedString, Class responseClass) {
        super(url, context, headerMap, taggedString, responseClass);
    }

}
