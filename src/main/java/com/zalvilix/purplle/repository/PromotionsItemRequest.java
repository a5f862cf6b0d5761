/*
 * Binds BaseApiRequest to PromotionsItem, with TaggedString as the second type argument; the extra
 * int method is passed on to the six-argument superclass constructor.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ItemDetail.PromotionsItem;

import java.util.HashMap;

public final class PromotionsItemRequest extends BaseApiRequest<PromotionsItem, TaggedString,
        PromotionsItem> {
    public PromotionsItemRequest(String url, Context context, HashMap<String, String> params,
                                 TaggedString obj, Class<PromotionsItem> cla, int method) {
        super(url, context, params, obj, cla, method);
    }
}
