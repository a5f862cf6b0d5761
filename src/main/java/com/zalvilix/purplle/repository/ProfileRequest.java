/*
 * BaseApiRequest subclass with no behaviour beyond a constructor forwarding its five arguments
 * unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import java.util.HashMap;

public final class ProfileRequest extends BaseApiRequest {
    public ProfileRequest(String url, Context context, HashMap headers, TaggedString tag, Class responseType) {
        super(url, context, headers, tag, responseType);
    }
}
