package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.writeReview.WriteReviewResponse;

import java.util.HashMap;

import app.helpers.TaggedString;

/**
 * Typed for WriteReviewResponse (a rating given on the product page); the base constructor sends
 * the request.
 */
public final class SubmitReviewRequest extends BaseApiRequest<WriteReviewResponse, TaggedString, WriteReviewResponse> {
    public SubmitReviewRequest(String method, Context context, HashMap params, TaggedString taggedString, Class responseType) {
        super(method, context, params, taggedString, responseType);
    }
}
