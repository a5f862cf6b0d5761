/*
 * Looks up the device's Google advertising identifier through Play services and saves it in app
 * preferences under "ga_id". If the lookup fails, the error is swallowed and the stored value is
 * left as it was.
 */
package com.zalvilix.purpllebase;

import app.prefs.AppPreferences2;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Fetches the Google Advertising Identifier and stores it under the
 * {@code "ga_id"} preference key.
 */
public final class AdvertisingIdFetcher implements Runnable {

    public final PurplleApplication app;

    public AdvertisingIdFetcher(PurplleApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        try {
            // This call blocks while Play services answers. On the main thread it throws
            // IllegalStateException, which the catch below absorbs, so run() only stores an id
            // when it runs off the main thread.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app);
            info.isLimitAdTrackingEnabled();
            String advertisingId = info.getId();
            AppPreferences2.getInstance(app).store.putString("ga_id", advertisingId);
        } catch (IllegalStateException
                | GooglePlayServicesRepairableException
                | IOException
                | GooglePlayServicesNotAvailableException ignored) {
            // no advertising id available; nothing is stored
        }
    }
}
