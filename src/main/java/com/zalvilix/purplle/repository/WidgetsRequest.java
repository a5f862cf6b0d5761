/*
 * Binds BaseApiRequest with Resource<Widgets> as its first type argument and Widgets as its third,
 * matching the class argument; the int method reaches the six-argument superclass constructor.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.home.Widgets;

import java.util.HashMap;

public final class WidgetsRequest extends BaseApiRequest<Resource<Widgets>, TaggedString,
        Widgets> {
    public WidgetsRequest(String url, Context context, HashMap<String, String> params,
                          TaggedString obj, Class<Widgets> cla, int method) {
        super(url, context, params, obj, cla, method);
    }
}
