/*
 * A final subclass of BaseApiRequest that forwards its five constructor arguments;
 * WishListResultMapper reads this request's liveData for the wish-list result.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import java.util.HashMap;

public final class ApiRequestRepositoryD extends BaseApiRequest {
    public ApiRequestRepositoryD(String URL, Context mContext, HashMap headerMap, TaggedString taggedString, Class resultClass1) {
        super(URL, mContext, headerMap, taggedString, resultClass1);
    }
}
