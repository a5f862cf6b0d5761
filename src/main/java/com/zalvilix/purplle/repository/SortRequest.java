/*
 * Typed BaseApiRequest whose result is Resource<SortItem>, tagged with TaggedString and parsing
 * SortItem; only a pass-through constructor.
 */
package com.zalvilix.purplle.repository;

import com.zalvilix.purplle.model.cart.Resource;

import android.content.Context;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.filter.SortItem;

import java.util.HashMap;

public final class SortRequest extends BaseApiRequest<Resource<SortItem>, TaggedString, SortItem> {
    public SortRequest(String url, Context context, HashMap headers, TaggedString tag, Class responseType) {
        super(url, context, headers, tag, responseType);
    }
}
