package com.google.android.gms.time;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' TrustedTime (play-services-time is not served by the registry).
 * There is no time server here: the client it makes never has a trusted time signal.
 */
public final class TrustedTime {
    private TrustedTime() {}

    public static Task<TrustedTimeClient> createClient(Context context) {
        return Tasks.forResult(new TrustedTimeClient());
    }
}
