/*
 * Binds BaseApiRequest's type arguments to SavedInterest, TaggedString and SavedInterest; the
 * constructor passes its five arguments through unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.videoCom.SavedInterest;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class SavedInterestRequest extends BaseApiRequest<SavedInterest, TaggedString, SavedInterest> {
    public SavedInterestRequest(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
