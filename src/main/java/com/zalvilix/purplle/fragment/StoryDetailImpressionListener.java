/*
 * Reports impressions on the story detail page after a scroll settles. It walks the visible rows
 * of the outer list and acts by item type. Type 2 rows hand off to their own
 * ImpressionRecyclerView. Type 1 and type 10 rows scan their nested product_list for cards more
 * than 80% visible that have not been reported. Each of those rows sends one analytics event,
 * "listing_impression" for products and "feature_impression" for threads. The impressionSent flag
 * on each model item keeps a card from being reported on later scrolls; other row types are
 * ignored.
 */
package com.zalvilix.purplle.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.story.StoryDetailItem;
import com.zalvilix.purplle.model.story.ThreadWidget;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;

import java.util.ArrayList;
import java.util.List;

public final class StoryDetailImpressionListener extends RecyclerView.OnScrollListener {
    public final StoryDetailFragment fragment;

    public StoryDetailImpressionListener(StoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only RecyclerView.SCROLL_STATE_IDLE counts, so impressions are computed once per settled scroll
        // rather than on every scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast expects a LinearLayoutManager on the outer list.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            StoryDetailFragment storyDetailFragment = this.fragment;
            List<StoryDetailItem> itemList = storyDetailFragment.adapter.items;
            // The loop is skipped when the first position is RecyclerView.NO_POSITION, which the
            // layout manager returns when nothing is visible. Positions index adapter.items, so
            // that list must match what the adapter shows.
            for (; firstVisibleItem != RecyclerView.NO_POSITION && firstVisibleItem <= lastVisibleItem; firstVisibleItem++) {
                StoryDetailItem item = itemList.get(firstVisibleItem);
                if (item.getType() == 2) {
                    // A row that is not laid out has no view holder and is skipped.
                    RecyclerView.ViewHolder viewHolder = storyDetailFragment.recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
                    if (viewHolder != null) {
                        ((ImpressionRecyclerView) viewHolder.itemView.findViewById(R.id.recommendation_list)).sendImpressions(false);
                    }
                } else if (item.getType() == 1) {
                    RecyclerView.ViewHolder viewHolder2 = storyDetailFragment.recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
                    if (viewHolder2 != null) {
                        RecyclerView recyclerView2 = (RecyclerView) viewHolder2.itemView.findViewById(R.id.product_list);
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
                        // The nested positions index item.getItemList(), so the nested list must
                        // show that list in the same order.
                        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // These seven lists run in parallel, one entry per reported card. They
                        // hold ids, 1-based positions, our price, price, stock status, offer price
                        // and third-party params. They are passed to the event in a different
                        // order from their declaration: ids, positions, stock, price, our price,
                        // offer price.
                        ArrayList arrayList = new ArrayList();
                        ArrayList arrayList2 = new ArrayList();
                        ArrayList arrayList3 = new ArrayList();
                        ArrayList arrayList4 = new ArrayList();
                        ArrayList arrayList5 = new ArrayList();
                        ArrayList arrayList6 = new ArrayList();
                        ArrayList arrayList7 = new ArrayList();
                        for (; findFirstVisibleItemPosition <= findLastVisibleItemPosition; findFirstVisibleItemPosition++) {
                            RecyclerView.ViewHolder viewHolder3 = recyclerView2.findViewHolderForAdapterPosition(findFirstVisibleItemPosition);
                            if (viewHolder3 != null) {
                                // The nested card's root view must be a PercentVisibleLayout.
                                int visiblePercent = ((PercentVisibleLayout) viewHolder3.itemView).visiblePercent();
                                Items items = (Items) item.getItemList().get(findFirstVisibleItemPosition);
                                // The threshold is strict. With cards at 100, 85, 80 and 40
                                // percent, only the first two are reported, as positions 1 and 2,
                                // and the 80 percent card waits for a later scroll.
                                if (visiblePercent > 80 && !items.isImpressionSent()) {
                                    // The flag is set as soon as the card is collected, so the
                                    // same card is never added twice.
                                    items.setImpressionSent(true);
                                    arrayList.add(items.getId());
                                    arrayList2.add(Integer.valueOf(findFirstVisibleItemPosition + 1));
                                    arrayList5.add(items.getStockStatus());
                                    arrayList4.add(items.getDataPricing().getPrice());
                                    arrayList3.add(items.getDataPricing().getOurPrice());
                                    arrayList6.add(items.getDataPricing().getOfferPrice());
                                    // Missing third-party params become an empty string, keeping
                                    // this list the same length as the others.
                                    arrayList7.add(items.getThirdPartyEventParams() != null ? items.getThirdPartyEventParams().toString() : "");
                                }
                            }
                        }
                        // No event is sent when every visible card was already reported or too
                        // hidden.
                        if (!arrayList.isEmpty()) {
                            AnalyticsTracker.dispatchEvent(storyDetailFragment.context, AnalyticsTracker.newScrollListingEvent("story_detail", storyDetailFragment.typeId, storyDetailFragment.storyWidgets.getTitle(), arrayList, arrayList2, arrayList5, arrayList4, arrayList3, arrayList6, item.getExperimentalId(), 1, null, arrayList7), "listing_impression");
                        }
                    }
                } else if (item.getType() == 10) {
                    RecyclerView.ViewHolder viewHolder4 = storyDetailFragment.recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
                    if (viewHolder4 != null) {
                        RecyclerView recyclerView3 = (RecyclerView) viewHolder4.itemView.findViewById(R.id.product_list);
                        LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) recyclerView3.getLayoutManager();
                        int findFirstVisibleItemPosition2 = linearLayoutManager2.findFirstVisibleItemPosition();
                        int findLastVisibleItemPosition2 = linearLayoutManager2.findLastVisibleItemPosition();
                        // These five lists run in parallel for threads. They hold 1-based
                        // positions, the literal "thread", ids and "default" twice.
                        ArrayList arrayList8 = new ArrayList();
                        ArrayList arrayList9 = new ArrayList();
                        ArrayList arrayList10 = new ArrayList();
                        ArrayList arrayList11 = new ArrayList();
                        ArrayList arrayList12 = new ArrayList();
                        for (; findFirstVisibleItemPosition2 <= findLastVisibleItemPosition2; findFirstVisibleItemPosition2++) {
                            RecyclerView.ViewHolder viewHolder5 = recyclerView3.findViewHolderForAdapterPosition(findFirstVisibleItemPosition2);
                            if (viewHolder5 != null) {
                                int visiblePercent2 = ((PercentVisibleLayout) viewHolder5.itemView).visiblePercent();
                                ThreadWidget threadWidget = (ThreadWidget) item.getItemList().get(findFirstVisibleItemPosition2);
                                // Threads use the same strict greater-than-80 percent test and
                                // sent flag as products.
                                if (visiblePercent2 > 80 && !threadWidget.isImpressionSent()) {
                                    threadWidget.setImpressionSent(true);
                                    arrayList8.add(Integer.valueOf(findFirstVisibleItemPosition2 + 1));
                                    arrayList11.add("thread");
                                    arrayList10.add(threadWidget.getId());
                                    arrayList12.add("default");
                                    arrayList9.add("default");
                                }
                            }
                        }
                        // The event is sent only when at least one thread id was collected.
                        if (!arrayList10.isEmpty()) {
                            AnalyticsTracker.dispatchEvent(storyDetailFragment.getContext(), AnalyticsTracker.newListingEvent(arrayList11, arrayList10, arrayList12, arrayList9, arrayList8, "story_detail", storyDetailFragment.typeId, storyDetailFragment.storyWidgets.getTitle(), "", null, 1, null, null), "feature_impression");
                        }
                    }
                }
            }
        }
    }
}
