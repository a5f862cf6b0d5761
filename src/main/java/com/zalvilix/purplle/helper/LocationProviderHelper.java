/*
 * Drives fused location updates for a screen that uses it as a lifecycle observer. onResume
 * creates the fused client, the API client and the update callback the first time. It adds fresh
 * connection and failure listeners to an API client builder and then runs checkPlayServices, which
 * reads apiClient. startLocationUpdates wraps locationRequest and locationCallback into a
 * registration and posts it to the API manager's handler. stopLocationUpdates hands the same
 * callback back to the fused client and then tells the configured listener onStopped. Interval,
 * fastest interval, priority, context and listener are fixed at construction from a
 * LocationConfig.
 */
package com.zalvilix.purplle.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.internal.h_2;
import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import l4.a1_2;
import l4.z0_2;

import listeners.LocationConnectionFailedListener;

import n5.w_2;

public class LocationProviderHelper implements DefaultLifecycleObserver {

    public final long interval;
    public final long fastestInterval;
    public final int priority;

    public final LocationListener listener;

    public final Context context;
    /**
     * Created in onResume only while still null, so startLocationUpdates and stopLocationUpdates
     * both read the same callback object across resumes.
     */
    public n5.a_2 locationCallback;

    /**
     * Google API for location services.
     */
    public com.google.android.gms.common.api.c_2 apiClient;

    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;
    /**
     * Built on the first onResume. startLocationUpdates reads its API manager and
     * stopLocationUpdates calls into it, so neither works before onResume has run.
     */
    public com.google.android.gms.location.a_2 fusedClient;
    public n5.d_2 settingsClient;
    /**
     * Both start at 0.0, and nothing in this class assigns them.
     */
    public double latitude = 0.0, longitude = 0.0;
    public boolean started;

    public boolean firstUpdate = true;

    /**
     * Values are copied out of the config, so changing the LocationConfig after construction has
     * no effect on this helper.
     */
    public LocationProviderHelper(LocationConfig config, LocationConnectionCallbacks callback) {
        context = config.context;
        listener = config.listener;
        this.interval = config.interval;
        this.fastestInterval = config.fastestInterval;
        this.priority = config.priority;
        started = false;
    }


    /**
     * The result code for the context decides the branch. Any non-zero code goes to the error call
     * with the context cast to AppCompatActivity and request code 988, so the context must be an
     * AppCompatActivity on that path. A zero code uses apiClient, which onResume assigns before
     * calling this.
     */
    public final void checkPlayServices() {
        Object availabilityMonitor = j4.b.c;
        j4.b googleAPI = j4.b.d;
        int result = googleAPI.f(context);
        if (result != 0) {
            // Google Play services is not available
            googleAPI.d((AppCompatActivity) context, result,
                    988, null);
        } else {
            apiClient.d();
        }
    }

