package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ItemDetail.EliteMessageResponse;

import java.util.HashMap;

/**
 * Typed request for the elite message. The type argument is passed through to the base unchanged.
 */
public final class EliteMessageRequest extends BaseApiRequest<EliteMessageResponse, TaggedString, EliteMessageResponse> {

    public EliteMessageRequest(String requestUrl, Context context, HashMap map, TaggedString taggedString, Class clazz, int type) {
        super(requestUrl, context, map, taggedString,clazz,type);
    }
}
