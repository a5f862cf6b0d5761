package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

/** J13: once logged in, a listing card's heart saves the product in the stand-in's wishlist, which the favourites page lists. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest extends AppTest {

    @Test
    public void heartFromListingSavesAndFavouritesListIt() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://favoriteProducts", AuthenticationActivity.class);
        LoginSteps.logInAndOpen(app, backend, auth, "9000000001");

        Activity shop = open(ShopActivityTest.SKIN_CARE, ShopActivity.class);
        StartRun.settle(app);
        ShopActivityTest.cards(shop).get(1).findViewById(R.id.add_to_wishlist).performClick();
        StartRun.settle(app);
        State.Session session = null;
        for (State.Session each : backend.state().tokens.values()) if ("9001".equals(each.userId)) session = each;
        assertEquals(List.of("202"), new ArrayList<>(session.wishlist));

        Activity favourites = open("shop.example://myfavourites", FavoritesActivity.class);
        StartRun.settle(app);
        RecyclerView list = favourites.findViewById(R.id.favourites_item_list);
        assertEquals(StartRun.screenText(favourites), 1, list.getAdapter().getItemCount());
        assertTrue(StartRun.screenText(favourites), StartRun.screenText(favourites).contains("Vitamin C Serum"));
    }
}
