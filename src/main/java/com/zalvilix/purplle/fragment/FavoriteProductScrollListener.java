/*
 * Drives paging and impression tracking for the favourites list. On every scroll it copies the
 * layout manager's counts into the fragment and requests the next page when the end is reached.
 * When scrolling comes to rest, it calls trackVisibleItems with false.
 */
package com.zalvilix.purplle.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class FavoriteProductScrollListener extends RecyclerView.OnScrollListener {
        public final FavoriteProductFragment fragment;

        public FavoriteProductScrollListener(FavoriteProductFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            FavoriteProductFragment fragment = this.fragment;
            fragment.visibleItemCount = fragment.layoutManager.getChildCount();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
            // Loads more only when hasMore is nonzero and the last visible row reaches the end.
            // For example, 5 visible + first 15 ≥ total 20 triggers a load.
            if (fragment.hasMore!=0&& (fragment.visibleItemCount + fragment.firstVisibleItem >= fragment.totalItemCount)) {
                // Setting hasMore to 0 before the request stops further scroll events from firing
                // more loads until something sets it nonzero again.
                fragment.hasMore = 0;
                fragment.refreshing = true;
                fragment.page++;
                fragment.loadFavorites();
            }
        }
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Tracking waits for the idle state, so positions are read once the list has stopped
            // and not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                FavoriteProductFragment.trackVisibleItems(fragment, false);
            }
        }
    }
