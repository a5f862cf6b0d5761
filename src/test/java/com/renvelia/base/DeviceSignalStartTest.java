package com.renvelia.base;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertSame;

/**
 * X1: the device-signal SDKs start as the app's process starts (their manifest providers): the
 * SDK's start hook keeps the application and tracks the activity the launcher opens (the
 * process start also runs androidx.startup, whose Obmelin Loader must not stop it).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSignalStartTest extends AppTest {
    @Test
    public void sdkStartsWithTheAppAndTracksTheActivityTheLauncherOpens() throws Exception {
        assertSame(app, BureauInitContentProvider.Companion.getAppContext());

        Activity splash = StartRun.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertSame(splash, BureauInitContentProvider.Companion.getCurrentActivity().get());
    }
}
