/*
 * Binds BaseApiRequest's type arguments to Interest, TaggedString and Interest; the constructor
 * passes its five arguments to the superclass unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.videoCom.Interest;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class InterestRequest extends BaseApiRequest<Interest, TaggedString, Interest> {
    public InterestRequest(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
