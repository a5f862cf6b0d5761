/*
 * Binds BaseApiRequest's type arguments to RecoWidget, TaggedString and RecoWidget, and passes six
 * arguments, including methodType, to the superclass unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.RecoWidget;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class RecoWidgetRequest2 extends BaseApiRequest<RecoWidget, TaggedString, RecoWidget> {
    public RecoWidgetRequest2(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz, int methodType) {
        super(tag, context, map, taggedString, clazz, methodType);
    }
}
