/*
 * Follows deep links through DeepLinkActivity and checks where each one leads. Every link first
 * starts MainActivity, and when the router recognises the target it then starts a second screen.
 * The follow helper launches the link and drains those two started intents in order. The route
 * helper then launches the second intent and lets it load so its text can be read. Tests put data
 * into the backend's catalogue and session cart before routing, and for an unrecognised target
 * they read the session's campaign records instead of a screen.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;
import stubs.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Links through DeepLinkActivity open the screen the router names, above MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        StartRun.framesWithClock();
    }

    /** Starts DeepLinkActivity with the link; returns what it starts after MainActivity (null: nothing). */
    private Intent follow(String link) throws Exception {
        StartRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(new ComponentName(app, DeepLinkActivity.class)));
        // The first settled intent must be MainActivity; checking it here leaves the next settle
        // to return only the routed screen.
        Intent next = StartRun.settle(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second settle gives the screen the router chose, or null when it chose none, which the
        // unknown-target test depends on.
        return StartRun.settle(app);
    }

    private Activity route(String link, Class<? extends Activity> screen) throws Exception {
        Intent next = follow(link);
        // The link is the failure message, so a broken route names the link that took it.
        assertEquals(link, screen.getName(), next.getComponent().getClassName());
        // The routed intent has only been recorded, not run, so it is launched here and settled
        // before its text is read.
        Activity activity = StartRun.launch(next);
        StartRun.settle(app);
        return activity;
    }

    @Test
    public void productListingAndBagLinksOpenTheirScreensWithTheStandInsData() throws Exception {
        Catalogue.Product wash = backend.state().catalogue.product("201");
        Catalogue.Product serum = backend.state().catalogue.product("202");

        String product = StartRun.screenText(route("shop.example://product?type_id=" + wash.id, ProductDetailActivity.class));
        // The price must appear as String.valueOf(offer_price), so an offer_price of 199 has to
        // show as "199".
        assertTrue(product, product.contains(wash.name) && product.contains(String.valueOf(wash.offer_price)));

        String listing = StartRun.screenText(route("shop.example://listing?type_id=12&list_type=category&list_type_value="
                + wash.category + "&title=Skin%20Care", ShopActivity.class));
        assertTrue(listing, listing.contains(wash.name) && listing.contains(serum.name));

        // Lines are written straight into the first session's cart before the bag opens, so the
        // bag loads them from the backend.
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put(wash.id, 1);
        session.cart.put(serum.id, 2);
        ShopBagActivity bag = (ShopBagActivity) route("shop.example://cart", ShopBagActivity.class);
        StringBuilder shown = new StringBuilder(); // the bag lists its elite strip first: its lines may be further down
        // Each position is scrolled to and the main looper idled for 100 ms so that row is bound;
        // the texts are joined because only rows in view are in the view tree at any one time.
        for (int i = 0; i < bag.cartRecyclerView.getAdapter().getItemCount(); i++) {
            bag.cartRecyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown.append(StartRun.screenText(bag));
        }
        String lines = shown.toString();
        assertTrue(lines, lines.contains(wash.name) && lines.contains(serum.name) && lines.contains("Qty 2"));
        // One wash plus two serums: prices of 150 and 300 would give 150 + 2 * 300 = 750, compared
        // as the string "750".
        assertEquals(String.valueOf(wash.offer_price + 2 * serum.offer_price), bag.orderTotalText.getText());
    }

    @Test
    public void unknownTargetOpensNothingAndIsTrackedAsACampaignLink() throws Exception {
        String link = "shop.example://nowhere?utm_source=mail";
        // follow has already checked MainActivity, so null here means the router started no second
        // screen.
        assertNull(follow(link));
        State.Session session = backend.state().tokens.values().iterator().next();
        // The session's first campaign record must carry the whole link under "url".
        Map<String, String> tracked = session.campaigns.get(0);
        assertEquals(link, tracked.get("url"));
    }
}
