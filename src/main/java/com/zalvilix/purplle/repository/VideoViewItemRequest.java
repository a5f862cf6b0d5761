/*
 * Binds BaseApiRequest's type arguments to VideoViewItem, TaggedString and VideoViewItem; the
 * constructor passes its five arguments on unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.videoCom.VideoViewItem;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class VideoViewItemRequest extends BaseApiRequest<VideoViewItem, TaggedString, VideoViewItem> {
    public VideoViewItemRequest(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
