package com.zalvilix.purplle.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.test.core.app.ApplicationProvider;

import com.zalvilix.purplle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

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
    public void launcherOpensMainActivityWhoseHomeShowsTheStandInsWidgets() throws Exception {
        launch();
        Intent next = settle();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!backend.state().tokens.isEmpty());

        // Frames come with the clock, as on a device (see StartRun).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        StringBuilder texts = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), texts);
        // The home feed's category widget, titled by the stand-in's home page.
        assertTrue(texts.toString(), texts.toString().toLowerCase().contains("shop by category"));
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof ViewRootForTest) {
            collectTexts(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void collectTexts(SemanticsNode node, StringBuilder texts) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            texts.append(node.getConfig().get(SemanticsProperties.INSTANCE.getText())).append('\n');
        }
        for (SemanticsNode child : node.getChildren()) {
            collectTexts(child, texts);
        }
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
