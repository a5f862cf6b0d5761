/*
 * Holds one lazily built Volley RequestQueue for the application context. Callers get the holder
 * through getInstance and then the queue through getRequestQueue; both are synchronized, so
 * concurrent first calls build only one holder and one queue.
 */
package app.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue, made from the application context on first use. */
public final class VolleyClient {

    private static VolleyClient instance;

    private final Context context;
    private RequestQueue requestQueue;

    private VolleyClient(Context context) {
        this.context = context;
    }

    public static synchronized VolleyClient getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A call with a different application context replaces the holder, and the new holder
        // builds its own queue.
        if (instance == null || instance.context != app) {
            instance = new VolleyClient(app);
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
