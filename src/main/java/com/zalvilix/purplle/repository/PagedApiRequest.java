package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import java.util.HashMap;

/**
 * Raw-typed request. The type argument is passed through to the base unchanged.
 */
public final class PagedApiRequest extends BaseApiRequest {

    public PagedApiRequest(String requestUrl, Context context, HashMap map, TaggedString taggedString, Class clazz, int type) {
        super(requestUrl, context, map, taggedString,clazz,type);
    }
}
