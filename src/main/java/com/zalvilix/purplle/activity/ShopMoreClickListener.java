/*
 * Click handler for the bag's shop-more link: it records the click with the captured label and
 * URL, then smoothly scrolls the cart list to lastIndex.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.R;

public final class ShopMoreClickListener implements View.OnClickListener {
    public final ShopBagActivity activity;
    public final String label;
    public final String url;

    public ShopMoreClickListener(ShopBagActivity activity, String label, String url) {
        this.activity = activity;
        this.label = label;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        ShopBagActivity activity = this.activity;
        String shopMore = activity.getString(R.string.shop_more);
        activity.trackEventClick(label, url, shopMore, false);
        int lastIndex = activity.lastIndex;
        // -1 means there is no target row, so only the click is tracked.
        if (lastIndex != -1) {
            activity.cartRecyclerView.smoothScrollToPosition(lastIndex);
        }
    }
}
