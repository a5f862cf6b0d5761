/*
 * Raw BaseApiRequest subclass that binds no types; the constructor forwards its five arguments
 * without change.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class PlainApiRequest extends BaseApiRequest {
    public PlainApiRequest(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
