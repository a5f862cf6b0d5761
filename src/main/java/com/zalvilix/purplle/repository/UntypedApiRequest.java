/*
 * Extends BaseApiRequest without type arguments, so its types stay raw; the constructor passes its
 * five arguments straight through.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import java.util.HashMap;

public final class UntypedApiRequest extends BaseApiRequest {
    public UntypedApiRequest(String url, Context context, HashMap<String, String> params,
                             TaggedString obj, Class cla) {
        super(url, context, params, obj, cla);
    }
}
