/*
 * Opens the notification inbox through login, then checks several things. The adapter count must
 * equal the backend catalogue's category count plus two, the welcome coupon must show, and
 * "welcome" must be recorded as read for user 9001. A click on the second row must then start
 * ShopActivity. A second test replaces the notifications reply before login with one "poll" entry
 * and one "title_with_text" entry, and checks that the second's main message is still shown.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubs.backend.BackendServer.obj;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;

import app.notification.SwipeDismissTouchListener;

import start.AppTest;
import start.StartRun;
import stubs.backend.BackendServer;

/**
 * The notification link (login-gated) lists the stand-in's notifications, opening the inbox marks them read,
 * and a notification opens its target.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest extends AppTest {

    @Test
    public void inboxListsMarksReadAndOpensATarget() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://notification", AuthenticationActivity.class);
        NotificationActivity inbox = (NotificationActivity) LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        String screen = StartRun.screenText(inbox);
        // The count is taken from backend state, so three categories expect five adapter items.
        int categories = backend.state().catalogue.categories.size();
        // the coupon, one note a category, and the footer row
        assertEquals(screen, categories + 2, inbox.adapter.getItemCount());
        assertTrue(screen, screen.contains("WELCOME9001"));
        // The set of read notifications for user 9001 must exist and hold "welcome" once the inbox
        // has opened.
        Set<String> read = backend.state().readNotifications.get("9001");
        assertNotNull(read);
        assertTrue(read.contains("welcome"));

        // A new listener around the inbox gets the list child at index 1 with position 1. The
        // Intent that settle returns is what that click started.
        new NotificationClickListener(inbox, new SwipeDismissTouchListener<>()).onItemClick(inbox.notificationList.getChildAt(1), 1, null);
        Intent next = StartRun.settle(app);
        assertNotNull(next);
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNotificationOfAnUnknownTypeLeavesTheOthersShown() throws Exception {
        StartRun.framesWithClock();
        // The handler for this path is replaced before login, so the inbox loads this reply
        // instead of the catalogue-based one.
        backend.on("/api/shop/notifications", call -> BackendServer.Reply.json(obj("status", "success", "widget", List.of(
                obj("type", "poll", "list", obj("notification_name", "poll", "is_read", "0", "time", "Today")),
                obj("type", "title_with_text", "list", obj("notification_name", "sale", "is_read", "0", "time", "Today",
                        "messages", obj("mainmsg", "Sale starts today"), "target", obj("deeplink", "shop.example://cart")))))));
        Activity auth = open("shop.example://notification", AuthenticationActivity.class);
        NotificationActivity inbox = (NotificationActivity) LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        String screen = StartRun.screenText(inbox);
        assertTrue(screen, screen.contains("Sale starts today"));
    }
}
