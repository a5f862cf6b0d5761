/*
 * Each test starts a local BackendServer and points UrlConfig's base URL system property at it, so
 * ApiUtils.sendRequest reaches it. Results come back through Reported, whose code stays -1 until
 * reportEvent runs. waitFor pumps the main looper until a test's condition holds. One test follows
 * a 401 through to the refreshed session token; the other checks a server error message, then a
 * host with nothing listening.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.callbacks.ResultCallback;
import app.prefs.AppPreferences;

import com.zalvilix.purpllebase.util.UrlConfig;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.StartRun;
import stubs.backend.BackendServer;

/** ApiUtils' Volley requests against the stand-in: the session token they carry and the errors they report. */
@RunWith(RobolectricTestRunner.class)
public class ApiUtilsTest {
    private BackendServer backend;
    private Application app;

    /** What ApiUtils hands to the caller's ResultCallback. */
    private static final class Reported implements ResultCallback<Object> {
        JSONObject response;
        String message;
        /**
         * -1 marks "nothing reported yet" for waitFor; 0 cannot serve as the marker because an
         * unreachable backend reports 0.
         */
        int code = -1;

        @Override
        public void onResponse(JSONObject response, Object data) {
            this.response = response;
        }

        /**
         * Only the action and value are kept, and the tests read them as the error message and the
         * status code.
         */
        @Override
        public void reportEvent(String category, String action, String label, int value, Object object, String type) {
            message = action;
            code = value;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Set before any request; tearDown clears it so a later test does not inherit a stopped
        // server's address.
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, backend.baseUrl());
        app = ApplicationProvider.getApplicationContext();
        StartRun.goOnline(app);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(UrlConfig.BASE_URL_PROPERTY);
    }

    /** Runs the main looper (Volley delivers there) until the condition holds, for up to 8 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The loop stops once the condition holds or after 8000 ms and does not fail on timeout,
        // so the assertions that follow show what actually arrived. The 20 ms sleep gives Volley's
        // network threads time between looper idles.
        for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aStaleSessionTokenIsReportedAs401AndReplacedByTheRefreshedOne() throws Exception {
        AppPreferences.setSessionToken(app, "stale-token");
        Reported cart = new Reported();
        ApiUtils.sendRequest(app, new HashMap<>(), "cart", "cart", cart);
        // Waits for both the 401 report and the stored token change, so the token assertions do
        // not run before the new token is saved.
        waitFor(() -> cart.code != -1 && !"stale-token".equals(AppPreferences.getSessionToken(app)));

        assertEquals(401, cart.code);
        assertEquals("Token expired", cart.message);
        String fresh = AppPreferences.getSessionToken(app);
        assertNotEquals("stale-token", fresh);
        // The new token must be one the backend issued, not merely any value different from the
        // old one.
        assertTrue(backend.state().tokens.containsKey(fresh));
    }

    @Test
    public void theServersErrorMessageIsReportedWithItsStatusAndAnUnreachableBackendWithCodeZero() throws Exception {
        Reported unknown = new Reported();
        ApiUtils.sendRequest(app, new HashMap<>(), "/no-such-endpoint", "/no-such-endpoint", unknown);
        waitFor(() -> unknown.code != -1);
        assertEquals(404, unknown.code);
        assertTrue(unknown.message, unknown.message.startsWith("Unknown endpoint: /no-such-endpoint"));

        int closedPort;
        // Binding port 0 gets a free port from the OS; closing the socket leaves that port with
        // nothing listening, so the request cannot connect.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Overrides the base URL for the rest of this test only; tearDown clears the property.
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort);
        Reported offline = new Reported();
        ApiUtils.sendRequest(app, new HashMap<>(), "cart", "cart", offline);
        waitFor(() -> offline.code != -1);
        // Code 0 means no HTTP status was received, yet a non-empty message must still be
        // reported.
        assertEquals(0, offline.code);
        assertTrue(offline.message != null && !offline.message.isEmpty());
    }
}
