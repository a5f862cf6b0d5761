/*
 * Typed request for recommendation results that fixes BaseApiRequest's three type parameters to
 * RecommendationAsysnc, TaggedString and RecommendationAsysnc and passes every constructor
 * argument straight to the base class.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.ItemDetail.RecommendationAsysnc;

import app.helpers.TaggedString;

import java.util.HashMap;

public final class RecommendationRequest extends BaseApiRequest<RecommendationAsysnc, TaggedString, RecommendationAsysnc> {
    public RecommendationRequest(String apiKey, Context context, HashMap hashMap, TaggedString taggedString, Class cls, int deliveryMode) {
        super(apiKey, context, hashMap, taggedString, cls, deliveryMode);
    }
}
