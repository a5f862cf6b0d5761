/*
 * BaseApiRequest typed for ReviewResponse with a TaggedString tag; its constructor also forwards
 * an int method and adds nothing else.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.reviews.ReviewResponse;

import java.util.HashMap;

public final class ReviewRequest extends BaseApiRequest<ReviewResponse, TaggedString, ReviewResponse> {
    public ReviewRequest(String url, Context context, HashMap headers, TaggedString tag, Class responseType, int method) {
        super(url, context, headers, tag, responseType, method);
    }
}
