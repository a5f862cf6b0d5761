/*
 * Observer for the shop listing request; it switches on the status ordinal. With non-empty items
 * it copies the titles, list type id and experiment id onto the activity and rebuilds
 * listingItems. It then creates the adapter on first load or swaps the list into the existing one.
 * After that it schedules a refresh task and sends page-view and listing-view events. Empty data
 * and ordinal 1 both show the no-products error view, and other ordinals are ignored.
 */
package com.zalvilix.purplle.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.Item.ItemResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.common.ListingItem;

import java.util.ArrayList;
import java.util.List;

import app.ui.ShopListingAdapter;
import app.helpers.StringUtils2;

public final class ShopItemsObserver implements Observer {
    public final ShopActivity activity;

    public ShopItemsObserver(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        int status = resource.status.ordinal();
        ShopActivity activity = this.activity;
        switch (status) {
            case 0: {
                ItemResponse data = (ItemResponse) resource.data;
                // Stored before the check, so an empty or null response still replaces the
                // previous itemResponse.
                activity.itemResponse = data;
                if (data != null && data.getItems() != null && !activity.itemResponse.getItems().isEmpty()) {
                    activity.networkErrorContainer.setVisibility(View.GONE);
                    StringUtils2.setToolbarTitle(activity, activity.listTitle);
                    activity.listTitle = activity.itemResponse.getListTitle();
                    activity.searchTitle = activity.itemResponse.getTitleEnglish();
                    // widgetId and typeId get the same list type id.
                    activity.widgetId = activity.typeId = activity.itemResponse.getListTypeId();
                    activity.listType = "listing_recommendation";
                    activity.experimentalId = activity.itemResponse.getExperimentalId();
                    // Always true here, so the sort/filter bar set up below is hidden.
                    activity.hideBottomBar = true;
                    ArrayList<ListingItem> items = new ArrayList<>();
                    // A new list each time, so earlier pages are not kept; the count below is for
                    // this response only.
                    activity.listingItems = items;
                    items.addAll(activity.itemResponse.getItems());
                    // 24 items give the text "/ 24".
                    String countText = "/ " + activity.listingItems.size();
                    activity.totalItemsView.setText(countText);
                    activity.progressBar.setVisibility(View.GONE);
                    activity.networkErrorContainer.setVisibility(View.GONE);
                    ShopListingAdapter adapter = activity.adapter;
                    // A null adapter means first load; a new adapter is built and given tracking
                    // parameters once.
                    if (adapter == null) {
                        if (activity.listingItems.isEmpty()) {
                            activity.recyclerView.setVisibility(View.GONE);
                            StringUtils2.showErrorView(activity, activity.networkErrorContainer,
                                    activity.getString(R.string.empty_result_message), "filter_no_result", activity);
                        } else {
                            activity.recyclerView.setVisibility(View.VISIBLE);
                            ShopListingAdapter newAdapter = activity.adapter = new ShopListingAdapter(activity, activity,
                                    activity.listingItems, 0, activity, activity, activity);
                            activity.recyclerView.setAdapter(newAdapter);
                            // When the listing is trackable the type becomes
                            // "listing_listing_recommendation"; otherwise the plain list type is
                            // used.
                            activity.adapter.setTrackingParams(
                                    activity.isListingTrackable() ? "listing_" + activity.listType : activity.listType,
                                    activity.typeId, activity.listTitle, String.valueOf(activity.pageNumber),
                                    activity.widgetId, activity.itemPosition, activity.experimentalId, activity.isListingTrackable());
                            activity.sortFilterLayout.setVisibility(activity.hideBottomBar ? View.GONE : View.VISIBLE);
                        }
                    } else {
                        // Stored as text, so page 3 gives "3".
                        adapter.listPosition = String.valueOf(activity.pageNumber);
                        // Both branches replace the adapter's list and reset headerOffset to 0; the
                        // page number only sets listPosition.
                        if (activity.pageNumber > 1) {
                            ShopListingAdapter currentAdapter = activity.adapter;
                            List<ListingItem> listingItems = activity.listingItems;
                            int itemPosition = activity.itemPosition;
                            List<ListingItem> previousItems = currentAdapter.items;
                            if (previousItems != null) {
                                previousItems.size();
                            }
                            currentAdapter.items = listingItems;
                            currentAdapter.headerOffset = 0;
                            currentAdapter.positionOffset = itemPosition;
                            currentAdapter.notifyDataSetChanged();
                        } else {
                            ShopListingAdapter currentAdapter = activity.adapter;
                            List<ListingItem> listingItems = activity.listingItems;
                            int itemPosition = activity.itemPosition;
                            currentAdapter.items = listingItems;
                            currentAdapter.headerOffset = 0;
                            currentAdapter.positionOffset = itemPosition;
                            currentAdapter.notifyDataSetChanged();
                        }
                    }
                    // Runs on the main thread about 700 ms later, after the adapter has been given
                    // its new items.
                    new Handler(Looper.getMainLooper()).postDelayed(new ShopRefreshTask(activity), 700L);
                    activity.sendPageViewEvent(activity.listType, activity.typeId, null);
                    // Reports the number of items in this response, not a running total.
                    activity.trackListingView(activity.listType, activity.typeId, String.valueOf(activity.itemResponse.getItems().size()));
                    return;
                }
                // Reached when the data, its item list, or the list contents are missing.
                activity.networkErrorContainer.setVisibility(View.VISIBLE);
                StringUtils2.showErrorView(activity, activity.networkErrorContainer,
                        activity.getString(R.string.no_products_error_msg), "neo/merch/listing", activity);
                return;
            }
            // Shows the same error view and message as an empty result.
            case 1:
                activity.networkErrorContainer.setVisibility(View.VISIBLE);
                StringUtils2.showErrorView(activity, activity.networkErrorContainer,
                        activity.getString(R.string.no_products_error_msg), "neo/merch/listing", activity);
                return;
            default:
                return;
        }
    }
}
