/*
 * Opens the mega-menu and shop-by-categories links and checks the row titles they list. It then
 * clicks one row and follows the started intents to the shop listing, comparing the listing's card
 * names. An unknown category must show its error text instead. rows lays out the menu's list at a
 * fixed size and collects its title views; collect walks any view tree depth-first for TextViews
 * with the title id; texts turns those views into strings in the same order.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppTest;
import start.StartRun;

/** The mega menu from its link shows the stand-in's category with its rows; a brand row opens the category's listing of that brand; the shop's categories under search. */
@RunWith(RobolectricTestRunner.class)
public class MegaMenuActivityTest extends AppTest {

    @Test
    public void menuShowsCategoryTreeAndRowOpensListing() throws Exception {
        StartRun.framesWithClock();
        Activity menu = open("shop.example://megaMenu?fields=skin-care&cat_id=12", MegaMenuActivity.class);
        StartRun.settle(app);
        String screen = StartRun.screenText(menu);
        // screenText quotes each text, so the quotes make these exact matches.
        assertTrue(screen, screen.contains("\"Skin Care\"") && screen.contains("\"3 products\""));
        List<TextView> rows = rows(menu);
        // The "All" row comes first, then one row per brand.
        assertEquals(screen, List.of("All Skin Care", "Dewleaf", "Sunnet"), texts(rows));

        ((View) rows.get(1).getParent()).performClick();
        Intent next = StartRun.settle(app);
        Activity shop = StartRun.launch(next);
        // Up to three more hops are taken, each launching the intent that settle returns, until a
        // ShopActivity appears.
        for (int i = 0; i < 3 && !(shop instanceof ShopActivity); i++) shop = StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        // Row 1 is the Dewleaf brand, so the listing holds only the skin-care products of that
        // brand.
        assertEquals(List.of("Gentle Face Wash", "Vitamin C Serum"), ShopActivityTest.names(ShopActivityTest.cards(shop)));
    }

    /** The shopByCategories link lists the stand-in's categories under the search bar; a row opens its listing. */
    @Test
    public void shopByCategoriesListsCategoriesAndRowOpensListing() throws Exception {
        StartRun.framesWithClock();
        SearchActivity search = (SearchActivity) open("shop.example://shopByCategories", SearchActivity.class);
        StartRun.settle(app);
        String screen = StartRun.screenText(search);
        assertTrue(screen, screen.contains("\"Makeup\"") && screen.contains("\"Fragrance\""));
        List<TextView> rows = new ArrayList<>();
        // Rows here come from the search fragment's category footer, with no extra layout pass.
        collect(search.searchFragment.categoryFooter, rows);
        assertEquals(screen, List.of("Makeup", "Skin Care", "Hair Care", "Fragrance"), texts(rows));

        ((View) rows.get(1).getParent()).performClick();
        Activity shop = StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        assertTrue(shop instanceof ShopActivity);
        assertEquals(List.of("Gentle Face Wash", "Vitamin C Serum", "SPF 50 Sunscreen"), ShopActivityTest.names(ShopActivityTest.cards(shop)));
    }

    /** A category the stand-in has no menu for shows its message in the screen's error view. */
    @Test
    public void unknownCategoryShowsTheError() throws Exception {
        StartRun.framesWithClock();
        Activity menu = open("shop.example://megaMenu?fields=toys&cat_id=99", MegaMenuActivity.class);
        StartRun.settle(app);
        String screen = StartRun.screenText(menu);
        assertTrue(screen, screen.contains("No menu for toys"));
    }

    static List<TextView> rows(Activity menu) {
        RecyclerView list = menu.findViewById(R.id.mega_menu_recycler);
        // A RecyclerView that has not been laid out has no child views to walk. Measuring it
        // exactly 1080 wide and up to 8000 high, then laying it out in that box, binds the rows
        // that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        List<TextView> rows = new ArrayList<>();
        collect(list, rows);
        return rows;
    }

    private static void collect(View view, List<TextView> rows) {
        // A title TextView has no children, so the walk ends there. Views are collected in
        // preorder, which matches the on-screen order.
        if (view instanceof TextView && view.getId() == R.id.title) rows.add((TextView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), rows);
        }
    }

    static List<String> texts(List<TextView> views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) texts.add(view.getText().toString());
        return texts;
    }
}
