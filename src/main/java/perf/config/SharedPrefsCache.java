/*
 * Writes string, float and long values into a SharedPreferences object that is loaded by an
 * InitPrefsTask run on the injected executor. Each put method first calls initPrefs when prefs is
 * null, using the context from getAppContext. It returns without writing if prefs is still null
 * right after that call, so such a write is dropped, not queued. Writes use apply.
 */
package perf.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import perflog.PerfLogger;
import tasks.InitPrefsTask;

import java.util.concurrent.ExecutorService;

@VisibleForTesting(otherwise = 3)
public final class SharedPrefsCache {

    public static final PerfLogger logger = PerfLogger.getInstance();
    public static SharedPrefsCache instance;

    public final ExecutorService executor;
    /**
     * volatile, so a store made on another thread is seen by the put methods without locking.
     */
    public volatile SharedPreferences prefs;

    @VisibleForTesting
    public SharedPrefsCache(ExecutorService executor) {
        this.executor = executor;
    }

    // Loads the preferences in the background; prefs stays null until that task is done.
    public final synchronized void initPrefs(final Context appContext) {
        // Each call made while prefs is null and the context is non-null submits another task.
        if (prefs == null && appContext != null) {
            executor.execute(new InitPrefsTask(2, this, appContext));
        }
    }

    // Returns null while the default app instance is not initialized.
    @Nullable
    public static Context getAppContext() {
        try {
            // This first call only probes: if it throws IllegalStateException, the method returns
            // null before using any result.
            rb.d_2.d();
        } catch (IllegalStateException exc) {
            return null;
        }
        rb.d_2 app = rb.d_2.d();
        app.a();
        return app.a;
    }

    public final void putString(String key, String str) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        if (str == null) {
            // A null string removes the key instead of storing a value.
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, str).apply();
        }
    }

    public final void putFloat(String key, float value) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        prefs.edit().putFloat(key, value).apply();
    }

    public final void putLong(long value, String key) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        prefs.edit().putLong(key, value).apply();
    }
}
