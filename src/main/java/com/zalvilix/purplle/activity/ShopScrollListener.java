/*
 * Drives the shop listing's overlays from scroll events. When scrolling settles, it expands the
 * adapter's selected item once, schedules impression tracking and shows the sort/filter bar with a
 * first-time tooltip. While scrolling, it updates a scrolled-item counter and fades the counter
 * layout in or out. Both callbacks hide the counter and the bar and stop while the search fragment
 * is added and visible, and both leave the bar or counter alone while the first attached child has
 * view type 1 or 4.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.StringUtils2;
import app.tooltip.TooltipPlacement;
import app.ui.ShopListingAdapter;

/**
 * Scroll listener of the shop listing. Updates the adapter's selected item, the sort/filter bar
 * and the scrolled item count.
 */
public final class ShopScrollListener extends RecyclerView.OnScrollListener {

    public final ShopActivity activity;

    public ShopScrollListener(ShopActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int scrollState) {
        ShopActivity activity = this.activity;
        int firstActiveItemPosition = activity.gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            ShopListingAdapter adapter = activity.adapter;
            if (adapter != null) {
                int selectedPosition = adapter.selectedPosition;
                // Fires when the first fully visible position is the selected one or the one
                // before it, and only while isFilterEnabled is false. Example: with
                // selectedPosition 5, a first visible position of 4 or 5 triggers it, while 3 or 6
                // does not; setting isFilterEnabled to true below stops it from firing again.
                if ((firstActiveItemPosition == selectedPosition && !activity.isFilterEnabled)
                        || (firstActiveItemPosition + 1 == selectedPosition && !activity.isFilterEnabled)) {
                    // Dismiss the adapter's tooltip and refresh its selected item once
                    if (adapter.trackingVm != null) {
                        adapter.trackingVm.dismiss();
                        // Cleared so a later pass does not dismiss the same tooltip again.
                        adapter.trackingVm = null;
                    }
                    adapter.expanded = true;
                    activity.isFilterEnabled = true;

                    // RecyclerView throws IllegalStateException if notified while computing
                    // layout, so the refresh is skipped in that case rather than posted.
                    if (!activity.recyclerView.isComputingLayout()) {
                        adapter.notifyItemChanged(adapter.selectedPosition);
                    }
                }
            }
        }

        // Holds the view type of the first attached child, or NO_POSITION when none is attached;
        // this child can be partly scrolled off, so it is not always the first fully visible item.
        int itemType = RecyclerView.NO_POSITION;
        if (activity.gridLayoutManager.getChildAt(0) != null) {
            itemType = activity.gridLayoutManager.getItemViewType(activity.gridLayoutManager.getChildAt(0));
        }

        if (activity.searchFragment != null && activity.searchFragment.isAdded()
                && activity.searchFragment.isVisible()) {
            activity.itemCountLayout.setVisibility(View.GONE);
            activity.sortFilterLayout.setVisibility(View.GONE);
            return;
        }

        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // Tracking is scheduled on every idle state, even when the bar is then hidden.
            activity.scheduleImpressionTracking(false);
            if (activity.hideBottomBar) {
                activity.sortFilterLayout.setVisibility(View.GONE);
                return;
            }

            // The sort/filter bar is not shown while view type 1 or 4 is at the top
            if (itemType != 1 && itemType != 4) {
                activity.sortFilterLayout.setVisibility(View.VISIBLE);
                // The filtersv3 tooltip is requested only while StringUtils2.wasShown reports it
                // unseen, with the application context used for that check.
                if (!StringUtils2.wasShown(PurplleApplication.T, "filtersv3")) {
                    StringUtils2.showTooltip(activity,
                            activity.sortFilterLayout,
                            activity.getResources().getString(R.string.sort_filter_products),
                            (int) activity.getResources().getDimension(R.dimen._300dp),
                            "filtersv3",
                            TooltipPlacement.BOTTOM,
                            R.style.ToolTipLayoutDefaultStyle,
                            null,
                            100,
                            10000,
                            false);
                }
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        ShopActivity activity = this.activity;
        int lastItem = activity.gridLayoutManager.findLastVisibleItemPosition();
        int firstItem = RecyclerView.NO_POSITION;

        if (activity.gridLayoutManager.getChildAt(0) != null) {
            firstItem = activity.gridLayoutManager.getItemViewType(activity.gridLayoutManager.getChildAt(0));
        }
        if (activity.searchFragment != null && activity.searchFragment.isAdded()
                && activity.searchFragment.isVisible()) {
            activity.itemCountLayout.setVisibility(View.GONE);
            activity.sortFilterLayout.setVisibility(View.GONE);
            return;
        }

        if (firstItem == 1 || firstItem == 4) {
            return;
        }

        // The counter shows how many items past itemPosition - 1 are in view. Example:
        // itemPosition 3 and last visible position 10 give 10 - 2 = 8.
        if (lastItem > (activity.itemPosition - 1)) {
            activity.scrolledItemCountView.setText(String.valueOf(lastItem - (activity.itemPosition - 1)));
        }
        // The layout appears once the last visible position exceeds itemPosition + 7, and only on
        // the first page. With itemPosition 3 it fades in at 11 and fades out again at 10 or less,
        // on any page.
        if (activity.itemCountLayout.getVisibility() == View.GONE
                && lastItem > (activity.itemPosition + 7)) {
            if (activity.isFirstPage) {
                Animation in = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
                activity.itemCountLayout.startAnimation(in);
                activity.itemCountLayout.setVisibility(View.VISIBLE);
            }
        } else if (activity.itemCountLayout.getVisibility() == View.VISIBLE
                && lastItem <= (activity.itemPosition + 7)) {
            Animation out = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
            activity.itemCountLayout.startAnimation(out);
            activity.itemCountLayout.setVisibility(View.GONE);
        }
    }
}
