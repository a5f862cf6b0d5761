/*
 * Typed request for item details. BaseApiRequest is parameterised with ItemDetailsResponse and
 * TaggedString, and the extra int response type is passed unchanged to the six-argument
 * constructor.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;

import java.util.HashMap;

public final class ItemDetailsRequest extends BaseApiRequest<ItemDetailsResponse,TaggedString,ItemDetailsResponse> {
    public ItemDetailsRequest(String requestUrl, Context context, HashMap map, TaggedString taggedString,
                              Class clazz, int responseType) {
        super(requestUrl, context, map, taggedString,clazz,responseType);
    }
}
