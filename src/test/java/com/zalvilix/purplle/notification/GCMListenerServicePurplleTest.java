package com.zalvilix.purplle.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.zalvilix.purplle.activity.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;

/**
 * A push that Firebase Messaging hands to the app's listener shows the app's notification with its buttons (a
 * silent one shows none), and tapping it opens the app at the push's link.
 */
@RunWith(RobolectricTestRunner.class)
public class GCMListenerServicePurplleTest extends AppTest {

    @Test
    public void pushShowsANotificationThatOpensItsLink() throws Exception {
        StartRun.framesWithClock();
        Catalogue.Category category = backend.state().catalogue.categories.get(1);
        String link = "shop.example://listing?type_id=" + category.id + "&list_type=category&list_type_value=" + category.slug;
        GCMListenerServicePurplle service = Robolectric.buildService(GCMListenerServicePurplle.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@push").addData("pp_wzrk_pn", "true")
                .addData("pp_wzrk_id", "n1").addData("pp_nt", "New in " + category.name)
                .addData("pp_nm", "Fresh picks in <b>" + category.name + "</b>").addData("pp_wzrk_dl", link)
                // Robolectric's pending intents keep the item as one object, which each button retargets in turn (a
                // device parcels each intent): the last button goes to the push's own link
                .addData("addAction", "{\"actionTitle\":[\"My bag\",\"Shop now\"],\"actionTarget\":[\"shop.example://cart\",\"" + link + "\"]}")
                .build());
        service.onMessageReceived(new RemoteMessage.Builder("sender@push").addData("pp_wzrk_pn", "true")
                .addData("pp_nm", "sync").addData("pp_wzrk_d", "{}").build());
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("New in " + category.name, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh picks in " + category.name, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // a button a title-target pair
        assertEquals(2, notification.actions.length);
        assertEquals("Shop now", notification.actions[1].title.toString());

        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        for (int i = 0; i < 5; i++) {
            Activity activity = StartRun.launch(intent);
            if (activity instanceof ShopActivity) {
                assertTrue(activity.getIntent().toUri(0), activity.getIntent().toUri(0).contains(category.id));
                return;
            }
            intent = StartRun.settle(app);
        }
        throw new AssertionError("the notification's link never opened its listing");
    }
}
