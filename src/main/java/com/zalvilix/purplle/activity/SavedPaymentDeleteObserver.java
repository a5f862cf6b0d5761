/*
 * Handles the result of deleting a saved payment. On success it removes the selected row, and
 * possibly the type-1 row above it, from the activity's list. It then hides the progress bar,
 * renders the list again and lowers the idling counters. Statuses other than success are ignored.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.di2.ComponentCounter;
import com.zalvilix.purplle.model.cart.Resource;

/**
 * ✅ Delete observer for saved payment items
 */
public final class SavedPaymentDeleteObserver implements Observer<Pair<Resource<String>, String>> {
    /**
     * Holds reference to activity
     */
    public final SavedPaymentActivity activity;

    public SavedPaymentDeleteObserver(SavedPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Pair<Resource<String>, String> deleteResponse) {
        // The status is matched by its name, ignoring case.
        if (deleteResponse.first.status.toString().equalsIgnoreCase("success")) {

            // selectedPosition must already hold the index of the deleted row.
            activity.savedPaymentItems.remove(activity.selectedPosition);

            // Drop the preceding row if it is now followed by another type-1 row or by nothing, or is the only one left
            if ((activity.savedPaymentItems.size() > 1 &&
                    activity.savedPaymentItems.get(activity.selectedPosition - 1).getViewType() == 1 &&
                    activity.savedPaymentItems.size() > 2 &&
                    (activity.selectedPosition >= activity.savedPaymentItems.size() ||
                    activity.savedPaymentItems.get(activity.selectedPosition).getViewType() == 1))
                    || (activity.savedPaymentItems.size() == 1)) {
                // Example: rows [type1, A, type1, B] with selectedPosition 3 become [type1, A,
                // type1]; get(2) is type 1 and 3 >= size 3, so index 2 goes too, leaving [type1,
                // A].
                activity.savedPaymentItems.remove(activity.selectedPosition - 1);
            }

            activity.progressBar.setVisibility(View.GONE);
            SavedPaymentActivity.showSavedPayments(activity, activity.savedPaymentItems);
            // The shared ComponentCounter is lowered only when it reports work pending, so it is
            // not lowered while idle.
            activity.resourceIdlingResource.decrement();
            if (!ComponentCounter.instance.isIdleNow()) {
                ComponentCounter.decrement();
            }
        }
    }
}
