/*
 * Applies each listing result from the view model to the shop activity page by page, with the
 * activity's pageNumber choosing the path. On success with a non-empty list it copies the title,
 * type, ids and extra query params onto the activity. Page 1 builds a new adapter and sets up
 * filters, the elite filter, the item count, a loader row and tracking. Later pages strip the
 * trailing loader row, append the new items and re-add a loader if more remain. An empty list or
 * an error shows a no-products view on page 1, and on later pages only drops the loader row.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.lifecycle.Observer;

import app.helpers.StringUtils2;
import app.ui.ShopListingAdapter;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.common.ListingRoot;

import java.util.HashMap;
import java.util.List;

/** Observer for listing data from the ViewModel. */
public final class ShopListingObserver3 implements Observer {

    private final ShopActivity activity;

    public ShopListingObserver3(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        // The value is a bare Resource, not a pair. Statuses other than SUCCESS and ERROR change
        // nothing, and the progress bar is left as it was.
        Resource<ListingRoot> resource = (Resource<ListingRoot>) result;
        switch (resource.status) {
            case SUCCESS:
                activity.progressBar.setVisibility(View.GONE);
                if (resource.data != null && resource.data.getListingItemList() != null &&
                        resource.data.getListingItemList().size() > 0) {
                    // The additional query param is copied to the view model as it is, including
                    // null, so a value from an earlier page is not carried over.
                    if (resource.data.getAdditionalQueryParam() == null) {
                        activity.viewModel.gson = null;
                    } else if (resource.data.getAdditionalQueryParam() != null) {
                        activity.viewModel.gson = resource.data.getAdditionalQueryParam();
                    }
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    final List<ListingItem> results = resource.data.getListingItemList();
                    activity.listTitle = resource.data.getTitle();
                    StringUtils2.setToolbarTitle(activity, activity.listTitle);
                    activity.listingItems = results;
                    activity.experimentalId = resource.data.getxId();
                    activity.listType = resource.data.getListType();
                    activity.typeId = resource.data.getListTypeId();
                    activity.listTitle = resource.data.getTitle();
                    activity.searchTitle = resource.data.getTitleEnglish();

                    // Any page after the first appends to the existing adapter instead of
                    // replacing it.
                    if (activity.pageNumber > 1) {
                        // Remove the trailing loader row before appending the next page.
                        int lastIndex = activity.adapter.items.size() - 1;
                        // The last row is removed only when its display type is 15. This path
                        // expects at least one row in the adapter already; with none, get(-1)
                        // throws.
                        ListingItem item = activity.adapter.items.get(lastIndex);
                        if (item.getDisplayType() == 15) {
                            activity.removeItemAt(activity.adapter.items.size() - 1);
                        }
                        // New rows are inserted at the end and announced as one range, so existing
                        // rows are not rebound. For example, 20 rows plus 10 new ones notify an
                        // insertion at 20 with count 10.
                        int insertStart = activity.adapter.items.size();
                        activity.adapter.items.addAll(insertStart, activity.listingItems);
                        activity.adapter.notifyItemRangeInserted(insertStart, activity.listingItems.size());
                        // A loader row is appended again only when hasMore is 1, which keeps it
                        // last.
                        if (resource.data.getHasMore() == 1) {
                            activity.addLoaderItem();
                        }
                        activity.adapter.listPosition = String.valueOf(activity.pageNumber);
                    } else {
                        // Any pageNumber below 2 replaces the adapter with a new one over this
                        // page's items. The activity is passed for several callback parameters.
                        ShopListingAdapter adapter = new ShopListingAdapter(activity, activity, activity.listingItems, activity.isTrackable, activity, activity,activity);
                        activity.adapter = adapter;
                        activity.recyclerView.setAdapter(adapter);

                        // The product experiment id becomes the adapter's fallback only when it is
                        // non-empty; otherwise the previous productsXId stays.
                        if (resource.data.getProductsXId() != null && !resource.data.getProductsXId().isEmpty()) {
                            activity.productsXId = resource.data.getProductsXId();
                            activity.adapter.fallbackItemXId = activity.productsXId;
                        }

                        // itemPosition comes from the extra widget count and is later passed to
                        // setTrackingParams.
                        activity.itemPosition = resource.data.getExtraWidgetCount();
                        activity.scrollTargetPosition = resource.data.getHeaderPosition();

                        // Filter tags are grouped by type into a fresh map only when the filter
                        // bar holds at least one tag; otherwise filterTagsByType is left
                        // untouched.
                        if (resource.data.getFilterBarItem() != null) {
                            activity.selectedFilterTags = resource.data.getFilterBarItem().getFilterTags();
                            if (activity.selectedFilterTags != null && !activity.selectedFilterTags.isEmpty()) {
                                activity.filterTagsByType = new HashMap<>();
                                activity.groupFilterTagsByType();
                            }
                        }

                        // The also-bought url, deeplink and params are stored only when the url is
                        // non-empty.
                        if (resource.data.getAlsoBoughtUrl() != null && !resource.data.getAlsoBoughtUrl().isEmpty()) {
                            activity.pendingDialogTag = resource.data.getAlsoBoughtUrl();
                            activity.lastRequestKey = resource.data.getAlsoBoughtDeeplink();
                            activity.repository = resource.data.getAbAdditionalParams();
                        }
                        ShopListingObserver2.keepSearch(activity, resource.data);
                        activity.sortFilterLayout.setVisibility(View.VISIBLE);
                        // The elite filter is shown only when the flag is exactly 1.
                        if (resource.data.getIfshowEliteFilter() == 1) {
                            activity.filterEliteLayout.setVisibility(View.VISIBLE);
                        } else {
                            activity.filterEliteLayout.setVisibility(View.GONE);
                        }

                        if (resource.data.getTotalItems() != null && !resource.data.getTotalItems().isEmpty()) {
                            // The total is shown after a slash, for example "/ 120".
                            activity.totalItemsView.setText("/ " + resource.data.getTotalItems());
                        }
                        // The loader row is added after the new adapter is set, so it comes after
                        // this page's items.
                        if (resource.data.getHasMore() == 1) {
                            activity.addLoaderItem();
                        }
                        String impressionWidgetName;
                        // Impression tracking uses the listing_ prefix only for trackable
                        // listings, while the page view always uses it. For example, listType
                        // "brand" gives "listing_brand" or plain "brand".
                        if (activity.isListingTrackable()) {
                            impressionWidgetName = "listing_" + activity.listType;
                        } else {
                            impressionWidgetName = activity.listType;
                        }
                        adapter.setTrackingParams(impressionWidgetName, activity.typeId, activity.listTitle,String.valueOf(activity.pageNumber),
                                activity.widgetId, activity.itemPosition, activity.experimentalId,activity.isListingTrackable());
                        String widgetNameForGTM = "listing_" + activity.listType;
                        activity.sendPageViewEvent(widgetNameForGTM, activity.typeId, null);
                    }
                    // When a total is present, the listing view is tracked on every page. Page 1
                    // already sent its page view above, so only the other pages send one here.
                    if (resource.data.getTotalItems() != null && !resource.data.getTotalItems().isEmpty()) {
                        if (activity.pageNumber != 1) {
                            String widgetNameForGTM = "listing_" + activity.listType;
                            activity.sendPageViewEvent(widgetNameForGTM, activity.typeId, null);
                        }
                        activity.trackListingView("listing_" + activity.listType, activity.typeId, resource.data.getTotalItems());
                    }
                } else {
                    // An empty or missing list on the first page hides the bottom bar and the
                    // sort/filter bar and shows the no-products error.
                    if (activity.pageNumber == 1) {
                        activity.hideBottomBar = true;
                        activity.sortFilterLayout.setVisibility(View.GONE);
                        activity.networkErrorContainer.setVisibility(View.VISIBLE);
                        StringUtils2.showErrorView(activity, activity.networkErrorContainer, activity.getString(R.string.no_products_error_msg), "neo/merch/listing", activity);
                    } else {
                        // On later pages an empty result only drops a trailing type-15 row and
                        // keeps the loaded items. The null and size checks cover a missing adapter
                        // or an empty list.
                        if (activity.adapter != null) {
                            if (activity.adapter.items != null && activity.adapter.items.size() > 0) {
                                int lastIndex = activity.adapter.items.size() - 1;
                                ListingItem item = activity.adapter.items.get(lastIndex);
                                if (item.getDisplayType() == 15) {
                                    activity.removeItemAt(activity.adapter.items.size() - 1);
                                }
                            }
                        }
                    }
                }
                break;
            case ERROR:
                // Errors hide the progress bar and follow the same first-page versus later-page
                // handling as an empty success.
                activity.progressBar.setVisibility(View.GONE);
                if (activity.pageNumber == 1) {
                    activity.hideBottomBar = true;
                    activity.sortFilterLayout.setVisibility(View.GONE);
                    activity.networkErrorContainer.setVisibility(View.VISIBLE);
                    StringUtils2.showErrorView(activity, activity.networkErrorContainer, activity.getString(R.string.no_products_error_msg), "neo/merch/listing", activity);
                } else {
                    if (activity.adapter != null) {
                        if (activity.adapter.items != null && activity.adapter.items.size() > 0) {
                            int lastIndex = activity.adapter.items.size() - 1;
                            ListingItem item = activity.adapter.items.get(lastIndex);
                            if (item.getDisplayType() == 15) {
                                activity.removeItemAt(activity.adapter.items.size() - 1);
                            }
                        }
                    }
                }
                break;
        }
    }
}
