/*
 * Pull-to-refresh for the story list. With a network it resets paging to the first page and
 * reloads. Without one it stops the spinner and shows a failure toast.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helpers.ApiUtils;
import com.zalvilix.purplle.R;

public final class StoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StoryFragment fragment;
    public StoryRefreshListener(StoryFragment fragment) { this.fragment = fragment; }

    @Override public final void onRefresh() {
        StoryFragment fragment = this.fragment;
        if (ApiUtils.isNetworkAvailable(fragment.context)) {
            fragment.swipeRefresh.setRefreshing(true);
            // Paging starts again from page 1, and the load-more flag is cleared so the new load
            // is not treated as an append.
            fragment.pageNumber = 1;
            fragment.isLoadingMore = false;
            fragment.loadStories();
            // The separate progress bar is hidden because the swipe spinner already shows
            // progress.
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            // Stopping the spinner is needed here, otherwise the layout would keep showing it
            // after an offline pull.
            fragment.swipeRefresh.setRefreshing(false);
            Toast.makeText(fragment.context, fragment.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
