/*
 * Typed BaseApiRequest for StoryWidgets results tagged with TaggedString; its six-argument
 * constructor includes an int method.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.story.StoryWidgets;

import java.util.HashMap;

public final class StoryWidgetsRequest extends BaseApiRequest<StoryWidgets, TaggedString, StoryWidgets> {
    public StoryWidgetsRequest(String url, Context context, HashMap headers, TaggedString tag, Class responseType, int method) {
        super(url, context, headers, tag, responseType, method);
    }
}
