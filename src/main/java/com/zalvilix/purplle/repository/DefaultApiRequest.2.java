package com.zalvilix.purplle.repository;

import android.content.Context;

import java.util.HashMap;

import app.helpers.TaggedString;

/**
 * Adds nothing to BaseApiRequest; all behaviour comes from the super constructor.
 */
public final class DefaultApiRequest extends BaseApiRequest {

    public DefaultApiRequest(String apiUrl, Context context, HashMap params, TaggedString requestActionTaggedString, Class responseClass) {
        super(apiUrl, context, params, requestActionTaggedString, responseClass);
    }
}
