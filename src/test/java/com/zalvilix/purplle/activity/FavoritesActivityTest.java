/*
 * Walks through the wishlist. After a deep-link login, the first two skin-care listing cards are
 * hearted, and the favourites page must list both from the backend session's wishlist. Moving one
 * product to the bag adds it to the session cart and drops it from the wishlist. Removing the
 * other goes through a confirmation sheet; its row leaves the page at once, but the removal
 * reaches the backend only when the page stops. The rows helper lays out the list at a fixed size
 * so the RecyclerView creates its children.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppTest;
import start.StartRun;
import stubs.backend.State;

/** Once logged in, listing cards' hearts save products in the stand-in's wishlist, which the favourites page lists; move to bag and remove. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest extends AppTest {

    @Test
    public void heartFromListingSavesAndFavouritesMoveToBagAndRemove() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://favoriteProducts", AuthenticationActivity.class);
        LoginSteps.logInAndOpen(app, backend, auth, "9000000001");

        Activity shop = open(ShopActivityTest.SKIN_CARE, ShopActivity.class);
        StartRun.settle(app);
        ShopActivityTest.cards(shop).get(0).findViewById(R.id.add_to_wishlist).performClick();
        StartRun.settle(app);
        ShopActivityTest.cards(shop).get(1).findViewById(R.id.add_to_wishlist).performClick();
        StartRun.settle(app);
        State.Session session = null;
        // Several sessions can exist, so the one for user 9001 is picked out; a later match would
        // replace an earlier one.
        for (State.Session each : backend.state().tokens.values()) if ("9001".equals(each.userId)) session = each;
        assertEquals(List.of("201", "202"), new ArrayList<>(session.wishlist));

        Activity favourites = open("shop.example://myfavourites", FavoritesActivity.class);
        StartRun.settle(app);
        // The page lists the second-hearted product first, the reverse of the wishlist's order.
        assertEquals(StartRun.screenText(favourites), List.of("Vitamin C Serum", "Gentle Face Wash"), ShopActivityTest.names(rows(favourites)));

        // Move to bag: the saved product's button puts it in the stand-in's cart, which takes it off the wishlist.
        View serum = rows(favourites).get(0);
        assertEquals("Add to cart", ShopActivityTest.text(serum, R.id.favorites_action));
        serum.findViewById(R.id.favorites_action).performClick();
        StartRun.settle(app);
        assertEquals(Integer.valueOf(1), session.cart.get("202"));
        assertEquals(List.of("201"), new ArrayList<>(session.wishlist));

        // Remove: the confirmation sheet's confirm takes the row off; leaving the page sends the removal.
        rows(favourites).get(1).findViewById(R.id.remove_text).performClick();
        StartRun.settle(app);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) favourites)
                .getSupportFragmentManager().findFragmentByTag("WishListRemoveConfirmation");
        sheet.getDialog().findViewById(R.id.btn_confirm).performClick();
        StartRun.settle(app);
        assertEquals(List.of("Vitamin C Serum"), ShopActivityTest.names(rows(favourites)));
        // Stopping the page sends the pending removal, which is why the wishlist is only checked
        // as empty after this.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(favourites);
        StartRun.settle(app);
        assertEquals(List.of(), new ArrayList<>(session.wishlist));
    }

    static List<View> rows(Activity favourites) {
        RecyclerView list = favourites.findViewById(R.id.favourites_item_list);
        // Measuring at 1080 wide and up to 8000 tall, then laying out, makes the RecyclerView
        // attach rows; only children holding a product_name view are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.product_name) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }
}
