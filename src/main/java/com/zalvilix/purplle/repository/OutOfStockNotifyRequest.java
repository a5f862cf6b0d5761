/*
 * Binds BaseApiRequest's type arguments to Resource<OutOfStockNotify>, TaggedString and
 * OutOfStockNotify. The five constructor arguments go to the superclass unchanged, so all
 * behaviour is inherited.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.common.OutOfStockNotify;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class OutOfStockNotifyRequest extends BaseApiRequest<Resource<OutOfStockNotify>, TaggedString, OutOfStockNotify> {
    public OutOfStockNotifyRequest(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
