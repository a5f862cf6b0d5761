/*
 * Item click listener that forwards the view, position and item object unchanged to the
 * saved-payment screen's own onItemClick.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

public final class SavedPaymentItemListener implements ItemClickListener {

    public final SavedPaymentActivity activity;

    public SavedPaymentItemListener(SavedPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position, Object object) {
        activity.onItemClick(view, position, object);
    }
}
