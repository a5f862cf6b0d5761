/*
 * Drives the product listing screen through its links against the test backend: reading cards,
 * adding to the bag, sorting, notify-me and the login gate, and filtering through FilterActivity,
 * including a price filter whose slider spans an uneven range. Each test starts frames with the
 * clock, opens a link, and calls StartRun.settle after every click so replies and started screens
 * are in place before it asserts. The static helpers measure and lay out lists at fixed sizes so
 * their rows exist, then pick rows by the text of a named TextView.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubs.backend.BackendServer.obj;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.RangeSlider;
import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppTest;
import start.StartRun;
import stubs.backend.BackendServer;
import stubs.backend.State;

/** A category listing from its link shows the stand-in's products with their prices; a card's button adds to the bag; a sort reorders. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest extends AppTest {

    /**
     * Skin-care category listing (type_id 12), with its title URL-encoded as "Skin%20Care". Two
     * tests use it.
     */
    static final String SKIN_CARE = "shop.example://listing?type_id=12&list_type=category&list_type_value=skin-care&title=Skin%20Care";

    @Test
    public void listingShowsPricesAndAddsToBag() throws Exception {
        StartRun.framesWithClock();
        Activity shop = open(SKIN_CARE, ShopActivity.class);
        StartRun.settle(app);
        List<View> cards = cards(shop);
        // The expected order is the child order of the laid-out list, with non-product rows
        // dropped by cards().
        assertEquals(StartRun.screenText(shop), List.of("Gentle Face Wash", "Vitamin C Serum", "SPF 50 Sunscreen"), names(cards));
        // The first card pairs an offer price of ₹239 with a struck price of ₹299.
        assertEquals("₹239", text(cards.get(0), R.id.offer_price));
        assertEquals("₹299", text(cards.get(0), R.id.item_price));
        assertEquals("₹559", text(cards.get(1), R.id.offer_price));
        // A card reads image, name, prices: the struck-out price sits below the name, the name below the image.
        assertTrue(below(cards.get(0), R.id.item_price, R.id.product_name) && below(cards.get(0), R.id.product_name, R.id.product_image));

        cards.get(0).findViewById(R.id.add_to_cart).performClick();
        StartRun.settle(app);
        // The bag line may sit under either an anonymous session or a token session, so both maps
        // are searched. The last match wins, and inBag stays null if none holds product 201, which
        // fails the assertion.
        Integer inBag = null;
        for (State.Session session : backend.state().sessions.values()) if (session.cart.containsKey("201")) inBag = session.cart.get("201");
        for (State.Session session : backend.state().tokens.values()) if (session.cart.containsKey("201")) inBag = session.cart.get("201");
        assertEquals(Integer.valueOf(1), inBag);

        // Sort: the panel's "Price: high to low" reloads the list in the stand-in's order.
        shop.findViewById(R.id.sort_by_layout).performClick();
        StartRun.settle(app);
        RecyclerView options = shop.findViewById(R.id.options_recycler);
        // The options panel has no rows until it is measured and laid out, so this fixed pass must
        // come before its children are read.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 4000);
        // Every row whose text matches is clicked. With no match the list keeps its order and the
        // final assertion fails.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (text(options.getChildAt(i), R.id.option_text).equals("Price: high to low")) options.getChildAt(i).performClick();
        }
        StartRun.settle(app);
        // High to low puts Vitamin C Serum (₹559) first and Gentle Face Wash (₹239) last.
        assertEquals(List.of("Vitamin C Serum", "SPF 50 Sunscreen", "Gentle Face Wash"), names(cards(shop)));
    }

    /** An out-of-stock card offers notify-me, which opens its sheet; a logged-out heart asks to log in first. */
    @Test
    public void soldOutCardOffersNotifyMeAndHeartNeedsLogin() throws Exception {
        StartRun.framesWithClock();
        Activity shop = open("shop.example://listing?type_id=11&list_type=category&list_type_value=makeup&title=Makeup", ShopActivity.class);
        StartRun.settle(app);
        List<View> cards = cards(shop);
        // indexOf gives -1 if the product is missing, and get(-1) then throws rather than failing
        // an assertion.
        View soldOut = cards.get(names(cards).indexOf("Liquid Foundation"));
        assertEquals("Notify me", text(soldOut, R.id.add_to_cart));
        soldOut.findViewById(R.id.add_to_cart).performClick();
        StartRun.settle(app);
        assertTrue(((androidx.fragment.app.FragmentActivity) shop).getSupportFragmentManager().findFragmentByTag("bottom_fragment") != null);

        // No user is logged in, so the first card's heart must start the authentication screen
        // instead of wishlisting.
        cards.get(0).findViewById(R.id.add_to_wishlist).performClick();
        android.content.Intent login = StartRun.settle(app);
        assertEquals(AuthenticationActivity.class.getName(), login.getComponent().getClassName());
    }

    /** The listing's filter button opens FilterActivity with the stand-in's filters; a brand ticked and applied reloads the list with it. */
    @Test
    public void filterNarrowsTheListing() throws Exception {
        StartRun.framesWithClock();
        Activity shop = open(SKIN_CARE, ShopActivity.class);
        StartRun.settle(app);
        shop.findViewById(R.id.filter_by_layout).performClick();
        android.content.Intent request = StartRun.settle(app);
        assertEquals(FilterActivity.class.getName(), request.getComponent().getClassName());
        // The captured intent is started by hand, because Robolectric only records starts and does
        // not run them.
        Activity filter = StartRun.launch(request);
        StartRun.settle(app);
        View dewleaf = filterRow(filter, "Dewleaf");
        // The row label joins the brand and its product count (2) with four non-breaking spaces,
        // which is why filterRow matches by prefix.
        assertEquals("Dewleaf\u00a0\u00a0\u00a0\u00a02", text(dewleaf, R.id.tv_name));
        assertTrue(filterRow(filter, "Sunnet") != null);

        dewleaf.findViewById(R.id.root).performClick();
        StartRun.settle(app);
        // The row is looked up again after settling instead of reusing dewleaf, so the check reads
        // the list as it stands after the click.
        assertTrue(((android.widget.CheckBox) filterRow(filter, "Dewleaf").findViewById(R.id.child_select_check_box)).isChecked());
        filter.findViewById(R.id.apply_button).performClick();
        assertTrue(filter.isFinishing());
        // The filter's result is handed back to the listing by hand, because Robolectric does not
        // deliver it; the listing then reloads with the ticked brand.
        org.robolectric.Shadows.shadowOf(shop).receiveResult(request, org.robolectric.Shadows.shadowOf(filter).getResultCode(),
                org.robolectric.Shadows.shadowOf(filter).getResultIntent());
        StartRun.settle(app);
        // With Dewleaf applied, two of the three skin-care cards remain and SPF 50 Sunscreen drops
        // out.
        assertEquals(List.of("Gentle Face Wash", "Vitamin C Serum"), names(cards(shop)));
    }

    /** A price range whose span is no multiple of 100 (49..1999) draws its slider across the whole range. */
    @Test
    public void priceFilterDrawsAnUnevenRange() throws Exception {
        // The filters endpoint is replaced by a single range filter from 49 to 1999. Its span is
        // 1950, or 19.5 hundreds, so a step of 100 would not divide it.
        backend.on("/neo/merch/filters/v2", call -> BackendServer.Reply.json(obj("status", "success", "x_id", "filters-12", "filters", List.of(
                obj("name", "Price", "parameter", "price", "slug", "price", "displayType", "range", "type", "range", "options", List.of(
                        obj("name", "Price", "value", "49-1999", "showCount", "3", "min", 49, "max", 1999,
                                "selected_min", -1, "selected_max", -1, "count", 3, "isSelected", "0")))))));
        StartRun.framesWithClock();
        Activity shop = open(SKIN_CARE, ShopActivity.class);
        StartRun.settle(app);
        shop.findViewById(R.id.filter_by_layout).performClick();
        Activity filter = StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        android.widget.ListView parents = filter.findViewById(R.id.lv_parent);
        parents.measure(View.MeasureSpec.makeMeasureSpec(380, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        parents.layout(0, 0, 380, 4000);
        // The first and only parent row is Price; clicking it fills lv_child with the range
        // option.
        parents.getChildAt(0).findViewById(R.id.root).performClick();
        StartRun.settle(app);

        android.widget.ListView options = filter.findViewById(R.id.lv_child);
        options.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 700, 4000);
        // Drawing into a bitmap runs the slider's draw path, where Material's RangeSlider checks
        // its range and step, so a bad configuration fails here.
        options.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(700, 4000, android.graphics.Bitmap.Config.ARGB_8888)));
        RangeSlider slider = options.findViewById(R.id.rs_range_slider);
        assertEquals(49f, slider.getValueFrom(), 0f);
        assertEquals(1999f, slider.getValueTo(), 0f);
    }

    /**
     * Lays out the filter's option list at 700 by up to 4000 and returns the first row whose
     * tv_name starts with name, or null if no laid-out row matches.
     */
    static View filterRow(Activity filter, String name) {
        android.widget.ListView options = filter.findViewById(R.id.lv_child);
        options.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 700, 4000);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView row = options.getChildAt(i).findViewById(R.id.tv_name);
            if (row != null && row.getText().toString().startsWith(name)) return options.getChildAt(i);
        }
        return null;
    }

    /**
     * One name per card, in the same order as the cards.
     */
    static List<String> names(List<View> cards) {
        List<String> names = new ArrayList<>();
        for (View card : cards) names.add(text(card, R.id.product_name));
        return names;
    }

    /**
     * Lays out the listing at 1080 by up to 8000 so it binds as many rows as fit. Only rows with a
     * non-empty product_name count as cards.
     */
    static List<View> cards(Activity shop) {
        RecyclerView list = shop.findViewById(R.id.shop_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child.findViewById(R.id.product_name);
            if (name != null && name.getText().length() > 0) cards.add(child);
        }
        return cards;
    }

    /**
     * True when lower's top is at or below upper's bottom in window coordinates. For example, a
     * top of 300 under an upper view at 200 with height 80 gives 300 >= 280, which is true.
     */
    static boolean below(View card, int lower, int upper) {
        int[] a = new int[2], b = new int[2];
        card.findViewById(lower).getLocationInWindow(a);
        card.findViewById(upper).getLocationInWindow(b);
        return a[1] >= b[1] + card.findViewById(upper).getHeight();
    }

    /**
     * Throws rather than returning null if the card has no such view or the view is not a
     * TextView.
     */
    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
