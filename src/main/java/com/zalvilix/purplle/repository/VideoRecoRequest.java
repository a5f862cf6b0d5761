/*
 * Binds BaseApiRequest to VideoRecoItem, with TaggedString as the second type argument; the five
 * constructor arguments are forwarded unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.videoCom.VideoRecoItem;

import java.util.HashMap;

public final class VideoRecoRequest extends BaseApiRequest<VideoRecoItem, TaggedString,
        VideoRecoItem> {
    public VideoRecoRequest(String url, Context context, HashMap<String, String> params,
                            TaggedString obj, Class<VideoRecoItem> cla) {
        super(url, context, params, obj, cla);
    }
}
