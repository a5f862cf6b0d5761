/*
 * Sets the fingerprint's last event id and clears the app-wide bureauKeySent flag before each
 * test, then reads the header map that ApiUtils.buildAnalyticsParams returns for various endpoint
 * names. The flag is process-wide state, so resetting it in setUp keeps the createorder test
 * independent of test order; tearDown nulls the event id again.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zalvilix.purpllebase.PurplleApplication;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * X1: the request headers that ApiUtils builds carry the device-signal SDK's values: the Obmelin
 * signed request (made once, then reused) and, with the first createorder call only, the event id
 * of the latest fingerprint submission.
 */
@RunWith(RobolectricTestRunner.class)
public class BureauFingerprintTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        BureauFingerprint.lastEventId = "event-1";
        PurplleApplication.appState.bureauKeySent = false;
    }

    @After
    public void tearDown() {
        BureauFingerprint.lastEventId = null;
    }

    @Test
    public void bureauSessionKeyGoesOnlyWithTheFirstCreateOrder() {
        // A call to another endpoint must neither carry the key nor use up the one-time send,
        // because the createorder call that follows still gets it.
        HashMap<?, ?> other = ApiUtils.buildAnalyticsParams(context, "cart", false);
        assertFalse(other.containsKey("bureau-session-key"));

        HashMap<?, ?> first = ApiUtils.buildAnalyticsParams(context, "createorder", false);
        assertEquals("event-1", first.get("bureau-session-key"));

        BureauFingerprint.lastEventId = "event-2";
        // A later createorder call, even with a new event id, gets no key.
        HashMap<?, ?> second = ApiUtils.buildAnalyticsParams(context, "CreateOrder", false);
        assertNull(second.get("bureau-session-key"));
    }

    @Test
    public void signedRequestIsMadeOnceAndReused() {
        String signed = (String) ApiUtils.buildAnalyticsParams(context, null, false).get("rbzsdk");
        // The value is digits, a colon and 64 lowercase hex characters, and a second call must
        // return the identical string.
        assertTrue(signed.matches("\\d+:[0-9a-f]{64}"));
        assertEquals(signed, ApiUtils.buildAnalyticsParams(context, null, false).get("rbzsdk"));
    }
}
