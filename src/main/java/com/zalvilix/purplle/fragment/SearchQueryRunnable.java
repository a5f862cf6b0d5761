/*
 * Applies one search query to SearchFragment. A null or blank query resets the screen to its idle
 * state: it clears the suggestions, switches to recent-search mode, hides the spinner and close
 * icon, and shows either the categories or the hint view. A non-empty query tracks the screen
 * once, shows the results area and a spinner, cancels the previous suggestion request, and sends a
 * new suggestions request tagged with this query, with the fragment as callback.
 */
package com.zalvilix.purplle.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.HashMap;

import app.api.ApiUtils;
import app.http.VolleyClient;
import helpers.NetworkUtils;
import app.prefs.AppPreferences2;

public final class SearchQueryRunnable implements Runnable {
    public final SearchFragment fragment;
    public final String query;

    public SearchQueryRunnable(SearchFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final void run() {
        SearchFragment f = fragment;
        String q = query;
        // The fragment's query is updated first, even when the new query is null or blank.
        f.query = q;

        if (q == null || q.trim().isEmpty()) {
            String current = f.query;
            if ((current == null || current.trim().isEmpty()) || q == null || q.trim().isEmpty()) {
                // Category mode keeps the results list visible with the category footer, while
                // normal mode restarts the hint animation, clears pageTracked and shows the
                // compose view.
                if (f.showCategories) {
                    f.parentLayout.setVisibility(View.VISIBLE);
                    f.composeView.setVisibility(View.GONE);
                } else {
                    f.animateHint();
                    f.pageTracked = false;
                    f.composeView.setVisibility(View.VISIBLE);
                    f.parentLayout.setVisibility(View.GONE);
                }
            } else {
                f.parentLayout.setVisibility(View.VISIBLE);
            }

            f.brandFragmentHolder.setVisibility(View.GONE);
            if (f.searchProgressBar != null) {
                f.hideLoading();
            }
            f.closeIcon.setVisibility(View.GONE);

            // Resets the search bar to wrap-content, aligned to the end edge and centred
            // vertically; the non-empty branch below sets the same layout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            f.searchBarLayout.setLayoutParams(lp);

            // After the clear, recent searches are the only entry in the type-to-position map, at
            // position 0.
            if (f.positionByType != null) {
                f.positionByType.clear();
                f.searchMode = "recent";
                f.positionByType.put("RECENT SEARCH", 0);
            }
            if (f.suggestions != null) {
                f.suggestions.clear();
            }
            if (f.adapter != null) {
                f.adapter.notifyDataSetChanged();
            }
            // In category mode the footer is removed before it is added again, so the list never
            // holds it twice; outside category mode it is only removed.
            if (!f.showCategories) {
                f.parentLayout.setVisibility(View.GONE);
                if (f.listView != null) {
                    f.listView.removeFooterView(f.categoryFooter);
                }
            } else if (f.listView != null) {
                f.listView.removeFooterView(f.categoryFooter);
                f.listView.addFooterView(f.categoryFooter);
            }
            f.updateAdapter();
            return;
        }
        // pageTracked limits screen tracking to once until a blank query in normal mode clears it
        // again; tracking is also skipped when the current screen name is null or already
        // search_screen.
        if (!f.pageTracked) {
            String screenName = PurplleApplication.currentPage.screenName;
            if (screenName != null && !screenName.equals("search_screen")) {
                f.trackScreenView();
                f.pageTracked = true;
            }
        }
        f.parentLayout.setVisibility(View.VISIBLE);
        f.brandFragmentHolder.setVisibility(View.GONE);
        f.composeView.setVisibility(View.GONE);
        // Returns early when the fragment is detached, after the result views are shown but before
        // any network check or request.
        if (!f.isAdded()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(f.getContext())) {
            HmacKeyFactory.showToast(f.context, R.string.network_failure_msg, f.getContext(), Toast.LENGTH_SHORT);
            return;
        }

        // The spinner replaces the close icon while the request is in flight.
        if (f.searchProgressBar != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            f.searchBarLayout.setLayoutParams(lp);
            f.searchProgressBar.setVisibility(View.VISIBLE);
            f.closeIcon.setVisibility(View.GONE);
        }

        HashMap<String, String> params = new HashMap<>();
        String trackingId = f.trackingId;
        if (trackingId != null && !trackingId.trim().isEmpty()) {
            // Requests are tagged with their query text, so this cancels the request still queued
            // for the previous query and its response is not delivered.
            VolleyClient.getInstance(f.getContext()).getRequestQueue().cancelAll(f.trackingId);
        }
        params.put(f.context.getString(R.string.q), q);
        // The experiment variant is read from stored preferences and is "a" when none is saved.
        params.put(f.getString(R.string.ab_experiment_suggestion), AppPreferences2.getInstance(PurplleApplication.appContext).store.getString("ab_experiment_suggestion", "a"));
        // Storing the query as the tag lets the next call find and cancel this request.
        f.trackingId = q;
        f.searchDeepLink = null;
        ApiUtils.sendRequest(f.getContext(), params, "suggestions", q, f);
    }
}
