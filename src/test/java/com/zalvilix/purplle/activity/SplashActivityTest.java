package com.zalvilix.purplle.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zalvilix.purplle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import start.StartRun;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (issue "the start"): the launcher fetches its token and launch data from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty("shop.baseUrl", backend.baseUrl());
        app = ApplicationProvider.getApplicationContext();
        StartRun.startProviders(app);
        StartRun.goOnline(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the app's clock for up to 8 s, letting the request threads answer; returns the next started activity. */
    private Intent settle() throws InterruptedException {
        for (Duration waited = Duration.ZERO; waited.getSeconds() < 8; waited = waited.plusMillis(100)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherOpensMainActivityWithTheStandInsToken() throws Exception {
        launch();
        Intent next = settle();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!backend.state().tokens.isEmpty());
    }

    @Test
    public void refusedTokenShowsRetryAndStays() throws Exception {
        backend.state().refuseTokens = true;
        SplashActivity splash = launch();
        assertNull(settle());
        TextView retry = splash.getRetryButton();
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(retry.isEnabled());
        assertEquals(R.id.retry_button, retry.getId());
    }
}
