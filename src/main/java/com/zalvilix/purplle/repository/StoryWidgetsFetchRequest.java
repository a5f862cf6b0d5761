/*
 * BaseApiRequest typed for StoryWidgets with a TaggedString tag; the constructor forwards url,
 * context, headers, tag, response type and method.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.story.StoryWidgets;

import java.util.HashMap;

public final class StoryWidgetsFetchRequest extends BaseApiRequest<StoryWidgets, TaggedString, StoryWidgets> {
    public StoryWidgetsFetchRequest(String url, Context context, HashMap headers, TaggedString tag, Class responseType, int method) {
        super(url, context, headers, tag, responseType, method);
    }
}
