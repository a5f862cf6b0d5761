/*
 * Drives the reviews screen from its login-gated link. Two products on the rate list get star
 * ratings through their rating bars' listeners. The previous-reviews link then lists both reviews,
 * and confirming delete on one leaves only the other. The helpers row, names and visibleList all
 * lay out the RecyclerView first so its children exist, then match rows by their product_name
 * text. A StartRun.settle call follows each action before the next step reads the list.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import start.AppTest;
import start.StartRun;

/**
 * My reviews from the myreviews link (after login): a star rating on a product of the rate tab is sent to the
 * stand-in and the product shows it; the previous-reviews tab (previousReviews link) lists the user's reviews and
 * delete removes one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReviewsActivityTest extends AppTest {

    @Test
    public void rateShowsInMyReviewsAndDeleteRemovesIt() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://myreviews", AuthenticationActivity.class);
        Activity reviews = LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        assertTrue(reviews instanceof MyReviewsActivity);
        View serum = row(reviews, R.id.recycler_view, "Dewleaf Vitamin C Serum");
        RatingBar stars = serum.findViewById(R.id.rating_bar);
        stars.setRating(4);
        // The listener is called directly with fromUser true, as a touch would report it. The
        // setRating call before it keeps the bar's shown value at 4 to match.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
        StartRun.settle(app);
        // The face wash gets 5 stars through its listener alone, so the two reviews carry
        // different values.
        View face = row(reviews, R.id.recycler_view, "Dewleaf Gentle Face Wash");
        ((RatingBar) face.findViewById(R.id.rating_bar)).getOnRatingBarChangeListener().onRatingChanged(face.findViewById(R.id.rating_bar), 5, true);
        StartRun.settle(app);

        // The previous-reviews link opens a second MyReviewsActivity, separate from the one used
        // for rating.
        Activity previous = open("shop.example://previousReviews", MyReviewsActivity.class);
        StartRun.settle(app);
        View mine = row(previous, R.id.review_list, "Dewleaf Vitamin C Serum");
        // avg_rating shows the 4 sent for the serum above.
        assertEquals("4", ((TextView) mine.findViewById(R.id.avg_rating)).getText().toString());
        assertTrue(row(previous, R.id.review_list, "Dewleaf Gentle Face Wash") != null);

        mine.findViewById(R.id.delete_button).performClick();
        // Delete opens a confirmation dialog; getLatestDialog returns the most recently shown one,
        // whose positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartRun.settle(app);
        // names lays the list out again, so the assertion sees the list after removal, with
        // exactly one row left.
        assertEquals(List.of("Dewleaf Gentle Face Wash"), names(previous, R.id.review_list));
    }

    /**
     * Only children that exist after visibleList's layout are searched, and a row matches only if
     * its product_name text equals name exactly. With no match it fails, listing the names found
     * and the screen's text.
     */
    static View row(Activity screen, int listId, String name) {
        RecyclerView list = visibleList(screen, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.product_name);
            if (title != null && title.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not in " + names(screen, listId) + "\n" + StartRun.screenText(screen));
    }

    /**
     * Children without a product_name view are skipped, and names keep the children's order.
     */
    static List<String> names(Activity screen, int listId) {
        RecyclerView list = visibleList(screen, listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.product_name);
            if (title != null) names.add(title.getText().toString());
        }
        return names;
    }

    /**
     * The list is measured exactly 1080 px wide and at most 20000 px high, then laid out, so it
     * creates child views for every row that fits that height. Rows past it are not searched.
     */
    private static RecyclerView visibleList(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }
}
