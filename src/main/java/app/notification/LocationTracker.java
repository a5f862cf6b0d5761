package app.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.atomic.AtomicInteger;

import r6.b2_2;
import r6.n1_2;
import r6.o1_2;
import r6.q1_2;
import r6.r1_2;

/**
 * A lifecycle observer that builds location clients on every resume and reports through
 * LocationTrackerCallback. firstFix starts true so that one fix is delivered.
 */
public final class LocationTracker implements DefaultLifecycleObserver {
    public final Context context;
    public final LocationTrackerCallback callbacks;
    public final long intervalMillis;
    public final long fastestIntervalMillis;
    public u7.f_2 fusedClient;
    public LocationRequest locationRequest;
    public LocationUpdateCallback locationCallback;
    public boolean firstFix;
    public double latitude;
    public boolean requested;
    public r6.q0_2 apiClient;
    public u7.m settingsClient;

    public LocationTracker(LocationTrackerBuilder builder) {
        this.latitude = 0.0;
        this.firstFix = true;
        this.context = builder.context;
        this.callbacks = builder.callback;
        this.intervalMillis = builder.intervalMillis;
        this.fastestIntervalMillis = builder.fastestIntervalMillis;
        this.requested = false;
    }

    /**
     * Unregisters locationCallback, then reports that location is unavailable. Any exception is
     * printed and swallowed, including a null client before onResume, and onLocationUnavailable is
     * then skipped.
     */
    public final void removeLocationUpdates() {
        try {
            GoogleApi client = this.fusedClient;
            LocationUpdateCallback callback = this.locationCallback;
            t6.k_2.j(callback, "Listener must not be null");
            t6.k_2.g("LocationCallback", "Listener type must not be empty");
            client.c(new r6.i_2.a_2<>(callback, "LocationCallback"), 2418).i(u7.l.a, u7.j.a);
            this.callbacks.onLocationUnavailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers locationCallback for updates with locationRequest on the calling thread's looper.
     * It needs onResume to have created fusedClient and the callback, and onConnected to have
     * built the request.
     */
    public final void requestLocationUpdates() {
        u7.f_2 client = this.fusedClient;
        LocationRequest request = this.locationRequest;
        LocationUpdateCallback callback = this.locationCallback;
        // On a thread without a Looper, the check below throws with "invalid null looper". Call
        // this method from a looper thread such as the main thread.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.myLooper();
            t6.k_2.j(looper, "invalid null looper");
        }
        t6.k_2.j(callback, "Listener must not be null");
        // Wraps the callback and registers it with the fused client on the current looper
        r6.i_2 listenerHolder = new r6.i_2<>(looper, callback);
        u7.e_2 listenerCall = new u7.e_2(client, listenerHolder);
        u7.i_2 requestCall = new u7.i_2(listenerCall, request);
        r6.m registration = new r6.m<>();
        registration.a = requestCall;
        registration.b = listenerCall;
        registration.c = listenerHolder;
        registration.d = 2436;
        r6.i_2.a_2 listenerKey = listenerHolder.c;
        t6.k_2.j(listenerKey, "Key must not be null");
        r6.i_2 holder;
        int methodKey;
        q1_2 registerMethod = new q1_2(registration, holder = registration.c, methodKey = registration.d);
        r1_2 unregisterMethod = new r1_2(registration, listenerKey);
        t6.k_2.j(holder.c, "Listener has already been released.");
        r6.d_2 apiManager = client.j;
        l8.i_2 taskSource = new l8.i_2<>();
        apiManager.e(taskSource, methodKey, client);
        // Registration is posted to the API manager's handler, so this method returns before
        // updates are actually registered.
        b2_2 listenerRegistration = new b2_2(new o1_2(registerMethod, unregisterMethod), taskSource);
        AtomicInteger counter = apiManager.w;
        n1_2 message = new n1_2(listenerRegistration, counter.get(), client);
        Handler handler = apiManager.A;
        handler.sendMessage(handler.obtainMessage(8, message));
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Every resume replaces fusedClient, settingsClient, apiClient and locationCallback with
        // new instances.
        DefaultLifecycleObserver.super.onResume(owner);
        // Locking on the tracker keeps concurrent resumes from interleaving these field
        // assignments.
        synchronized (this) {
            this.fusedClient = new u7.f_2(this.context, u7.f_2.k, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
            this.settingsClient = new u7.m(this.context, u7.f_2.k, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);

            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.context);
            LocationConnectionCallbacks connectionCallbacks = new LocationConnectionCallbacks(this);
            builder.n.add(connectionCallbacks);
            LocationConnectionFailedListener connectionFailedListener = new LocationConnectionFailedListener(this);
            builder.o.add(connectionFailedListener);
            Api<Api.ApiOptions.NoOptions> locationApi = z7.c_2.a;
            builder.addApi(locationApi);
            this.apiClient = builder.b();
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.d;
            Context context = this.context;
            int serviceState = googleApiAvailability.isGooglePlayServicesAvailable(context, com.google.android.gms.common.g_2.a);
            // A result of 0 means Play services is available, so the connection starts. Otherwise
            // the context is cast to AppCompatActivity and must be one.
            if (serviceState == 0) {
                this.apiClient.h();
            } else {
                googleApiAvailability.d(serviceState, (AppCompatActivity) context, 988, null);
            }

            // The update callback is created last. Calling requestLocationUpdates before this
            // point fails the non-null listener check.
            this.locationCallback = new LocationUpdateCallback(this);
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * onError also carries status messages, such as connected and suspended, not only failures.
     */
    public interface LocationTrackerCallback {
        void onLocation(double latitude, double longitude);

        void onLocationUnavailable();

        void onError(r6.q0_2 apiClient, String message);
    }

    /**
     * Defaults are a 10000 ms interval and a 5000 ms fastest interval. Set callback before
     * building the tracker, because the tracker uses it without a null check.
     */
    public static final class LocationTrackerBuilder {
        public final Context context;
        public LocationTrackerCallback callback;
        public long intervalMillis;
        public long fastestIntervalMillis;

        public LocationTrackerBuilder(Context context) {
            this.context = context;
            this.intervalMillis = 10000L;
            this.fastestIntervalMillis = 5000L;
        }
    }
}
