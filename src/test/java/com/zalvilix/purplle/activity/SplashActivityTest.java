package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppTest;
import start.StartRun;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (issue "the start"): the launcher fetches its token and launch data from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    private SplashActivity launch() throws Exception {
        return (SplashActivity) StartRun.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void launcherOpensMainActivityWhoseHomeShowsTheStandInsWidgets() throws Exception {
        launch();
        Intent next = StartRun.settle(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!backend.state().tokens.isEmpty());

        StartRun.framesWithClock();
        Activity main = StartRun.launch(next);
        StartRun.settle(app);
        // The home feed's category widget, titled by the stand-in's home page.
        assertTrue(StartRun.screenText(main), StartRun.waitFor(() -> StartRun.screenText(main).toLowerCase().contains("shop by category")));
    }

    @Test
    public void refusedTokenShowsRetryAndStays() throws Exception {
        backend.state().refuseTokens = true;
        // Any success hides the retry (SplashActivity.onResponse), and the skin-analyser deep links are asked for
        // beside the token, so their answer could come after the refusal: that backend is down too.
        backend.on("/neo/utils/zenvaVexDeeplinks", call -> BackendServer.Reply.error(503, "Service unavailable"));
        SplashActivity splash = launch();
        assertNull(StartRun.settle(app));
        // On a loaded machine the refusal may come back after the settle's window.
        assertTrue(StartRun.waitFor(() -> splash.getRetryButton() != null));
        assertNull(shadowOf(app).getNextStartedActivity());
        TextView retry = splash.getRetryButton();
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(retry.isEnabled());
        assertEquals(R.id.retry_button, retry.getId());
    }
}
