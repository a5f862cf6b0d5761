package com.zalvilix.purplle.activity.location;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's Google Play services map renderer, which the maps SDK (play-services-maps, the real
 * library) draws through and Robolectric lacks: the map fragment is a plain grey view, its map a camera that moves
 * where it is told and reports the SDK's loaded, move and idle callbacks; {@link #drag} is the user's finger moving the
 * map. Tests that open the map screen name it in @Config(shadows) with the maps package instrumented.
 */
@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    /** The map the last fragment handed out. */
    static Camera camera;

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View map = new View(inflater.getContext());
        map.setBackgroundColor(Color.rgb(0xDD, 0xE3, 0xD5));
        return map;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        camera = new Camera();
        CameraUpdateFactory.zza(camera.updates());
        GoogleMap map = new GoogleMap(camera.delegate());
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The user drags the map so that {@code to} is under its centre pin, and lets go. */
    static void drag(LatLng to) throws Exception {
        camera.target = to;
        camera.fire(camera.moved);
        camera.fire(camera.idle);
    }

    /** The renderer's camera: where the map looks and who listens to it. */
    static final class Camera {
        LatLng target = new LatLng(0, 0);
        float zoom = 2;
        Object loaded, moved, idle;

        ICameraUpdateFactoryDelegate updates() {
            return (ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{ICameraUpdateFactoryDelegate.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "newLatLng": return ObjectWrapper.wrap(new Object[]{args[0], null});
                            case "newLatLngZoom": return ObjectWrapper.wrap(new Object[]{args[0], args[1]});
                            case "zoomTo": return ObjectWrapper.wrap(new Object[]{null, args[0]});
                            default: return ObjectWrapper.wrap(new Object[]{null, null});
                        }
                    });
        }

        IGoogleMapDelegate delegate() {
            return (IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "moveCamera":
                            case "animateCamera":
                                Object[] update = (Object[]) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]);
                                if (update[0] != null) target = (LatLng) update[0];
                                if (update[1] != null) zoom = (Float) update[1];
                                post(idle);
                                return null;
                            case "getCameraPosition": return CameraPosition.fromLatLngZoom(target, zoom);
                            case "setOnMapLoadedCallback": loaded = args[0]; post(loaded); return null;
                            case "setOnCameraMoveListener": moved = args[0]; return null;
                            case "setOnCameraIdleListener": idle = args[0]; return null;
                            case "hashCode": return System.identityHashCode(proxy);
                            case "equals": return proxy == args[0];
                            default: return defaultOf(method.getReturnType());
                        }
                    });
        }

        private void post(Object listener) {
            if (listener != null) new Handler(Looper.getMainLooper()).post(() -> fire(listener));
        }

        /** The SDK's listener wrappers are binder stubs with one call, zzb(). */
        void fire(Object listener) {
            if (listener == null) return;
            try {
                Method call = listener.getClass().getMethod("zzb");
                call.invoke(listener);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Object defaultOf(Class<?> type) {
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            if (type == long.class) return 0L;
            if (type == double.class) return 0d;
            return null;
        }
    }
}
