/*
 * Binds BaseApiRequest to RecoWidget with a TaggedString tag and passes an extra siteId to the
 * parent's six-argument constructor.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.RecoWidget;

import java.util.HashMap;

public final class RecoWidgetRepository extends BaseApiRequest<RecoWidget, TaggedString, RecoWidget> {

    public RecoWidgetRepository(String URL, Context mContext, HashMap headerMap, TaggedString taggedString, Class resultClass1, int siteId) {
        super(URL, mContext, headerMap, taggedString, resultClass1, siteId);
    }
}
