package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

/**
 * Forwards item clicks to SavedPaymentActivity.onItemAction with unchanged view, position and
 * object.
 */
public final class SavedPaymentItemListener implements ItemClickListener {

    public final SavedPaymentActivity activity;

    public SavedPaymentItemListener(SavedPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(View view, int position, Object object) {
        activity.onItemAction(view, position, object);
    }
}
