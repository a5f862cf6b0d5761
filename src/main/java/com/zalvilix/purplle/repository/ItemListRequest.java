/*
 * Binds BaseApiRequest with Resource<ItemResponse> as its first type argument and ItemResponse as
 * its third, while the class argument stays ItemResponse; construction is a plain pass-through.
 */
package com.zalvilix.purplle.repository;

import com.zalvilix.purplle.model.cart.Resource;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.Item.ItemResponse;

import java.util.HashMap;

public final class ItemListRequest extends BaseApiRequest<Resource<ItemResponse>, TaggedString,
        ItemResponse> {
    public ItemListRequest(String url, Context context, HashMap<String, String> params,
                           TaggedString obj, Class<ItemResponse> cla) {
        super(url, context, params, obj, cla);
    }
}
