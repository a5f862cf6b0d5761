/*
 * Exercises search and brand browsing opened from deep links. The first test types into the search
 * fragment's box and checks that suggestions appear and then clear. It then submits with the
 * keyboard's search action, checks the single-product listing, and reads the saved queries from
 * Room. The second test closes the brands overlay shown on a first visit, reads the brand list,
 * opens one brand's listing, and checks that a later visit shows no overlay.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.brands.BrandDetails;

import com.zalvilix.purplle.database.db.AppDatabase;
import app.data.local.SearchHistoryEntity;
import com.zalvilix.purplle.fragment.SearchFragment;
import com.zalvilix.purplle.model.search.Suggestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppTest;
import start.StartRun;

/**
 * Typing in search shows the stand-in's suggestions, the keyboard's search key opens the query's listing, and
 * the search is kept in Room's search_history; an emptied box goes back to the search page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTest {

    @Test
    public void typedQueryShowsSuggestionsOpensItsListingAndIsKept() throws Exception {
        StartRun.framesWithClock();
        SearchActivity search = (SearchActivity) open("shop.example://search", SearchActivity.class);
        StartRun.settle(app);
        SearchFragment fragment = search.searchFragment;
        // Before any typing, the search page (the compose view) is what shows.
        assertEquals(View.VISIBLE, fragment.composeView.getVisibility());

        fragment.searchView.setText("serum");
        StartRun.settle(app);
        assertEquals(View.VISIBLE, fragment.parentLayout.getVisibility());
        // Each adapter item is a Suggestion; only one matches serum.
        assertEquals(List.of("Vitamin C Serum"), rows(fragment.listView.getAdapter()));

        // An emptied box drops the suggestions and shows the search page again.
        fragment.searchView.setText("");
        StartRun.settle(app);
        assertEquals(View.GONE, fragment.parentLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.composeView.getVisibility());
        // An adapter count of zero shows the suggestions were dropped, not only hidden.
        assertEquals(0, fragment.listView.getAdapter().getCount());

        fragment.searchView.setText("serum");
        StartRun.settle(app);
        // Calling onEditorAction with IME_ACTION_SEARCH acts as pressing the keyboard's search
        // key; the settle then returns the intent it starts.
        fragment.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = StartRun.settle(app);
        Activity shop = StartRun.launch(next);
        assertTrue(shop instanceof ShopActivity);
        StartRun.settle(app);
        assertEquals(1, ShopActivityTest.cards(shop).size());
        assertEquals("Vitamin C Serum", ShopActivityTest.text(ShopActivityTest.cards(shop).get(0), R.id.product_name));
        List<String> kept = new ArrayList<>();
        // Read through pluginPatternDao().getRecent(), the history holds just the typed query, not
        // the suggestion's text, and the earlier typing and clearing added no entry.
        for (SearchHistoryEntity entity : AppDatabase.getInstance(app).pluginPatternDao().getRecent()) kept.add(entity.suggestionText);
        assertEquals(List.of("serum"), kept);
    }

    /** The brands link lists the stand-in's brands in order; a brand opens its listing. */
    @Test
    public void brandsLinkListsBrandsAndOpensOnesListing() throws Exception {
        StartRun.framesWithClock();
        SearchActivity search = (SearchActivity) open("shop.example://brands", SearchActivity.class);
        // The first visit's brands overlay; a touch closes it.
        Activity overlay = StartRun.launch(StartRun.settle(app));
        assertTrue(overlay instanceof BrandsOverlayActivity);
        // A single ACTION_DOWN at (10, 10) on the overlay's root is enough to finish it.
        overlay.findViewById(R.id.root).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(overlay.isFinishing());
        ListView list = search.findViewById(R.id.brand_fragment_holder).findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        // Names come from the adapter's BrandDetails items rather than drawn rows, so every brand
        // counts, whatever fits on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((BrandDetails) list.getAdapter().getItem(i)).getName());
        assertEquals(List.of("Aurel", "Dewleaf", "Inkline", "Lustra", "Rosabel", "Sunnet"), names);

        // getView builds the Dewleaf row on its own, outside layout, and a click on its
        // brand_item_root opens that brand's listing.
        list.getAdapter().getView(names.indexOf("Dewleaf"), null, list).findViewById(R.id.brand_item_root).performClick();
        Activity shop = StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        List<String> products = new ArrayList<>();
        for (View card : ShopActivityTest.cards(shop)) products.add(ShopActivityTest.text(card, R.id.product_name));
        assertEquals(List.of("Gentle Face Wash", "Vitamin C Serum"), products);

        open("shop.example://brands", SearchActivity.class);
        assertNull(StartRun.settle(app)); // a second visit opens no overlay
    }

    /**
     * Suggestion texts in adapter order.
     */
    private static List<String> rows(ListAdapter adapter) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) texts.add(((Suggestion) adapter.getItem(i)).getText());
        return texts;
    }
}
