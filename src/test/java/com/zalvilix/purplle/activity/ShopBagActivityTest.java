/*
 * Exercises the bag screen opened by its cart link after home() has set up a token session. Cart
 * lines are written straight into that session's cart map before opening, so the screen loads them
 * from the backend. The tests cover totals and removal, the login gate on proceed, coupons through
 * CouponActivity, shipping and the empty bag, and the price-drop strip and sheet. Results and
 * resumes are not delivered by themselves, so tests return results with receiveResult and call
 * onResume explicitly. Helpers scroll the rows one by one and search only visible views, and draw
 * saves each screen under target/start.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;


import start.AppTest;
import start.StartRun;
import stubs.backend.State;

/** The bag from its link shows the stand-in's lines and totals; a removal recomputes them; proceed asks a logged-out user to log in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopBagActivityTest extends AppTest {

    @Test
    public void bagShowsLinesAndTotalsRemovesAndProceedsThroughLogin() throws Exception {
        // home() must leave at least one token session, or the next line's next() throws.
        home();
        State.Session session = backend.state().tokens.values().iterator().next();
        // Product 201 is Gentle Face Wash at ₹239 and 202 is Vitamin C Serum at ₹559, as the
        // removal below shows.
        session.cart.put("201", 1);
        session.cart.put("202", 2);
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        draw(bag, "bag1");
        String text = StartRun.screenText(bag);
        assertNotNull(text, viewIn(bag, "Vitamin C Serum", R.id.remove_item));
        // The total is 239 + 2 × 559 = 1357.
        assertEquals("1357", bag.orderTotalText.getText());

        View remove = viewIn(bag, "Gentle Face Wash", R.id.remove_item);
        assertNotNull(text, remove);
        remove.performClick();
        StartRun.settle(app);
        draw(bag, "bag2");
        // Removal goes through the backend, so the line leaves the session's cart itself.
        assertEquals(null, session.cart.get("201"));
        assertTrue(viewIn(bag, "Gentle Face Wash", R.id.remove_item) == null && viewIn(bag, "Vitamin C Serum", R.id.remove_item) != null);
        // Two Vitamin C Serums remain: 2 × 559 = 1118.
        assertEquals("1118", bag.orderTotalText.getText());

        // No user_id is stored, so proceeding must ask for login; started looks only at activities
        // started for a result.
        bag.findViewById(R.id.next_button).performClick();
        assertNotNull(started(bag, AuthenticationActivity.class));
    }

    @Test
    public void couponOfTheBagAppliesWhenValid() throws Exception {
        home();
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("202", 1);
        // The app's prefs and the backend session are both set to user 9001, so the app and
        // backend agree on who is logged in.
        app.getSharedPreferences("user_prefs", 0).edit().putString("user_id", "9001").putBoolean("is_verified", true).commit();
        session.userId = "9001";
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        View card = scrollTo(bag, R.id.edit_button);
        assertNotNull(StartRun.screenText(bag), card);
        card.performClick();
        Intent intent = started(bag, CouponActivity.class);
        assertNotNull(intent);
        Activity coupons = StartRun.launch(intent);
        StartRun.settle(app);
        draw(coupons, "coupon1");
        EditText code = (EditText) find(coupons.getWindow().getDecorView(), R.id.edit_apply_coupon);
        // The bag holds one Vitamin C Serum at ₹559, so FLAT150 is refused with its shortfall
        // message and the coupon screen stays open.
        code.setText("FLAT150");
        coupons.findViewById(R.id.apply_coupon_button).performClick();
        StartRun.settle(app);
        draw(coupons, "coupon2");
        String text = StartRun.screenText(coupons);
        assertTrue(text, text.contains("Add items worth Rs 940 more to use FLAT150"));
        // The code field is looked up again after settling rather than reused.
        code = (EditText) find(coupons.getWindow().getDecorView(), R.id.edit_apply_coupon);
        code.setText("GLOW10");
        coupons.findViewById(R.id.apply_coupon_button).performClick();
        StartRun.settle(app);
        // A valid coupon closes the coupon screen and is stored on the backend session.
        assertTrue(coupons.isFinishing());
        assertEquals("GLOW10", session.coupon);
        // The coupon result is handed back and onResume is called by hand, so the bag reloads with
        // the coupon.
        shadowOf(bag).receiveResult(intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(bag);
        StartRun.settle(app);
        assertTrue(StartRunText.has(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "You save Rs 55")); // the coupon popup
        draw(bag, "bag4");
        TextView label = (TextView) scrollTo(bag, R.id.apply_coupon_label);
        assertTrue(String.valueOf(label), label != null && label.getText().toString().startsWith("GLOW10"));
        // 559 − 55 saved = 504.
        assertEquals("504", bag.orderTotalText.getText());
    }

    @Test
    public void shippingIsChargedBelowTheFreeDeliveryLineAndAnEmptyBagOffersShopping() throws Exception {
        home();
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("201", 1);
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        // One Gentle Face Wash at ₹239 plus ₹49 shipping gives 288.
        assertEquals("288", bag.orderTotalText.getText());
        // The shipping row is the bag's last row and may not be bound until the list scrolls to
        // it.
        bag.cartRecyclerView.scrollToPosition(bag.cartRecyclerView.getAdapter().getItemCount() - 1);
        StartRun.settle(app);
        TextView shipping = (TextView) find(bag.cartRecyclerView, R.id.shipping_charges_tv);
        assertNotNull(StartRun.screenText(bag), shipping);
        assertEquals("\u20b949", shipping.getText().toString());

        // Scrolling back to the top puts the line's row in view again before viewIn searches for
        // it.
        bag.cartRecyclerView.scrollToPosition(0);
        StartRun.settle(app);
        viewIn(bag, "Gentle Face Wash", R.id.remove_item).performClick();
        StartRun.settle(app);
        draw(bag, "empty");
        assertTrue(session.cart.isEmpty());
        find(bag.getWindow().getDecorView(), R.id.shop_now_button).performClick();
        // The shop-now button starts its activity normally, so the application's queue is read
        // instead of started().
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A line whose price fell since it came into the bag gives the bag's price-drop strip; its view-all lists the drops. */
    @Test
    public void priceDropOfABagLineShowsItsStripAndSheet() throws Exception {
        home();
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("202", 1);
        session.cart.put("201", 1);
        // Vitamin C Serum was added at ₹599 and now costs ₹559, a drop of 40. Gentle Face Wash is
        // unchanged at 239, so the strip counts one item.
        session.addedPrices.put("202", 599);
        session.addedPrices.put("201", 239);
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        TextView strip = (TextView) scrollTo(bag, R.id.cart_price_drop_text);
        assertNotNull(StartRun.screenText(bag), strip);
        assertEquals("Prices dropped by Rs 40 on 1 item in your bag", strip.getText().toString());
        draw(bag, "price-drop");
        find(bag.cartRecyclerView, R.id.price_drop_view_all).performClick();
        StartRun.settle(app);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) bag.getSupportFragmentManager().findFragmentByTag("bottomSheet");
        // This string serves only as the assertion message.
        String text = StartRun.screenText(bag) + sheet.getDialog().getWindow().getDecorView();
        View list = sheet.getDialog().findViewById(R.id.price_drop_product_list);
        assertTrue(text, StartRunText.has(list, "Vitamin C Serum") && StartRunText.has(list, "Price dropped by Rs 40") && !StartRunText.has(list, "Gentle Face Wash"));
    }

    /** The screen as the start draws it, to target/start/ShopBagActivityTest-name.png/.txt. */
    static void draw(Activity activity, String name) throws Exception {
        // The folder is created first so record can write its files into it.
        new File("target/start").mkdirs();
        StartRun.record(activity, new File("target/start", "ShopBagActivityTest-" + name));
    }

    /** The first bag row's view of the given id, scrolling the rows into view one by one. */
    static View scrollTo(ShopBagActivity bag, int id) {
        // Each step scrolls to row i and idles the main looper 100 ms so the list lays out. It
        // then searches the whole list, not just row i, and returns the first visible match.
        for (int i = 0; i < bag.cartRecyclerView.getAdapter().getItemCount(); i++) {
            bag.cartRecyclerView.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            View found = find(bag.cartRecyclerView, id);
            if (found != null) return found;
        }
        return null;
    }

    /** The next start the bag asked for that opens the given screen, else null. */
    static Intent started(Activity bag, Class<?> screen) {
        // Drains the queue of starts-for-result until one targets the screen. Non-matching starts
        // are consumed and lost to later calls.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(bag).getNextStartedActivityForResult()) != null; ) {
            if (screen.getName().equals(next.intent.getComponent().getClassName())) return next.intent;
        }
        return null;
    }

    /** The view of the given id in the bag row that shows the given text, scrolling the rows into view one by one. */
    static View viewIn(Activity activity, String label, int id) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Bound rows are checked before any scroll, then the list scrolls one position per pass.
        // The first row holding the label decides, so if its view is hidden the result is null
        // even when a later row would match.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (StartRunText.has(row, label)) return find(row, id);
            }
            list.scrollToPosition(p);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return null;
    }

    /** The first shown view of the given id (hidden rows and frames are passed over). */
    private static View find(View view, int id) {
        // A view that is not visible hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static final class StartRunText {
        /**
         * A depth-first substring search over the TextViews in the tree. Unlike find, it does not
         * check visibility.
         */
        static boolean has(View view, String text) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) if (has(group.getChildAt(i), text)) return true;
            }
            return false;
        }
    }
}
