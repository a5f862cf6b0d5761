/*
 * Reports impressions for the thread-detail sections from startIndex to endIndex, both inclusive.
 * For each product or story section whose view is on screen, it checks the items visible in the
 * section's nested grid. Items more than 80% visible that have not yet been reported are marked
 * sent and added to parallel lists. Each section then sends one listing-impression event for
 * products or one feature-impression event for stories. The activity's isLoading flag and the
 * per-item sent flags carry state between items and between runs.
 */
package com.zalvilix.purplle.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purplle.model.threadDetail.Sections;
import com.zalvilix.purplle.model.threadDetail.Widgets;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;

import java.util.ArrayList;
import java.util.List;

import app.model2.ProductDetails2;

public final class ThreadDetailImpressionTask implements Runnable {
    public final ThreadDetailActivity activity;
    public final int startIndex;
    public final int endIndex;

    public ThreadDetailImpressionTask(ThreadDetailActivity activity, int startIndex, int endIndex) {
        this.activity = activity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void run() {
        // Indexes past the end of the section list are skipped, so an end index that is too large
        // does no harm.
        for (int i = startIndex; i <= endIndex; i++) {
            if (i >= activity.sections.size()) continue;
            Sections section = activity.sections.get(i);
            if (!section.getType().equals("product") && !section.getType().equals("story")) continue;

            // A section with no bound view holder is skipped, and its items stay unreported until
            // a later run.
            RecyclerView.ViewHolder viewHolder = activity.widgetList.findViewHolderForAdapterPosition(i);
            if (viewHolder == null) continue;
            RecyclerView recyclerView = viewHolder.itemView.findViewById(R.id.widget_list);

            // The section's view must contain a widget_list grid, or the lookup or cast fails.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            int itemViewType = -1;
            if (recyclerView.findViewHolderForLayoutPosition(firstVisible) != null) {
                itemViewType = recyclerView.findViewHolderForLayoutPosition(firstVisible).getItemViewType();
            }
            // A first visible view of type 4, 1 or 93 ends the whole run through return, so later
            // sections in the range also go unreported this time.
            if (itemViewType == 4
                    || itemViewType == 1
                    || itemViewType == 93) {
                return;
            }

            // product impression
            ArrayList<String> productId = new ArrayList<>();
            ArrayList<Integer> pos = new ArrayList<>();
            ArrayList<String> stockStatus = new ArrayList<>();
            ArrayList<String> productPrice = new ArrayList<>();
            ArrayList<String> productOfferPrice = new ArrayList<>();
            ArrayList<String> productDisplayPrice = new ArrayList<>();
            // story impression
            ArrayList<String> storyId = new ArrayList<>();
            ArrayList<String> storyName = new ArrayList<>();
            ArrayList<String> storyType = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<String> thirdPartyEventParams = new ArrayList<>();
            String experimentalId = null;

            for (int j = firstVisible; j <= lastVisible; j++) {
                RecyclerView.ViewHolder visibleHolder = recyclerView.findViewHolderForLayoutPosition(j);
                if (visibleHolder == null) continue;

                // The item view is used if it is a PercentVisibleLayout. Otherwise its
                // product_list_item_root child supplies the visible percent.
                PercentVisibleLayout percentVisibleLayout = visibleHolder.itemView instanceof PercentVisibleLayout ?
                        (PercentVisibleLayout) visibleHolder.itemView : (PercentVisibleLayout) visibleHolder.itemView.findViewById(R.id.product_list_item_root);
                int percent = percentVisibleLayout.visiblePercent();
                // Zero percent while isLoading is set is treated as an unbound view, and it ends
                // the scan of this section.
                if (percent == 0 && activity.isLoading) {
                    // means its not bind
                    break;
                }
                // Only items more than 80% visible count, so an item exactly 80% visible is
                // skipped.
                if (percent <= 80) {
                    continue;
                }

                activity.isLoading = true;

                Widgets widget = section.getWidget();
                experimentalId = widget.getExperimentalId();
                if (section.getType().equals("product")) {
                    ArrayList<ListingItem> widgetList = widget.getProductList();
                    if (widgetList == null || widgetList.isEmpty()) break;
                    // The grid's layout position j is used directly as the index into the product
                    // list.
                    ListingItem listingItem = widgetList.get(j);
                    Items item = (Items) listingItem;
                    // The sent flag stops the same product from being reported again on later
                    // runs.
                    if (!item.isImpressionSent()) {
                        item.setImpressionSent(true);
                        item.setImpressionSent(true);
                        productId.add(listingItem.getId());
                        // Product positions are offset by the section's last position, so a last
                        // position of 10 and j of 2 give 13. Story positions are just j + 1.
                        pos.add(section.getLastPosition() + j + 1);
                        stockStatus.add(listingItem.getStockStatus());
                        productPrice.add(item.getDataPricing().getPrice());
                        productOfferPrice.add(item.getDataPricing().getOfferPrice());

                        String offerPrice = item.getDataPricing().getOfferPrice();
                        // An offer price that is null or blank falls back to the regular price, so
                        // an offer of "" with a price of "499" gives "499".
                        if (offerPrice == null || offerPrice.trim().isEmpty()) {
                            offerPrice = item.getDataPricing().getOurPrice();
                        }
                        productDisplayPrice.add(offerPrice);
                        if (item.getThirdPartyEventParams() != null) {
                            thirdPartyEventParams.add(item.getThirdPartyEventParams().toString());
                        } else {
                            // An empty string keeps this list the same length as the others when
                            // an item has no third-party params.
                            thirdPartyEventParams.add("");
                        }
                    }
                } else {
                    List<UserStoryWidgets> userStoryWidgets = widget.getStoryList();
                    UserStoryWidgets userStoryWidget = userStoryWidgets.get(j);
                    if (!userStoryWidget.isImpressionSent()) {
                        userStoryWidget.setImpressionSent(true);
                        pos.add(j + 1);
                        storyName.add(userStoryWidget.getStoryType());
                        storyId.add(userStoryWidget.getStoryId());
                        storyType.add(userStoryWidget.getStoryType());
                        labels.add("default");
                    }
                }
            }
            // isLoading is cleared after each section, so the zero-percent check starts fresh for
            // the next section.
            activity.isLoading = false;
            // An event is sent only when this section produced at least one new product, and
            // likewise for stories below.
            if (!productId.isEmpty()) {
                ProductDetails2 productDetail = AnalyticsTracker.newScrollListingEvent("thread_detail", ThreadDetailActivity.threadId, ThreadDetailActivity.threadTitle, productId, pos, stockStatus, productPrice, productOfferPrice, productDisplayPrice, experimentalId,
                        1, null, thirdPartyEventParams);
                AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), productDetail, "listing_impression");
            }

            if (!storyId.isEmpty()) {
                //story impression
                ProductDetails2 storyDetails = AnalyticsTracker.newListingEvent(storyName, storyId, storyType, labels, pos, "thread_detail", ThreadDetailActivity.threadId, ThreadDetailActivity.threadTitle, experimentalId, null, 1, null, null);
                AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), storyDetails, "feature_impression");
            }
        }
    }
}