    /**
     * Any exception, including one from a null callback or from a listener left null in the
     * config, is printed and swallowed. onStopped is reached only when the fused client call
     * returns normally.
     */
    public void stopLocationUpdates() {
        try {
            fusedClient.d(locationCallback);
            listener.onStopped();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads fusedClient, locationRequest and locationCallback as they stand and binds the
     * registration to the calling thread's Looper.
     */
    public void startLocationUpdates() {
        com.google.android.gms.location.a_2 client = fusedClient;
        LocationRequest request = this.locationRequest;
        n5.a_2 callback = this.locationCallback;
        Looper looper = Looper.myLooper();
        zzbd requestInternal = new zzbd(request, zzbd.x, null, false, false, false, null);
        // On a thread with no Looper, the check below is given a false condition together with the
        // Looper.prepare() message.
        if (looper == null) {
            com.google.android.gms.common.internal.g_2.l(Looper.myLooper() != null,
                    "Can't create handler inside thread that has not called Looper.prepare()");
            looper = Looper.myLooper();
        }
        String listenerType = n5.a_2.class.getSimpleName();
        com.google.android.gms.common.internal.g_2.j(callback, "Listener must not be null");
        com.google.android.gms.common.internal.g_2.j(looper, "Looper must not be null");
        com.google.android.gms.common.internal.g_2.j(listenerType, "Listener type must not be null");
        com.google.android.gms.common.api.internal.d_2 listenerHolder =
                new com.google.android.gms.common.api.internal.d_2<>(looper, callback, listenerType);
        com.google.android.gms.location.b registerCall =
                new com.google.android.gms.location.b(listenerHolder, requestInternal, listenerHolder);
        com.google.android.gms.common.api.internal.d_2.a_2 listenerKey;
        // Taking listenerKey from listenerHolder.c ties the unregister call to the same holder as
        // registerCall, which the checks below insist on.
        w_2 unregisterCall = new w_2(client, listenerKey = listenerHolder.c);
        com.google.android.gms.common.internal.g_2.j(listenerHolder.c, "Listener has already been released.");
        com.google.android.gms.common.internal.g_2.j(listenerKey, "Listener has already been released.");
        com.google.android.gms.common.internal.g_2.b(n4.g_2.a(listenerHolder.c, listenerKey),
                "Listener registration and unregistration methods must be constructed with the same ListenerHolder.");
        com.google.android.gms.common.api.internal.c_2 apiManager = client.j;
        k4.f_2 features = k4.f_2.a;
        x5.d_2<Void> taskSource = new x5.d_2<>();
        // The same task source is passed to the API manager here and wrapped into the registration
        // that is posted below.
        apiManager.f(taskSource, 0, client);
        q_2 registration = new q_2(new a1_2((com.google.android.gms.common.api.internal.f_2) registerCall,
                (h_2) unregisterCall, features), taskSource);
        Handler handler = apiManager.D;
        // hand the listener registration over to the API manager's handler
        handler.sendMessage(handler.obtainMessage(8, new z0_2(registration, apiManager.y.get(), client)));
    }


    /**
     * onCreate, onDestroy, onPause, onStart and onStop only defer to the interface defaults, so
     * onResume is the one hook with behaviour.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // The location client, apiClient and callback are built on the first resume and kept
        // for later ones.
        synchronized (this) {
            com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> locationApi =
                    n5.b.a;
            if (fusedClient == null) fusedClient = new com.google.android.gms.location.a_2(context);
            // Unlike the three null-guarded fields, the settings client, the builder and both
            // listeners are made anew on every resume. From the second resume on, apiClient is
            // already set, so the new builder and its listeners are dropped unused.
            settingsClient = new n5.d_2(context);
            com.google.android.gms.common.api.c_2.a_2 builder = new com.google.android
                    .gms.common.api.c_2.a_2(context);
            LocationConnectionCallbacks connectionCallbacks =
                    new LocationConnectionCallbacks(LocationProviderHelper.this);
            com.google.android.gms.common.internal.g_2.j(connectionCallbacks, "Listener must not be null");
            builder.n.add(connectionCallbacks);

            LocationConnectionFailedListener failedListener =
                    new LocationConnectionFailedListener(LocationProviderHelper.this);
            com.google.android.gms.common.internal.g_2.j(failedListener, "Listener must not be null");
            builder.o.add(failedListener);
            builder.a(n5.b.a);

            if (apiClient == null) apiClient = builder.b();
            // Runs on every resume and must stay after the apiClient assignment above, because
            // checkPlayServices dereferences apiClient.
            checkPlayServices();

            if (locationCallback == null) locationCallback = new LocationUpdateCallback(this);

        }
    }


    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * Config class for Location settings.
     */
    public static class LocationConfig {
        /**
         * Defaults are 10000 and 5000 with high-accuracy priority. They are public and mutable but
         * must be changed before the helper is built, since the constructor copies them.
         */
        public long interval = 10000L;
        public long fastestInterval = 5000L;
        public int priority = LocationRequest.PRIORITY_HIGH_ACCURACY;

        public final Context context;
        /**
         * Stays null unless the caller sets it before constructing the helper.
         */
        public LocationListener listener;

        public LocationConfig(Context context) {
            this.context = context;
        }

    }

    /**
     * Callback interface for location changes.
     */
    public interface LocationListener {
        void onLocationChanged(double lat, double lng);

        void onConnectionFailed(com.google.android.gms.common.api.c_2 apiClient, String message);

        void onStopped();
    }
}
