/*
 * Opens the contact screen when a view on the order-cancel screen is tapped. It starts
 * ContactUsActivity from the cancel activity with a slide-up entrance while the current screen
 * stays still.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;

public final class OrderCancelContactClickListener implements View.OnClickListener {
    public final OrderCancelActivity activity;

    public OrderCancelContactClickListener(OrderCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OrderCancelActivity activity = this.activity;
        activity.startActivity(new Intent(activity, ContactUsActivity.class));
        // This must follow startActivity, because overridePendingTransition applies to the
        // transition that was just requested.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
