/*
 * Collects analytics impressions for the rows of a shop listing between two adapter positions,
 * inclusive, and dispatches at most two events. Each row's display type chooses how it is handled:
 * product rows are measured from their root layout, recommendation carousels get
 * sendImpressions(true), and single-offer banners and smart-filter rows add feature entries.
 * Product data goes into parallel lists that get one entry per reported product, so one index
 * picks one product across all of them. After the loop the product lists become a listing or a
 * widget impression, and the feature lists become a feature impression. For smart-filter rows a
 * scroll listener is also attached to the row's inner recycler.
 */
package com.zalvilix.purplle.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.offer.OfferItem;
import com.zalvilix.purplle.model.fentaNor.FilterItem;
import com.zalvilix.purpllebase.helper.PercentVisibleConstraintLayout;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;

import java.util.ArrayList;
import java.util.List;

import app.model2.ProductDetails2;
import app.model2.ProductOption;

public final class ImpressionTask implements Runnable {
    /**
     * First adapter position to check.
     */
    public final int startIndex;
    /**
     * Last adapter position to check, included; positions at or past the adapter's size are
     * skipped.
     */
    public final int endIndex;
    /**
     * Supplies the listing rows, the recycler view and the tracking fields put on every event.
     */
    public final ShopActivity activity;

    public ImpressionTask(ShopActivity activity, int first, int last) {
        this.activity = activity;
        startIndex = first;
        endIndex = last;
    }

