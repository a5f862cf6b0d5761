/*
 * Binds BaseApiRequest's type arguments to ItemDetailsResponse, TaggedString and
 * ItemDetailsResponse. It uses the six-argument super constructor, which also takes a methodType
 * int, passed on unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class ItemDetailsRequest3 extends BaseApiRequest<ItemDetailsResponse, TaggedString, ItemDetailsResponse> {
    public ItemDetailsRequest3(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz, int methodType) {
        super(tag, context, map, taggedString, clazz, methodType);
    }
}
