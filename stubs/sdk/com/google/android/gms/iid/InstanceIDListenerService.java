package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Play services' InstanceIDListenerService (play-services-iid is not served by the
 * registry): there is no instance-ID service here, so nothing calls onTokenRefresh but the app.
 */
public abstract class InstanceIDListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
