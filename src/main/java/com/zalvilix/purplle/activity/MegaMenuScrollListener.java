/*
 * When the mega menu list stops scrolling, sends impressions for every offers-recommendation row
 * currently on screen. It walks the visible adapter positions inclusively and looks up each
 * child's type in the activity's adapter. For type-2 children it asks the nested impression list
 * inside that row to send its impressions.
 */
package com.zalvilix.purplle.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.model.megaMenu.Child;

import java.util.ArrayList;

public final class MegaMenuScrollListener extends RecyclerView.OnScrollListener {
    public final MegaMenuActivity activity;

    public MegaMenuScrollListener(MegaMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling states are ignored, so impressions are sent only for rows where
        // the list comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            ArrayList<Child> arrayList = this.activity.adapter.children;
            while (firstVisibleItemPosition <= lastVisibleItemPosition) {
                if (arrayList.get(firstVisibleItemPosition).getType() == 2) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                    // A visible position can lack an attached holder, in which case that row is
                    // skipped.
                    if (holder != null) {
                        ImpressionRecyclerView impressionRecyclerView = holder.itemView.findViewById(R.id.offers_recommendation_recycler);
                        impressionRecyclerView.sendImpressions(false);
                    }
                }
                firstVisibleItemPosition++;
            }
        }
    }
}
