/*
 * Raw BaseApiRequest subclass whose constructor adds a methodType int and passes all six arguments
 * to the superclass unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class MethodApiRequest extends BaseApiRequest {
    public MethodApiRequest(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz, int methodType) {
        super(tag, context, map, taggedString, clazz, methodType);
    }
}
