/*
 * Covers joining elite from the bag. With one product in the session cart and a verified user
 * written to preferences, the bag's join button starts ElitePageActivity for a result. The test
 * launches that activity, taps the 12-month plan, and checks that the plan entered the cart and
 * that a joining-gift sheet appeared. Confirming the sheet records the gift product for the plan
 * and finishes the page. The find helper walks the view tree depth first to pick a plan row by id
 * and text, and screens are recorded under target/start along the way.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import start.AppTest;
import start.StartRun;
import stubs.backend.State;

/** The bag's join-elite strip opens the elite page with the stand-in's plans; a plan's tap puts it in the bag. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ElitePageActivityTest extends AppTest {

    @Test
    public void elitePlansShowAndOneGoesIntoTheBag() throws Exception {
        home();
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("202", 1);
        // The user id and verified flag are written with commit, so they are stored before the bag
        // reads them.
        app.getSharedPreferences("user_prefs", 0).edit().putString("user_id", "9001").putBoolean("is_verified", true).commit();
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        // The join button can lie below the visible rows, so it is reached by scrolling; the
        // screen's text is the failure message if it is missing.
        View join = ShopBagActivityTest.scrollTo(bag, R.id.join_elite_button);
        assertNotNull(StartRun.screenText(bag), join);
        join.performClick();
        Intent intent = null;
        // The bag may start other activities for a result; this drains the queue until
        // ElitePageActivity turns up or the queue runs out, which leaves intent null.
        for (ShadowActivity.IntentForResult next; intent == null && (next = shadowOf(bag).getNextStartedActivityForResult()) != null; ) {
            if (ElitePageActivity.class.getName().equals(next.intent.getComponent().getClassName())) intent = next.intent;
        }
        assertNotNull(intent);
        Activity elite = StartRun.launch(intent);
        StartRun.settle(app);
        new File("target/start").mkdirs();
        StartRun.record(elite, new File("target/start", "ElitePageActivityTest-plans"));
        View plan = find(elite.getWindow().getDecorView(), R.id.primary_text, "Elite, 12 months");
        assertNotNull(StartRun.screenText(elite), plan);
        assertNotNull(find(elite.getWindow().getDecorView(), R.id.primary_text, "Elite, 3 months"));
        plan.performClick();
        StartRun.settle(app);
        // The plan's tap puts exactly one of product "9902" in the session cart.
        assertEquals(Integer.valueOf(1), session.cart.get("9902"));
        Dialog sheet = ShadowDialog.getLatestDialog(); // the plan's elite_pro: the joining-gift sheet
        GstInvoiceTest.drawWithWindows(elite, "ElitePageActivityTest-joining-gift");
        assertTrue(ShopBagActivityTest.StartRunText.has(sheet.getWindow().getDecorView(), "Hair Oil"));
        sheet.findViewById(R.id.tv_thanks).performClick();
        StartRun.settle(app);
        // Tapping thanks stores the gift "303" under "502" in the session's freebies.
        assertEquals(List.of("303"), session.freebies.get("502"));
        assertTrue(elite.isFinishing());
    }

    /**
     * Returns the first view in depth-first order with the given id and, when text is non-null,
     * exactly that text; a view that is not VISIBLE hides its whole subtree, so a hidden plan row
     * is never matched.
     */
    private static View find(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id
                && (text == null || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
