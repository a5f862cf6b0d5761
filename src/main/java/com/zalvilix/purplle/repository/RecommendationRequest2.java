/*
 * Binds BaseApiRequest's type arguments to RecommendationResponse, TaggedString and
 * RecommendationResponse; the five constructor arguments pass to the superclass unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.common.RecommendationResponse;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class RecommendationRequest2 extends BaseApiRequest<RecommendationResponse, TaggedString, RecommendationResponse> {
    public RecommendationRequest2(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
