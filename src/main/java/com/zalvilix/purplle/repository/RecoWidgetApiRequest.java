/*
 * RecoWidget request built through the six-argument superclass constructor, so creating one starts
 * the fetch at once, and Gson maps replies onto the given responseType.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.RecoWidget;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class RecoWidgetApiRequest extends BaseApiRequest<RecoWidget, TaggedString, RecoWidget> {
    public RecoWidgetApiRequest(String method, Context context, HashMap params, TaggedString taggedString, Class responseType, int widgetPosition) {
        super(method, context, params, taggedString, responseType, widgetPosition);
    }
}
