package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.reviews.ReviewImages;

import java.util.HashMap;

/**
 * Typed for ReviewImages; its Resource is read by ResourcePairMapper.
 */
public final class ReviewImagesRequest extends BaseApiRequest<ReviewImages, TaggedString, ReviewImages> {
    public ReviewImagesRequest(String url, Context context, HashMap headers, TaggedString tag, Class responseType) {
        super(url, context, headers, tag, responseType);
    }
}
