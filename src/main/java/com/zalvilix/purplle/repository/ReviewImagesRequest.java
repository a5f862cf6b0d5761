/*
 * Typed BaseApiRequest whose result is Resource<ReviewImages>, tagged with TaggedString and
 * parsing ReviewImages; the constructor passes five arguments straight through.
 */
package com.zalvilix.purplle.repository;

import com.zalvilix.purplle.model.cart.Resource;

import android.content.Context;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.reviews.ReviewImages;

import java.util.HashMap;

public final class ReviewImagesRequest extends BaseApiRequest<Resource<ReviewImages>, TaggedString, ReviewImages> {
    public ReviewImagesRequest(String url, Context context, HashMap headers, TaggedString tag, Class responseType) {
        super(url, context, headers, tag, responseType);
    }
}
