/*
 * Tracks device location with the fused provider for a lifecycle owner. onResume builds new fused,
 * settings and GoogleApiClient instances and connects. LocationConnectionCallbacks then sets
 * locationRequest and calls requestLocationUpdates, and LocationUpdateCallback passes fixes to the
 * LocationTrackerCallback. onPause disconnects the API client. The builder supplies the context,
 * the callback and the update intervals, and the callbacks share this object's public fields.
 */
package app.notification;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;

public final class LocationTracker implements DefaultLifecycleObserver {
    public final Context context;
    public final LocationTrackerCallback callbacks;
    /**
     * Defaults from the builder are 10000 ms for the update interval and 5000 ms for the fastest
     * interval.
     */
    public final long intervalMillis;
    public final long fastestIntervalMillis;
    /**
     * Replaced on every checkAndBuildGoogleApiClient, and null until the first call.
     */
    public FusedLocationProviderClient fusedClient;
    public LocationRequest locationRequest;
    /**
     * Removal matches by instance, so removeLocationUpdates works only with the same object that
     * was registered.
     */
    public LocationUpdateCallback locationCallback;
    /**
     * Starts true and is cleared once LocationUpdateCallback forwards a non-zero fix; later fixes
     * are not forwarded.
     */
    public boolean firstFix;
    /**
     * Latitude of the latest accepted fix; the longitude is not stored.
     */
    public double latitude;
    public boolean requested;
    public GoogleApiClient apiClient;
    public SettingsClient settingsClient;

    public LocationTracker(LocationTrackerBuilder builder) {
        this.latitude = 0.0;
        this.firstFix = true;
        this.context = builder.context;
        this.callbacks = builder.callback;
        this.intervalMillis = builder.intervalMillis;
        this.fastestIntervalMillis = builder.fastestIntervalMillis;
        this.requested = false;
    }

    public final void removeLocationUpdates() {
        try {
            // If this throws, for example before any client was built, the exception is printed
            // and onLocationUnavailable is not called.
            this.fusedClient.removeLocationUpdates(this.locationCallback);
            this.callbacks.onLocationUnavailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs locationRequest, which onConnected sets, and the current locationCallback; it is
     * called when the settings check succeeds.
     */
    public final void requestLocationUpdates() {
        LocationRequest request = this.locationRequest;
        LocationUpdateCallback callback = this.locationCallback;
        // On a thread without a Looper this throws; call it from a looper thread such as the main
        // thread. Updates arrive on that looper.
        Looper looper = Looper.myLooper();
        this.fusedClient.requestLocationUpdates(request, callback, looper);
    }

    /**
     * Only onResume and onPause do work; the other lifecycle overrides just call the defaults.
     */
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
        // Locks the same monitor as the rebuild, so a disconnect cannot interleave with the client
        // being replaced.
        synchronized (this) {
            if (this.apiClient != null) {
                this.apiClient.disconnect();
            }
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Each resume builds new clients from the tracker's own context instead of reconnecting
        // the old ones.
        checkAndBuildGoogleApiClient(this.context);
    }

    /**
     * Builds new location clients and connects them when Play services is available; otherwise
     * shows Play services' error dialog on the context, which must then be an AppCompatActivity.
     */
    public final void checkAndBuildGoogleApiClient(Context context) {
        synchronized (this) {
            // The clients are built from the tracker's context, while the availability check below
            // uses the context argument.
            this.fusedClient = LocationServices.getFusedLocationProviderClient(this.context);
            this.settingsClient = LocationServices.getSettingsClient(this.context);

            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.context);
            LocationConnectionCallbacks connectionCallbacks = new LocationConnectionCallbacks(this);
            builder.addConnectionCallbacks(connectionCallbacks);
            LocationConnectionFailedListener connectionFailedListener = new LocationConnectionFailedListener(this);
            builder.addOnConnectionFailedListener(connectionFailedListener);
            builder.addApi(LocationServices.API);
            // Both listeners hold this tracker and read its fields when their events arrive.
            this.apiClient = builder.build();
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int serviceState = googleApiAvailability.isGooglePlayServicesAvailable(context);
            if (serviceState == 0) {
                this.apiClient.connect();
            } else {
                googleApiAvailability.showErrorDialogFragment((AppCompatActivity) context, serviceState, 988, null);
            }

            // A fresh update callback is made on each build; requestLocationUpdates registers
            // whichever one is current at that moment.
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
     * onError also receives non-error status text, such as the connected and suspended messages.
     */
    public interface LocationTrackerCallback {
        void onLocation(double latitude, double longitude);

        void onLocationUnavailable();

        void onError(GoogleApiClient apiClient, String message);
    }

    /**
     * The callback has no default and stays null unless setLocationListener is called; the
     * intervals are passed through without checks.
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

        public LocationTrackerBuilder setLocationFetchInterval(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public LocationTrackerBuilder setFastestFetchInterval(long fastestIntervalMillis) {
            this.fastestIntervalMillis = fastestIntervalMillis;
            return this;
        }

        public LocationTrackerBuilder setLocationListener(LocationTrackerCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
