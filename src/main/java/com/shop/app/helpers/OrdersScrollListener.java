package com.shop.app.helpers;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.fragment.MyOrdersFragment;

/**
 * Loads the order list's next page once its last row shows, while the last answer said there are more
 * (hasMore 1) and no page is loading; MyOrdersFragment.showOrders appends it and clears loadingMore.
 */
public final class OrdersScrollListener extends RecyclerView.OnScrollListener {
    private final MyOrdersFragment fragment;

    public OrdersScrollListener(MyOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.loadingMore || fragment.hasMore != 1 || fragment.orders == null) {
            return;
        }
        if (fragment.layoutManager.findLastVisibleItemPosition() >= fragment.orders.size() - 1) {
            fragment.loadingMore = true;
            fragment.page++;
            fragment.loadOrders();
        }
    }
}
