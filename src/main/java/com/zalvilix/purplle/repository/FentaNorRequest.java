package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.fentaNor.FentaNor;

import java.util.HashMap;

/**
 * Binds BaseApiRequest to FentaNor, with TaggedString as the second type argument.
 */
public final class FentaNorRequest extends BaseApiRequest<FentaNor, TaggedString,
        FentaNor> {
    public FentaNorRequest(String url, Context context, HashMap<String, String> params,
                               TaggedString obj, Class<FentaNor> cla) {
        super(url, context, params, obj, cla);
    }
}
