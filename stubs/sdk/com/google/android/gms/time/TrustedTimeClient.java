package com.google.android.gms.time;

/**
 * Stand-in for Play services' TrustedTimeClient (play-services-time is not served). Without a time
 * server it has no trusted signal, so the current time is unknown (null).
 */
public final class TrustedTimeClient {
    TrustedTimeClient() {}

    public Long computeCurrentUnixEpochMillis() {
        return null;
    }
}
