/*
 * Click listener for the sticky upsell widget in ShopBagActivity: it tracks the click, using the
 * option string as both leading values plus the given label, then deep-links to the widget's
 * more-options link.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import app.helpers.DeepLinkNavigator;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.stickyupsell.UpsellStickyWidget;
import com.zalvilix.purpllebase.PurplleApplication;

public final class StickyUpsellClickListener implements View.OnClickListener {
    public final ShopBagActivity activity;
    public final String label;
    public final UpsellStickyWidget widget;

    public StickyUpsellClickListener(ShopBagActivity activity, UpsellStickyWidget widget, String label) {
        this.activity = activity;
        this.label = label;
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        activity.trackEventClick(PurplleApplication.T.getString(R.string.option), PurplleApplication.T.getString(R.string.option), label, false);
        // Tracking runs first, so the event is recorded before navigation leaves the cart.
        DeepLinkNavigator.navigate(activity, widget.getMoreOptions().getLink());
    }
}
