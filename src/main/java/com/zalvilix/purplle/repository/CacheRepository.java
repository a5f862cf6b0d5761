/*
 * Passes its five constructor arguments straight to BaseApiRequest and adds no state or behaviour
 * of its own.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import java.util.HashMap;

public final class CacheRepository extends BaseApiRequest {
    public CacheRepository(String str, Context context, HashMap hashMap, TaggedString taggedString, Class cls) {
        super(str, context, hashMap, taggedString, cls);
    }
}
