/*
 * Startup initializer that ensures the native-hash library is loaded, replaces the global
 * ObmelinSdk instance with one bound to the application, and sets its backend URL from an app
 * string resource. The static block makes the first load attempt. If that fails, create tries
 * ReLinker through reflection and then falls back to System.loadLibrary.
 */
package com.obmelin.sdk;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.getkeepsafe.relinker.ReLinker;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

public class Loader implements Initializer {
    /**
     * Set by the static block when System.loadLibrary succeeds there.
     */
    public static boolean libraryLoaded = false;

    static {
        try {
            System.loadLibrary("native-hash");
            libraryLoaded = true;
        } catch (Throwable ignored) { }
    }

    @NonNull
	@Override
	public final Object create(@NonNull Context context) {
		Application app = (Application) context.getApplicationContext();
        if (!libraryLoaded) {
            try {
                // Called reflectively, so a ReLinker without this method lands in the catch below
                // instead of failing to link.
                ReLinker.class.getMethod("loadLibrary", Context.class, String.class)
                        .invoke(null, context, "native-hash");
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
                System.loadLibrary("native-hash");
            } finally {
                // Set on every path out of the try, so no later attempt is made.
                libraryLoaded = true;
            }
        }
        // Replaces the default instance created in ObmelinSdk's static field.
        ObmelinSdk.instance = new ObmelinSdk(app);
        try {
            // Looked up by name at runtime, so a missing ObmelinURL makes getString throw, which
            // is swallowed, and no URL is set.
            final String url = app.getString(context.getResources().getIdentifier(
                    "ObmelinURL", "string", app.getPackageName()));
            // a mock:// URL enables mocking and is then used as https
            if (url.startsWith("mock://")) {
                synchronized(ObmelinSdk.instance) {
                    BannerComposables.enableMocking();
                }
                final String https = url.replaceFirst("mock", "https");
                ObmelinSdk.instance.setUrl(https);
            } else
                ObmelinSdk.instance.setUrl(url);
        } catch (Throwable ignored) { }
		return ObmelinSdk.instance;
	}

	@NonNull
	@Override
	public final List<Class<? extends Initializer<?>>> dependencies() {
		// No other initializer has to run before this one.
		return Collections.emptyList();
	}
}
