/*
 * Binds BaseApiRequest to Promotion, with TaggedString as the second type argument; the
 * constructor forwards its five arguments unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.common.Promotion;

import java.util.HashMap;

public final class PromotionRequest extends BaseApiRequest<Promotion, TaggedString,
        Promotion> {
    public PromotionRequest(String url, Context context, HashMap<String, String> params,
                            TaggedString obj, Class<Promotion> cla) {
        super(url, context, params, obj, cla);
    }
}
