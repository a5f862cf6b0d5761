package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import java.util.HashMap;

/**
 * Passes every argument unchanged to the base request constructor.
 */
public final class SimpleApiRequest extends BaseApiRequest {
    public SimpleApiRequest(String url, Context context, HashMap params, TaggedString tag, Class responseClass) {
        super(url, context, params, tag, responseClass);
    }
}
