package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ItemDetail.EliteMessageResponse;
import com.zalvilix.purplle.model.cart.Resource;

import java.util.HashMap;

/**
 * Typed request for the elite message; its liveData carries the Resource of the answer.
 */
public final class EliteMessageRequest extends BaseApiRequest<Resource<EliteMessageResponse>, TaggedString, EliteMessageResponse> {

    public EliteMessageRequest(String requestUrl, Context context, HashMap map, TaggedString taggedString, Class clazz, int type) {
        super(requestUrl, context, map, taggedString,clazz,type);
    }
}
