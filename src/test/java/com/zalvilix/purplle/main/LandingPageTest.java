package com.zalvilix.purplle.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A landing-page link opens the compose host with the module's widgets from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LandingPageTest extends AppTest {

    /** The app started from the launcher, then the link as a user taps it: the system hands it to the activity whose filter takes it. */
    private Activity open(String link) throws Exception {
        StartRun.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        StartRun.settle(app);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(ComposeActivity.class.getName(), target.activityInfo.name);
        intent.setComponent(new ComponentName(app, target.activityInfo.name));
        StartRun.framesWithClock();
        Activity activity = StartRun.launch(intent);
        StartRun.settle(app);
        return activity;
    }

    /** The screen once it shows the expected text (the stand-in answers on its own threads), or as it is after 10 s. */
    private static String screenShowing(Activity activity, String expected) throws InterruptedException {
        String texts = "";
        for (int i = 0; i < 100 && !texts.contains(expected); i++) {
            relayout(activity.getWindow().getDecorView());
            texts = StartRun.screenText(activity);
            Thread.sleep(100);
        }
        return texts;
    }

    /** Compose's pending measure and layout, as its own test rule runs it before reading the screen. */
    private static void relayout(View view) {
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                relayout(((ViewGroup) view).getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void landingLinkShowsTheModulesWidgets() throws Exception {
        String texts = screenShowing(open("https://www.store.example/lph/skin-care?lp_module_id=skin-care"), "products]");
        assertTrue(texts, texts.contains("\"[Skin Care]\""));
        long inCategory = 0;
        for (Catalogue.Product product : backend.state().catalogue.products) {
            if (product.category.equals("skin-care")) {
                inCategory++;
                assertTrue(product.name, texts.contains("[" + product.name + "]"));
            }
        }
        assertTrue(texts, texts.contains("[" + inCategory + " products]"));
        assertFalse(texts, texts.contains("Lipstick"));
    }

    @Test
    public void unknownModuleShowsTheRetryPanel() throws Exception {
        String texts = screenShowing(open("https://www.store.example/lph/nothing?lp_module_id=nothing"), "[Retry]");
        assertTrue(texts, texts.contains("Something went wrong"));
        assertTrue(texts, texts.contains("[Retry]"));
    }
}