    @Override
    public void run() {
        // With no listing items, nothing is measured or sent.
        if (activity.listingItems != null) {
            // The item, position, status, price, banner, third-party, data, high-match and bucket
            // lists each get exactly one entry per reported product, keeping them index-aligned.
            ArrayList<String> impressionItemList = new ArrayList<>();
            ArrayList<Integer> impressionItemPositionList = new ArrayList<>();
            // The feature lists (type, variant, slot, value, order index) are filled together in
            // the same way, one entry per banner or filter impression.
            ArrayList<String> impressionFeatureTypeList = new ArrayList<>();
            ArrayList<String> impressionStatusCodeList = new ArrayList<>();
            ArrayList<String> impressionFeatureVariantList = new ArrayList<>();
            ArrayList<Integer> impressionOrderIndexList = new ArrayList<>();
            ArrayList<String> actualPriceList = new ArrayList<>();
            ArrayList<String> oldPriceList = new ArrayList<>();
            ArrayList<String> offerPriceList = new ArrayList<>();
            ArrayList<String> impressionFeatureValueList = new ArrayList<>();
            ArrayList<String> impressionBannerList = new ArrayList<>();
            ArrayList<String> impressionSlotTypeList = new ArrayList<>();
            ArrayList<String> impressionThirdPartyList = new ArrayList<>();
            ArrayList<String> impressionDataList = new ArrayList<>();

            ArrayList<String> impressionHighMatchList = new ArrayList<>();
            ArrayList<String> impressionIsHighBucketList = new ArrayList<>();
            // Holds the widget id of the last reported product; only the widget impression reads
            // it.
            String widgetId = null;

            for (int i = startIndex; i <= endIndex; i++) {
                if (i < activity.adapter.items.size()) {
                    ListingItem listingItem = activity.adapter.items.get(i);
                    // Display type 0 rows are cast to Items and measured by their product root
                    // layout.
                    if (listingItem.getDisplayType() == 0) {
                        // A row with no bound view holder is not currently laid out, so it gets no
                        // impression in this run.
                        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(i);
                        if(holder != null) {
                            View listItemHolder = holder.itemView.findViewById(R.id.product_list_item_root);
                            if (listItemHolder != null) {
                                PercentVisibleConstraintLayout visibleLayout = (PercentVisibleConstraintLayout) holder.itemView.findViewById(R.id.product_list_item_root);
                                Rect rect = new Rect();
                                // getLocalVisibleRect fills the shown part in the view's own
                                // coordinates, so a fully shown view has top 0, left 0, bottom
                                // equal to its height and right equal to its width.
                                visibleLayout.getLocalVisibleRect(rect);
                                int top = rect.top;
                                int bottom = rect.bottom;
                                int right = rect.right;
                                int left = rect.left;
                                int width = visibleLayout.getWidth();
                                int height = visibleLayout.getHeight();
                                // Clip state per axis: 7 = fully visible, 6 / 5 = clipped on both edges
                                int verticalState;
                                // Vertical codes: 1 means only the top is cut, 2 only the bottom,
                                // and 6 both.
                                if (top != 0 && bottom != height) {
                                    verticalState = 6;
                                } else if (top != 0) {
                                    verticalState = 1;
                                } else if (bottom != height) {
                                    verticalState = 2;
                                } else {
                                    verticalState = 7;
                                }
                                int horizontalState;
                                // Horizontal codes: 4 means only the left is cut, 3 only the
                                // right, and 5 both.
                                if (left != 0 && right != width) {
                                    horizontalState = 5;
                                } else if (left != 0) {
                                    horizontalState = 4;
                                } else if (right != width) {
                                    horizontalState = 3;
                                } else {
                                    horizontalState = 7;
                                }
                                // Percent of the height shown: for example height 200, top 50 and
                                // bottom 200 give 100 - (200 + 50 - 200) / 200 * 100 = 75.
                                int verticalPercent = (int) (100.0 - (double) (height + top - bottom) / height * 100.0);
                                // The same formula is applied across the width; this variable
                                // starts as the horizontal percent and is replaced below when
                                // another value applies.
                                int visibilityPercent = (int) (100.0 - (double) (width + left - right) / width * 100.0);
                                // A cut on both edges of either axis counts as 0 percent.
                                if (verticalState != 6 && horizontalState != 5) {
                                    if (verticalState == 7 && horizontalState == 7) {
                                        visibilityPercent = 100;
                                    } else if (horizontalState > verticalState) {
                                        visibilityPercent = verticalPercent;
                                    }
                                } else {
                                    visibilityPercent = 0;
                                }
                                // The threshold is strictly more than 80 percent, so the 75 from
                                // the example above is not reported.
                                if (visibilityPercent > 80) {
                                    Items item = (Items) listingItem;
                                    // The sent flag on the item keeps a product from being
                                    // reported again on later runs while the item stays in the
                                    // list.
                                    if (!item.isImpressionSent()) {
                                        item.setImpressionSent(true);
                                        impressionItemList.add(item.getId());
                                        impressionHighMatchList.add(item.getIsHighMatch());
                                        impressionIsHighBucketList.add(item.getBucketType());
                                        widgetId = item.getWidgetId();
                                        if (item.getThirdPartyEventParams() != null) {
                                            impressionThirdPartyList.add(item.getThirdPartyEventParams().toString());
                                        } else {
                                            // An empty string keeps the third-party list aligned
                                            // with the item list.
                                            impressionThirdPartyList.add("");
                                        }
                                        // Positions are one-based from activity.itemPosition: for
                                        // example itemPosition 2 and i 5 give 5 - 2 + 1 = 4.
                                        impressionItemPositionList.add((i - activity.itemPosition + 1));
                                        String stockStatus = item.getStockStatus();
                                        if (stockStatus == null || stockStatus.isEmpty()) {
                                            // A missing or empty stock status is reported as "1".
                                            stockStatus = "1";
                                        }
                                        impressionStatusCodeList.add(stockStatus);
                                        actualPriceList.add(item.getDataPricing().getPrice());
                                        impressionDataList.add(item.getItemXId());
                                        // oldPriceList takes the offer price as given, while
                                        // offerPriceList gets the offer price with the fallback
                                        // below.
                                        oldPriceList.add(item.getDataPricing().getOfferPrice());
                                        String offerPrice = item.getDataPricing().getOfferPrice();
                                        // trim makes a whitespace-only offer price count as blank,
                                        // so our price is used instead.
                                        if (offerPrice == null || offerPrice.trim().isEmpty()) {
                                            offerPrice = item.getDataPricing().getOurPrice();
                                        }
                                        offerPriceList.add(offerPrice);

                                        if (item.getTargetEntityTag() != null) {
                                            impressionBannerList.add(item.getTargetEntityTag());
                                        } else {
                                            // Same placeholder rule as the third-party list, so
                                            // the banner list stays aligned.
                                            impressionBannerList.add("");
                                        }
                                    }
                                }
                            }
                        }
                    } else if (listingItem.getDisplayType() == 6) {
                        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            ImpressionRecyclerView recoRecyclerView = holder.itemView.findViewById(R.id.offers_recommendation_recycler);
                            if (recoRecyclerView != null) {
                                recoRecyclerView.sendImpressions(true);
                            }
                        }
                    } else if (listingItem.getDisplayType() == 33) {
                        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            ImpressionRecyclerView spRecoRecyclerView = holder.itemView.findViewById(R.id.sponsored_recommendation_recycler);
                            if (spRecoRecyclerView!=null) {
                                View progressBar = holder.itemView.findViewById(R.id.sponsored_recommendation_progress_bar);
                                // The sponsored carousel is asked only once its progress bar is
                                // GONE; while the bar is shown, the row is skipped in this run.
                                if (progressBar.getVisibility()==View.GONE) {
                                    spRecoRecyclerView.sendImpressions(true);
                                }
                            }
                        }
                    } else if (listingItem.getDisplayType() == 8) {
                        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            // The whole item view is cast to PercentVisibleLayout, and its
                            // visiblePercent is used as it is.
                            PercentVisibleLayout visibleLayout = (PercentVisibleLayout) holder.itemView;
                            int visibilityPercent = visibleLayout.visiblePercent();
                            // Only rows with exactly one offer item are tracked, reported as a
                            // banner in a slot with order index 1.
                            if (listingItem.getOfferItems() != null && listingItem.getOfferItems().size() == 1) {
                                OfferItem offerItem = (OfferItem) listingItem.getOfferItems().get(0);
                                if (visibilityPercent > 80 && !offerItem.isImpressionSent()) {
                                    offerItem.setImpressionSent(true);
                                    impressionFeatureTypeList.add("banner");
                                    impressionFeatureVariantList.add(offerItem.getVisibilityId());
                                    impressionOrderIndexList.add(1);
                                    impressionSlotTypeList.add("slot");
                                    impressionFeatureValueList.add(offerItem.getSlot());
                                }
                            }
                        }
                    } else if (listingItem.isAsyncResponseLoaded() && listingItem.getDisplayType() == 20) {
                        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            RecyclerView recyclerView = holder.itemView.findViewById(R.id.smart_filter_recyclerview);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            ArrayList<FilterItem> filters = activity.adapter.items.get(i).getSmartFilters().getFilters();

                            int start = 0;
                            int end = 0;

                            // Without a layout manager, both bounds stay 0.
                            if (layoutManager != null) {
                                start = layoutManager.findFirstVisibleItemPosition();
                                end = layoutManager.findLastVisibleItemPosition();
                            }

                            // ShopActivity.collectFilterImpressions adds the filters between start
                            // and end to the feature lists.
                            ShopActivity.collectFilterImpressions(start, end, filters, impressionFeatureTypeList, impressionFeatureVariantList,
                                    impressionSlotTypeList, impressionFeatureValueList, impressionOrderIndexList);

                            // The tracker from an earlier run is kept in the view's tag under the
                            // recycler's id so that it can be removed; without this, each run
                            // would add one more scroll listener.
                            Object previousTracker = recyclerView.getTag(R.id.smart_filter_recyclerview);
                            if (previousTracker instanceof RecyclerView.OnScrollListener) {
                                recyclerView.removeOnScrollListener((RecyclerView.OnScrollListener) previousTracker);
                            }
                            // The new tracker receives this run's feature lists together with the
                            // layout manager and the filters.
                            ShopScrollTracker scrollTracker = new
                                    ShopScrollTracker(activity, layoutManager, filters,
                                    impressionFeatureTypeList, impressionFeatureVariantList,
                                    impressionSlotTypeList, impressionFeatureValueList, impressionOrderIndexList);
                            recyclerView.setTag(R.id.smart_filter_recyclerview, scrollTracker);
                            recyclerView.addOnScrollListener(scrollTracker);
                        }
                    } else if (listingItem.isAsyncResponseLoaded() && listingItem.getDisplayType() == 21) {
                        List<FilterItem> filters = activity.adapter.items.get(i).getSmartFilters().getFilters();
                        // Type 21 rows report every filter once, guarded by the row's
                        // impression-fired flag, with one-based order indexes; for example three
                        // filters give indexes 1, 2 and 3.
                        if (!activity.adapter.items.get(i).isImpressionFired()) {
                            activity.adapter.items.get(i).setImpressionFired(true);
                            for (int second = 1; second <= filters.size(); second++) {
                                impressionFeatureTypeList.add("filter");
                                impressionFeatureVariantList.add("default");
                                impressionSlotTypeList.add("smart_filter");
                                impressionFeatureValueList.add(filters.get((second - 1)).getFilterIds());
                                impressionOrderIndexList.add(second);
                            }
                        }
                    }
                }
            }
            // A product event is sent only when at least one product passed the threshold in this
            // run.
            if (!impressionItemList.isEmpty()) {
                // Screens that are not recommendations send a listing impression; recommendation
                // screens send a widget impression.
                if (!activity.isRecommendation) {
                    // Trackable listings get a "listing_" prefix on the list type; the others send
                    // the list type unchanged.
                    String listViewType = activity.isListingTrackable() ? "listing_" + activity.listType : activity.listType;
                    // The listing's products x id takes precedence over the experimental id.
                    String experimentId = activity.productsXId != null ? activity.productsXId : activity.experimentalId;
                    // The listing's scroll event: ids, positions, status codes and the three prices in
                    // the builder's list slots, the third-party params as its last list.
                    ProductDetails2 event = AnalyticsTracker.newScrollListingEvent(listViewType, activity.typeId,
                            activity.listTitle, impressionItemList, impressionItemPositionList, impressionStatusCodeList,
                            actualPriceList, oldPriceList, offerPriceList, experimentId, activity.pageNumber, null,
                            impressionThirdPartyList);
                    // High-match and bucket lists in the slots the widget impression uses for them.
                    event.listV0 = impressionHighMatchList;
                    event.listU0 = impressionIsHighBucketList;
                    // Banner tags and item x ids are set on the event directly rather than passed
                    // to the builder.
                    event.targetEntityTags = impressionBannerList;
                    event.itemXids = impressionDataList;
                    // The application context is passed so that the dispatch does not hold the
                    // activity itself.
                    AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), event, "listing_impression");
                } else {
                    // A non-empty widget id from the last reported product overrides the
                    // activity's widget id.
                    String id = activity.widgetId;
                    if (widgetId != null && !widgetId.isEmpty()) {
                        id = widgetId;
                    }
                    ProductDetails2 event = AnalyticsTracker.newItemEventWithLists(activity.listType, activity.typeId,
                            activity.listTitle, impressionItemList, impressionItemPositionList, id,
                            activity.experimentalId, impressionStatusCodeList, actualPriceList, oldPriceList, offerPriceList,
                            activity.pageNumber, impressionThirdPartyList, impressionHighMatchList, impressionIsHighBucketList);
                    AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), event, "widget_impression");
                }
            }

            // This event is independent of the product event, so one run can dispatch both.
            if (!impressionFeatureVariantList.isEmpty()) {
                // The feature event always adds the "listing_" prefix, whatever isListingTrackable
                // returns.
                ProductDetails2 event = AnalyticsTracker.newListingEvent(impressionFeatureTypeList, impressionFeatureVariantList,
                        impressionSlotTypeList, impressionFeatureValueList, impressionOrderIndexList, "listing_" + activity.listType, activity.typeId,
                        activity.listTitle, activity.experimentalId, null,
                        activity.pageNumber, null, null);
                AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), event, "feature_impression");
            }
        }
    }

}
