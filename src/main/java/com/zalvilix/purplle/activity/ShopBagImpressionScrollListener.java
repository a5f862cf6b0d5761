/*
 * Sends widget impressions for the recommendation carousels in the cart list once scrolling stops.
 * In each idle state it walks the visible cart rows of view type 28 and, for each bound carousel,
 * finds the inner items that are more than 80% visible by width. Each item that qualifies and is
 * not yet flagged gets flagged and is sent as its own widget_impression event. The event carries
 * the id, 1-based position, stock status, prices and third-party params, plus the cart subtotal
 * when one is present. The per-item flag prevents a second send for as long as the same item
 * objects stay in the list.
 */
package com.zalvilix.purplle.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.CartItemList;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;

import app.ui.CartAdapter2;
import app.ui.InnerProductAdapter;
import app.model2.ProductDetails2;

import java.util.ArrayList;
import java.util.List;

public final class ShopBagImpressionScrollListener extends RecyclerView.OnScrollListener {

    public final ShopBagActivity activity;

    public ShopBagImpressionScrollListener(ShopBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ShopBagActivity shopBagActivity = activity;
        // Checked before the scroll state, so a missing adapter or item list exits early on any
        // state.
        if (shopBagActivity.cartAdapter == null || shopBagActivity.cartAdapter.cartItems == null) return;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The cast assumes a LinearLayoutManager; any other type throws ClassCastException, and
        // only null returns quietly.
        if (linearLayoutManager == null) return;

        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

        // Only idle counts; when nothing is visible both positions are NO_POSITION (-1), and that
        // case is skipped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
            List cartItems = shopBagActivity.cartAdapter.cartItems;

            // Also bounded by the list size, so a visible position past the data is never read.
            for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition && index < cartItems.size(); index++) {
                CartItemList cartItem = (CartItemList) cartItems.get(index);
                if (cartItem == null) continue;

                if (cartItem.getViewType() == 28) {
                    // A row that is not laid out has a null holder, which fails the instanceof and
                    // is skipped.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
                    if (holder instanceof CartAdapter2.CartViewHolder) {
                        CartAdapter2.CartViewHolder cartViewHolder = (CartAdapter2.CartViewHolder) holder;
                        trackCartCarouselItemImpressions(shopBagActivity, cartViewHolder, cartItem);
                    }
                }
            }
        }
    }

    // Sends a widget impression for every carousel item that is more than 80% visible
    private void trackCartCarouselItemImpressions(ShopBagActivity shopBagActivity,
                                                  CartAdapter2.CartViewHolder cartViewHolder,
                                                  CartItemList cartItem) {
        // Every exception in here is swallowed, so a failure stops the remaining impressions for
        // this carousel on this pass; items flagged before it stay flagged.
        try {
            RecyclerView recommendationList = cartViewHolder.getRecommendationList();
            InnerProductAdapter recommendationAdapter = cartViewHolder.getInnerProductAdapter();
            if (recommendationList == null || recommendationAdapter == null) return;

            RecyclerView.LayoutManager layoutManager = recommendationList.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) return;

            List<Items> items = cartItem.getRecoUrls() != null ? cartItem.getRecoUrls().getItems() : null;
            if (items == null || items.isEmpty()) return;

            // Inner adapter positions are used directly as indexes into the reco item list.
            int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            for (int position = firstVisibleItem; position <= lastVisibleItem && position < items.size(); position++) {
                Items item = items.get(position);
                // Skips items that were already sent and items whose id is missing or blank.
                if (item == null || item.isImpressionSent() || item.getId() == null
                        || item.getId().trim().isEmpty()) continue;

                RecyclerView.ViewHolder itemHolder = recommendationList.findViewHolderForAdapterPosition(position);
                if (itemHolder == null) continue;

                // If the root is not a PercentVisibleLayout the cast throws and the catch below
                // ends this carousel's pass.
                View itemRoot = (PercentVisibleLayout) itemHolder.itemView.findViewById(R.id.product_list_item_root);
                // Percentage of the item's width that is on screen
                int visiblePercent = 0;
                // Example: a 400px-wide item with 340px showing gives 340*100/400 = 85 and is
                // sent; 320px gives exactly 80, which fails the strictly-above-80 test.
                if (itemRoot != null && itemRoot.isShown()) {
                    Rect rect = new Rect();
                    // Returns false when no part of the view is on screen, leaving the percentage
                    // at 0.
                    if (itemRoot.getLocalVisibleRect(rect)) {
                        int width = itemRoot.getWidth();
                        if (width > 0) {
                            visiblePercent = Math.min((int) (rect.width() * 100.0F / width), 100);
                        }
                    }
                }
                if (visiblePercent <= 80) continue;

                // Flagged before the event is built, so the item counts as sent even if building
                // or dispatching it throws.
                item.setImpressionSent(true);
                // Each list gets a single entry, giving one event per item.
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<Integer> positions = new ArrayList<>();
                ArrayList<String> stockStatuses = new ArrayList<>();
                ArrayList<String> prices = new ArrayList<>();
                ArrayList<String> offerPrices = new ArrayList<>();
                ArrayList<String> finalPrices = new ArrayList<>();
                ArrayList<String> eventParams = new ArrayList<>();
                ArrayList<String> cartSubtotals = new ArrayList<>();

                String id = item.getId();
                String stockStatus = item.getStockStatus();
                if (stockStatus == null || stockStatus.trim().isEmpty()) {
                    // A missing or blank stock status is reported as "1".
                    stockStatus = "1";
                }
                String price = item.getDataPricing() != null ? item.getDataPricing().getPrice() : null;
                String offerPrice = item.getDataPricing() != null ? item.getDataPricing().getOfferPrice() : null;
                String finalPrice = item.getDataPricing() != null ? item.getDataPricing().getOfferPrice() : null;

                ids.add(id);
                // Reported 1-based: the carousel's first item is position 1.
                positions.add(position + 1);
                stockStatuses.add(stockStatus);
                prices.add(price);
                offerPrices.add(offerPrice);
                String cartSubtotal = cartItem.getCartSubtotal();
                // The subtotal is added only when it is non-blank; if the list stays empty, the
                // event's own cartSubtotals is left as built.
                if (cartSubtotal != null && !cartSubtotal.trim().isEmpty()) {
                    cartSubtotals.add(cartSubtotal);
                }
                // finalPrice reads the same offer price as offerPrice, so finalPrices always
                // carries the same value as offerPrices for this item.
                if (finalPrice != null && !finalPrice.trim().isEmpty()) {
                    offerPrice = finalPrice;
                }
                finalPrices.add(offerPrice);
                if (item.getThirdPartyEventParams() != null) {
                    eventParams.add(item.getThirdPartyEventParams().toString());
                } else {
                    // An empty string keeps eventParams the same length as ids.
                    eventParams.add("");
                }

                String widgetId = cartItem.getRecoUrls() != null ? cartItem.getRecoUrls().getWidgetId() : null;
                String experimentalId = cartItem.getRecoUrls() != null ? cartItem.getRecoUrls().getExperimentalId() : null;
                ProductDetails2 eventDetails = AnalyticsTracker.newItemEventWithStringLists("cart", shopBagActivity.reportPageType, "",
                        ids, positions, widgetId, experimentalId, stockStatuses, prices, offerPrices, finalPrices,
                        "scroll", "slider", 1, null, null, eventParams);
                if (!cartSubtotals.isEmpty()) {
                    eventDetails.cartSubtotals = cartSubtotals;
                }
                AnalyticsTracker.dispatchEvent(shopBagActivity.getApplicationContext(), eventDetails, "widget_impression");
            }
        } catch (Exception e) {
            // The message is read and discarded; nothing is logged or rethrown.
            e.getMessage();
        }
    }
}
