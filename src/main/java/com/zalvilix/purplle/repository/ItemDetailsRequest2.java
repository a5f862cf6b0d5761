/*
 * Typed BaseApiRequest for ItemDetailsResponse tagged with TaggedString; its constructor forwards
 * six arguments, including an int method, and adds nothing else.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;

import java.util.HashMap;

public final class ItemDetailsRequest2 extends BaseApiRequest<ItemDetailsResponse, TaggedString, ItemDetailsResponse> {
    public ItemDetailsRequest2(String url, Context context, HashMap headers, TaggedString tag, Class responseType, int method) {
        super(url, context, headers, tag, responseType, method);
    }
}
