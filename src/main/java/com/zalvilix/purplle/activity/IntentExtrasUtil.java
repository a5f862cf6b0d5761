/*
 * Reads a Video parcelable extra by name using the type-checked getter; an absent extra gives
 * null.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;

import com.zalvilix.purplle.model.video.Video;

public final class IntentExtrasUtil {

    public static Object getVideoExtra(Intent intent, String name) {
        return intent.getParcelableExtra(name, Video.class);
    }

}
