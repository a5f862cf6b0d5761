package com.zalvilix.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.clevertap.android.sdk.CleverTapAPI;
import com.zalvilix.purplle.activity.MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences2;
import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;
import stubs.backend.State;

/**
 * Job X2: the splash screen's page view, sent by the launcher through AnalyticsTracker.trackPageView and
 * EventDataBuilder, and home's add-to-cart reach CleverTap (the real library), read back through its own event log.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackedEventsTest extends AppTest {

    @Before
    public void setUp() {
        // The manifest carries no CleverTap account; the test gives the library one by its own API.
        CleverTapAPI.changeCredentials("TEST-000-000-000", "000-000");
    }

    @Test
    public void splashPageViewReachesCleverTap() throws Exception {
        // With Play services' version in the manifest, Firebase Analytics' app-instance-id task never completes on this
        // device, which has no Play services to answer it; an install that has one stored tracks the view at once.
        AppPreferences2.getInstance(app).appStore.putString("APP_INSTANCE_ID", "instance-1");
        StartRun.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        StartRun.settle(app);
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(app);
        assertTrue(StartRun.waitFor(() -> cleverTap.getUserEventLogCount("page_view") > 0));
    }

    /**
     * Home's product carousel adds an item (RecoItemClickHandler -> AddToCartLambda): the bag and CleverTap get it.
     * An item sold out since the feed loaded is refused by the bag, and no add_to_cart is sent for it.
     */
    @Test
    public void homeCarouselAddToCartReachesTheBagAndCleverTap() throws Exception {
        Activity main = home();
        MainActivityTest.scrollTo(main, 2);
        StartRun.settle(app);
        List<Catalogue.Product> shown = new ArrayList<>();
        for (Catalogue.Product p : backend.state().catalogue.products) {
            if (MainActivityTest.find(main.getWindow().getDecorView(), p.name) != null) shown.add(p);
        }
        assertTrue(StartRun.screenText(main), shown.size() >= 2);
        State.Session session = backend.state().tokens.values().iterator().next();

        Catalogue.Product soldOut = shown.get(0);
        soldOut.stock = 0;
        tapAdd(main, soldOut);
        assertNull(session.cart.get(soldOut.id));

        Catalogue.Product product = shown.get(1);
        tapAdd(main, product);
        assertEquals(Integer.valueOf(1), session.cart.get(product.id));
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(app);
        StartRun.waitFor(() -> cleverTap.getUserEventLogCount("add_to_cart") > 0);
        Thread.sleep(500); // an event for the refused item, had one been sent, would be logged by now too
        assertEquals(1, cleverTap.getUserEventLogCount("add_to_cart"));
    }

    /**
     * Taps the item's own button on its image: the card's tap opens the product, and its other clickable is the one
     * that home wires to RecoItemClickHandler (onWishlistClick), which adds an in-stock item to the bag.
     */
    private void tapAdd(Activity main, Catalogue.Product product) throws InterruptedException {
        SemanticsNode name = MainActivityTest.find(main.getWindow().getDecorView(), product.name);
        SemanticsNode add = null;
        for (SemanticsNode child : name.getParent().getChildren()) {
            if (child.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) add = child;
        }
        assertNotNull(product.name, add);
        add.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        StartRun.settle(app);
    }
}
