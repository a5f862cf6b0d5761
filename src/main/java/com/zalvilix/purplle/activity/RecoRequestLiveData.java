/*
 * Typed API request for a recommendation widget. It fixes BaseApiRequest's type parameters to a
 * Resource of RecoWidget, a TaggedString tag and RecoWidget as the parsed response, and adds no
 * behavior of its own.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.repository.BaseApiRequest;

import app.helpers.TaggedString;

import java.util.HashMap;

public final class RecoRequestLiveData extends BaseApiRequest<Resource<RecoWidget>, TaggedString, RecoWidget> {
    public RecoRequestLiveData(String url, Context context, HashMap<String, String> requestBodyParams, TaggedString taggedObject,
                               Class<RecoWidget> responseParserClass, int requestTag) {
        super(url, context, requestBodyParams, taggedObject, responseParserClass, requestTag);
    }
}
