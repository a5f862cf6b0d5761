/*
 * Binds BaseApiRequest to RecoWidget, with TaggedString as the second type argument; the int
 * method goes to the six-argument superclass constructor.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.RecoWidget;

import java.util.HashMap;

public final class RecoWidgetRequest extends BaseApiRequest<RecoWidget, TaggedString,
        RecoWidget> {
    public RecoWidgetRequest(String url, Context context, HashMap<String, String> params,
                             TaggedString obj, Class<RecoWidget> cla, int method) {
        super(url, context, params, obj, cla,method);
    }
}
