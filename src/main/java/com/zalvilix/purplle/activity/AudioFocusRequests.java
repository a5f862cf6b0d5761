package com.zalvilix.purplle.activity;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Creates builders for transient audio focus requests.
 */
public final class AudioFocusRequests {

    /**
     * AUDIOFOCUS_GAIN_TRANSIENT requests focus for a short time. Each call returns a new builder.
     */
    public static AudioFocusRequest.Builder createBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
}
