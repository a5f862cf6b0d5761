/*
 * Exercises ReviewFilterBottomSheetDialog with a FilterDetails of two options parsed by Gson and
 * passed as a parcelable under the filter_details resource key. A lambda stored in helper captures
 * the position and data of each tap. After the sheet is shown and its RecyclerView laid out, the
 * test taps the second row's filter_layout. The FilterItem handed back must carry that option's
 * value, the filter's parameter, the position as a string and an unchecked state, and the dialog
 * must be closing or gone.
 */
package com.zalvilix.purplle.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.filter.FilterDetails;
import com.zalvilix.purplle.model.filter.FilterOptions;
import com.zalvilix.purplle.model.reviews.FilterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The reviews screen's variant filter sheet: its rows come from the filter's options, a tap hands the chosen one back. */
@RunWith(RobolectricTestRunner.class)
public class ReviewFilterBottomSheetDialogTest {

    /**
     * Options are parsed from JSON instead of being built with setters, so isSelected arrives as a
     * string; text, value and selected are spliced in unescaped, so they must not contain quotes.
     */
    private static FilterOptions option(String text, String value, String selected) {
        // As the reviews answer carries it.
        return new Gson().fromJson("{\"displayText\":\"" + text + "\",\"value\":\"" + value
                + "\",\"isSelected\":\"" + selected + "\"}", FilterOptions.class);
    }

    @Test
    public void tappedRowIsHandedBackWithItsValueAndPosition() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = host.get();
        // The theme is applied before setup so the activity is created with it.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        host.setup();

        FilterDetails details = new FilterDetails();
        details.setParameter("variant");
        details.setDisplayText("shade");
        ArrayList<FilterOptions> options = new ArrayList<>();
        options.add(option("Ruby", "101", "isSelected"));
        options.add(option("Coral", "102", ""));
        details.setOptions(options);
        Bundle args = new Bundle();
        args.putParcelable(activity.getString(R.string.filter_details), details);

        ReviewFilterBottomSheetDialog dialog = new ReviewFilterBottomSheetDialog();
        dialog.setArguments(args);
        // The lambda can only capture effectively final locals, so it writes into this two-slot
        // array instead of reassigning variables.
        Object[] picked = new Object[2];
        dialog.helper = (view, position, data) -> {
            picked[0] = position;
            picked[1] = data;
        };
        dialog.show(activity.getSupportFragmentManager(), "review_filter");
        // Runs the pending show transaction so getView returns the inflated sheet.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = dialog.getView().findViewById(R.id.review_recycler);
        // Exactly 1080 wide and at most 1920 tall, followed by layout, so rows get bound view
        // holders; without a layout, findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.filter_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, picked[0]);
        FilterItem item = (FilterItem) picked[1];
        assertEquals("102", item.getValue());
        assertEquals("variant", item.getParameter());
        // The same position comes back as the int 1 in the callback and as the string "1" inside
        // the item.
        assertEquals("1", item.getSelectedPosition());
        assertFalse(item.isChecked());
        // After the tap the dialog may still be mid-dismissal or already detached, so either state
        // passes.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
