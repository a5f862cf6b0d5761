package com.zalvilix.purplle.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.zalvilix.purplle.database.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;

/**
 * The polling job asks the polling host (the shop.pollingUrl setting, here the stand-in) for pending
 * notifications and shows them; its first run after the install and after a boot (BootReceiver) sends nothing, and a
 * note already received is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPoolingServicePostLollipopTest extends AppTest {

    @After
    public void clearPollingHost() {
        System.clearProperty("shop.pollingUrl");
    }

    @Test
    public void pollingShowsPendingNotesOnceAndNotRightAfterBoot() throws Exception {
        System.setProperty("shop.pollingUrl", backend.baseUrl());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        NotificationPoolingServicePostLollipop job = Robolectric.buildService(NotificationPoolingServicePostLollipop.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        job.onStartJob(null);
        StartRun.settle(app);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        job.onStartJob(null);
        StartRun.settle(app);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        job.onStartJob(null);
        StartRun.settle(app);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // notification ids are random below 100, so two may share one and the later replaces the earlier
        assertFalse(shown.isEmpty());
        for (Notification notification : shown) {
            assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("New in "));
        }
        for (Catalogue.Category category : backend.state().catalogue.categories) {
            assertEquals(1, AppDatabase.getInstance(app).inAppNotificationDao().countById("arrivals-" + category.id));
        }

        int before = shown.size();
        job.onStartJob(null);
        StartRun.settle(app);
        assertEquals(before, shadowOf(manager).getAllNotifications().size());
    }
}
