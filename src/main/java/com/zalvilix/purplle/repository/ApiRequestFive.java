/*
 * Concrete, non-generic subclass of BaseApiRequest that only forwards its five arguments, so
 * creating one starts the GET or POST at once.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class ApiRequestFive extends BaseApiRequest {
    public ApiRequestFive(String method, Context context, HashMap params,
                          TaggedString taggedString, Class responseType) {
        super(method, context, params, taggedString, responseType);
    }
}
