/*
 * Puts items 201 and 202 straight into the session's cart, then opens the bag and scrolls it until
 * the offers "view all" control shows. After clicking it, the test finds the offers bottom sheet
 * among the fragment manager's fragments and lays out its window at 1080 by 2400 so the pager's
 * pages render. All TextView text in the sheet is then collected and checked. The first clickable
 * span on the GLOW10 offer must open a terms dialog, and moving the pager to page 1 must leave its
 * tab selected. find, texts and scrollTo are view walks that serve only this test.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.OffersBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppTest;
import start.StartRun;
import stubs.backend.State;

/** The bag's offers strip opens the offers sheet, whose tabs list the stand-in's coupons and the bag's product offers with their terms. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest extends AppTest {

    @Test
    public void bagOffersSheetListsCouponsAndProductOffersWithTerms() throws Exception {
        home();
        // Takes the first session in the backend's token map; the cart entries put there are what
        // the bag loads.
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("201", 1);
        session.cart.put("202", 1);
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        View viewAll = scrollTo(bag, R.id.offers_view_all);
        assertNotNull(StartRun.screenText(bag), viewAll);
        viewAll.performClick();
        StartRun.settle(app);
        OffersBottomSheetDialogFragment sheet = null;
        // If several offers sheets were present, the loop would keep the last one.
        for (Fragment f : bag.getSupportFragmentManager().getFragments()) if (f instanceof OffersBottomSheetDialogFragment) sheet = (OffersBottomSheetDialogFragment) f;
        assertNotNull(sheet);
        View root = sheet.getDialog().getWindow().getDecorView();
        // The dialog's window is measured and laid out by hand, and the main looper is idled, so
        // the pager has created its page views before the text is read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String text = texts(root);
        assertTrue(text, text.contains("Coupons") && text.contains("Product offers"));
        // The " T&C" suffix is part of the same text as each offer, which is why the whole line is
        // matched.
        assertTrue(text, text.contains("10% off with code GLOW10 T&C") && text.contains("Rs 150 off with code FLAT150 T&C"));

        // The offer's T&C opens its terms.
        android.widget.TextView glow = find(root, "10% off with code GLOW10");
        android.text.Spanned spanned = (android.text.Spanned) glow.getText();
        // Index 0 takes the first ClickableSpan on the GLOW10 text as its terms link. Text without
        // any span would throw here.
        spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)[0].onClick(glow);
        android.app.AlertDialog terms = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        assertEquals("10% off on bags of Rs 499 or more",
                shadowOf(terms).getMessage().toString());

        // The pager moving to the second page, as a swipe ends there, stays there with its tab selected.
        sheet.viewPager.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, sheet.viewPager.getCurrentItem());
        assertEquals(1, sheet.tabLayout.getSelectedTabPosition());
    }

    private static android.widget.TextView find(View view, String start) {
        // This is a depth-first search in child order, returning the first TextView whose text
        // starts with start, or null.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().startsWith(start)) return (android.widget.TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = find(((ViewGroup) view).getChildAt(i), start);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder text = new StringBuilder();
        // Each TextView adds its text and a newline, and groups add their children's text
        // recursively. The result is a flat dump used for contains checks and failure messages.
        if (view instanceof android.widget.TextView) text.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(texts(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    private static View scrollTo(ShopBagActivity bag, int id) {
        // Each adapter position is scrolled to in turn, with 100 ms of main-looper time so the row
        // is laid out. The first shown view with the id is returned, or null once every position
        // has been tried.
        for (int i = 0; i < bag.cartRecyclerView.getAdapter().getItemCount(); i++) {
            bag.cartRecyclerView.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            View found = bag.cartRecyclerView.findViewById(id);
            if (found != null && found.isShown()) return found;
        }
        return null;
    }
}
