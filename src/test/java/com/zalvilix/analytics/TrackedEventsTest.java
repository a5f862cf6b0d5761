package com.zalvilix.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.clevertap.android.sdk.CleverTapAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.StartRun;
import stubs.backend.BackendServer;

/**
 * The splash screen's page view, sent by the launcher through AnalyticsTracker.trackPageView and
 * EventDataBuilder, reaches CleverTap (the real library), read back through its own event log.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackedEventsTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // The manifest carries no CleverTap account; the test gives the library one by its own API.
        CleverTapAPI.changeCredentials("TEST-000-000-000", "000-000");
        backend = StartRun.startApp(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void splashPageViewReachesCleverTap() throws Exception {
        StartRun.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        StartRun.settle(app);
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(app);
        int count = 0;
        for (int i = 0; i < 100 && count == 0; i++) {
            Thread.sleep(50);
            count = cleverTap.getUserEventLogCount("page_view");
        }
        assertTrue("page_view count " + count, count > 0);
    }
}
