/*
 * Binds BaseApiRequest's type arguments to VideoViews, TaggedString and VideoViews, with a
 * pass-through five-argument constructor.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.videoCom.VideoViews;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class VideoViewsRequest extends BaseApiRequest<VideoViews, TaggedString, VideoViews> {
    public VideoViewsRequest(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
