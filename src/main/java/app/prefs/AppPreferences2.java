/*
 * getInstance keeps one cached instance, tied to the application context, and the constructor
 * opens two SharedPreferences files, app_prefs and user_prefs, each wrapped in a Store. Every
 * alias field points at one of those two Store objects, and SessionStore writes into the same file
 * as the app store. Store's put methods each open an editor and apply it right away, while edit()
 * hands back a bare editor for batched writes.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's two preference stores: appStore for app-wide flags, settings and caches, userStore for
 * the signed-in user's data, plus sessionStore for the session token. Callers reach the app store
 * and the user store under several names; each name is the same store.
 */
public final class AppPreferences2 {

    /**
     * Read and replaced only inside getInstance, under the class lock.
     */
    private static AppPreferences2 instance;

    public final Store appStore;
    public final Store preferences;
    public final Store store;
    public final Store prefs;
    public final Store general;
    public final Store primaryStore;
    public final Store appPrefs;
    public final Store preferenceStore;

    public final Store userStore;
    public final Store userPrefs;
    public final Store secondaryStore;
    public final Store settings;

    public final SessionStore sessionStore;

    private final Context context;

    private AppPreferences2(Context app) {
        context = app;
        Store appPrefsStore = new Store(app, "app_prefs");
        Store userPrefsStore = new Store(app, "user_prefs");
        // The chained assignment points all eight fields at one Store object, so a value written
        // through prefs can be read back through general or any other alias.
        appStore = preferences = store = prefs = general = primaryStore = appPrefs = preferenceStore = appPrefsStore;
        userStore = userPrefs = secondaryStore = settings = userPrefsStore;
        // SessionStore shares the app_prefs SharedPreferences, so after saveToken("x"),
        // appStore.getString("JwtToken", null) returns "x".
        sessionStore = new SessionStore(appPrefsStore.sharedPreferences);
    }

    /** One instance per application (a new one when the process's application is replaced). */
    public static synchronized AppPreferences2 getInstance(Context context) {
        // When getApplicationContext returns null, the given context is used instead, so the cache
        // is tied to the application whenever one exists.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The check compares references: two activities of one app pass the same application and
        // share the cached instance, while a different Context object builds new Stores.
        if (instance == null || instance.context != app) {
            instance = new AppPreferences2(app);
        }
        return instance;
    }

    /**
     * get and getPreferences only forward to getInstance, so they share its cache and its lock.
     */
    public static AppPreferences2 get(Context context) {
        return getInstance(context);
    }

    public static AppPreferences2 getPreferences(Context context) {
        return getInstance(context);
    }

    /** One SharedPreferences file; every write is applied at once. */
    public static final class Store {
        public final SharedPreferences sharedPreferences;
        public final Context context;
        public final String fileName;

        Store(Context context, String fileName) {
            this.context = context;
            this.fileName = fileName;
            // MODE_PRIVATE keeps the file readable only by this app.
            this.sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }

        public String getString(String key, String defaultValue) {
            return sharedPreferences.getString(key, defaultValue);
        }

        /** An editor for several writes that the caller applies together. */
        public SharedPreferences.Editor edit() {
            return sharedPreferences.edit();
        }

        public String getStringValue(String key, String defaultValue) {
            return getString(key, defaultValue);
        }

        public void putString(String key, String value) {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a read right after a put sees the new value; several puts in a row are separate
            // writes.
            sharedPreferences.edit().putString(key, value).apply();
        }

        public void set(String key, String value) {
            putString(key, value);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }

        public void putBoolean(String key, boolean value) {
            sharedPreferences.edit().putBoolean(key, value).apply();
        }

        public int getInt(String key, int defaultValue) {
            return sharedPreferences.getInt(key, defaultValue);
        }

        public void putInt(String key, int value) {
            sharedPreferences.edit().putInt(key, value).apply();
        }

        public void putLong(String key, long value) {
            sharedPreferences.edit().putLong(key, value).apply();
        }

        public Set<String> getStringSet(String key, Set<String> defaultValue) {
            // The returned set must not be changed in place; copy it, change the copy and store it
            // with putStringSet.
            return sharedPreferences.getStringSet(key, defaultValue);
        }

        public void putStringSet(String key, Set<String> value) {
            sharedPreferences.edit().putStringSet(key, value).apply();
        }

        /**
         * Removing a key that is absent does nothing; later reads return the default.
         */
        public void remove(String key) {
            sharedPreferences.edit().remove(key).apply();
        }
    }

    /** The session token (JwtToken), kept in the app store's file. */
    public static final class SessionStore {
        public final SharedPreferences preferences;

        SessionStore(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void saveToken(String token) {
            // A null token clears the JwtToken key, because SharedPreferences treats a null string
            // as a removal.
            preferences.edit().putString("JwtToken", token).apply();
        }
    }
}
