/*
 * Typed request for video details. It binds BaseApiRequest to VideoDetail and TaggedString and
 * forwards its five arguments unchanged to the superclass constructor.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.videoCom.VideoDetail;

import java.util.HashMap;

public final class VideoDetailRequest extends BaseApiRequest<VideoDetail,TaggedString,VideoDetail> {
    public VideoDetailRequest(String requestUrl, Context context, HashMap map, TaggedString taggedString,Class clazz) {
        super(requestUrl, context, map, taggedString,clazz);
    }
}
