package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.myReviews.StarRatings;

import java.util.HashMap;

import app.helpers.TaggedString;

/**
 * Typed for StarRatings (the product page's rating summary); the base constructor starts the
 * request.
 */
public final class StarRatingsRequest extends BaseApiRequest<StarRatings, TaggedString, StarRatings> {
    public StarRatingsRequest(String method, Context context, HashMap params, TaggedString taggedString, Class responseType) {
        super(method, context, params, taggedString, responseType);
    }
}
