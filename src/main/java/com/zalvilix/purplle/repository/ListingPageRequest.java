/*
 * BaseApiRequest typed for ListingRoot results with a TaggedString tag; the constructor passes all
 * five arguments straight through.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.common.ListingRoot;

import java.util.HashMap;

public final class ListingPageRequest extends BaseApiRequest<ListingRoot, TaggedString, ListingRoot> {
    public ListingPageRequest(String url, Context context, HashMap headers, TaggedString tag, Class responseType) {
        super(url, context, headers, tag, responseType);
    }
}
