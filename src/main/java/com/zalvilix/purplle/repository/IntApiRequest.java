/*
 * Raw-typed BaseApiRequest that forwards the URL, context, map, tag, response class and intType
 * unchanged to the six-argument superclass constructor.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import java.util.HashMap;

public final class IntApiRequest extends BaseApiRequest{
    public IntApiRequest(String requestUrl, Context context, HashMap map, TaggedString taggedString, Class clazz, int intType) {
        super(requestUrl, context, map, taggedString, clazz, intType);
    }
}
