/*
 * Lets the user type a string of hashtags in a SearchView, fetches suggestions from the "hashtags"
 * endpoint for the tag currently being typed, and shows them in a two-column grid. hashTagQuery is
 * the shared state. Typing and suggestion taps rewrite it, restoreQueryText writes it back into
 * the SearchView with a tint, and the action button returns it to the caller as the activity
 * result. Results arrive through ResultCallback: onResponse fills suggestions for the inner
 * adapter, and reportEvent handles failures.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.ui.graphics.vector.ViewRequestParams;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import app.core2.FontUtils;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.story.HashTagSearch;
import com.zalvilix.purplle.model.story.SearchSuggestions;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.http.VolleyClient;

public class SearchStoryItemsActivity extends AndroidBaseActivity implements SearchView.OnQueryTextListener, ResultCallback<String>, View.OnClickListener {

    public SearchView searchView;
    public RecyclerView resultsList;
    public TextView actionButton;
    public LinearLayout progressContainer;
    public HashTagAdapter adapter;
    /**
     * Read directly by HashTagAdapter and replaced on each successful response.
     */
    public List<SearchSuggestions> suggestions;
    /**
     * Shown on the action button while the text does not start with "#"; verifiedIconId is shown
     * while it does.
     */
    public String clearLabel;
    /**
     * Query text of the last request sent, passed to Volley's cancelAll before the next request
     * goes out.
     */
    public String pendingQuery;
    public String hashTagQuery = "";
    public String verifiedIconId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_story_items);
        // Null when the extra is absent, which is why the check below guards restoreQueryText.
        hashTagQuery = getIntent().getStringExtra(getString(R.string.hash_tags_key));
        StringUtils2.setStatusBarColor(this, getResources().getColor(R.color.second_level));
        progressContainer = (LinearLayout) findViewById(R.id.story_progress_bar);
        searchView = (SearchView) findViewById(R.id.hash_tag_search_text);
        actionButton = (TextView) findViewById(R.id.hash_tag_action_button);
        resultsList = (RecyclerView) findViewById(R.id.story_items_search_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        resultsList.setLayoutManager(layoutManager);
        // Collapse the built-in search and close icons of the SearchView
        int searchViewId = getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView magImage = searchView.findViewById(searchViewId);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        magImage.setLayoutParams(params);
        int searchBtnId = getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeIcon = searchView.findViewById(searchBtnId);
        ViewGroup.LayoutParams closeButtonParams = new LinearLayout.LayoutParams(0, 0);
        closeIcon.setLayoutParams(closeButtonParams);
        // The app typeface is applied only when the framework's query text view is found.
        int searchTextViewId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchView.findViewById(searchTextViewId);
        if (textView != null) {
            Typeface typeface = FontUtils.getAppTypeface(getBaseContext());
            textView.setTypeface(typeface);
        }
        int plate = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = searchView.findViewById(plate);
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
        }
        // Pre-fills the field with the incoming tags without starting a search.
        if (hashTagQuery != null && !hashTagQuery.trim().isEmpty()) {
            restoreQueryText();
        }
        searchView.setOnQueryTextListener(this);
        actionButton.setOnClickListener(this);
        clearLabel = getString(R.string.remove_icon_id);
        verifiedIconId = getString(R.string.verified_icon_id);
    }

    /**
     * The listener is removed while setQuery runs so the programmatic text does not fire
     * onQueryTextChange and send a request, then reattached. The span tints the whole text, and
     * hashTagQuery must be non-null here.
     */
    public final void restoreQueryText() {
        searchView.setOnQueryTextListener(null);
        SpannableString text = new SpannableString(hashTagQuery);
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_purple_color_revamp)), 0, hashTagQuery.length(), 0);
        searchView.setQuery(text, false);
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        onHashTagTextChanged(query);
        // Returning false leaves SearchView's default handling in place; submit and change go
        // through the same path.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        onHashTagTextChanged(newText);
        return false;
    }

    /**
     * hashTagQuery keeps the full text, while searchQuery narrows to the last tag. For example,
     * "#lip #mat" splits on " #" to ["#lip","mat"] and searches "mat", and "#lip" alone searches
     * "lip". Text not starting with "#" after trimming clears hashTagQuery.
     */
    public final void onHashTagTextChanged(String searchQuery) {
        if (searchQuery.trim().startsWith("#")) {
            hashTagQuery = searchQuery;
            if (searchQuery.length() > 0) {
                actionButton.setText(verifiedIconId);
            }
            if (searchQuery.contains(" #")) {
                // A limit of -1 keeps trailing empty pieces, so "#lip #" yields "" and sends no
                // request.
                String[] splitQuery = searchQuery.split(" #", -1);
                searchQuery = splitQuery[splitQuery.length - 1];
            } else if (searchQuery.startsWith("#")) {
                searchQuery = searchQuery.substring(1);
            }
            // A trailing space marks a finished tag; the text is re-applied with the tint before
            // the trimmed tag is searched.
            if (searchQuery.endsWith(" ")) {
                restoreQueryText();
            }
            if (!searchQuery.isEmpty()) {
                searchQuery = searchQuery.trim();
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    // Supplies the base parameter map, using the progress container, to which the
                    // q parameter is added.
                    HashMap<String, String> requestMap = ViewRequestParams.start(progressContainer, 0);
                    // The request of the previous pending query is cancelled before the new one
                    // replaces it.
                    if (pendingQuery != null && !pendingQuery.trim().isEmpty()) {
                        VolleyClient.getInstance(this).getRequestQueue().cancelAll(pendingQuery);
                    }
                    requestMap.put(getString(R.string.q), searchQuery);
                    pendingQuery = searchQuery;
                    ApiUtils.sendRequest(SearchStoryItemsActivity.this, requestMap, "hashtags", searchQuery, this);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                    progressContainer.setVisibility(View.GONE);
                }
            }
        } else {
            hashTagQuery = "";
            actionButton.setText(clearLabel);
        }
    }

    @Override
    public void reportEvent(String method, String action, String message, int status, String requestType, String originalJson) {
        if (StringUtils2.isNotBlank(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(JSONObject result, String requestType) {
        progressContainer.setVisibility(View.GONE);
        switch (requestType) {
            case "hashtags":
                Gson gson = new Gson();
                HashTagSearch searchResponse = gson.fromJson(result.toString(), HashTagSearch.class);
                // The status is compared case-insensitively with the success string.
                if (searchResponse != null && searchResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // If the text stopped being a hashtag while the request was in flight,
                    // hashTagQuery is empty and the results are dropped.
                    if (!hashTagQuery.isEmpty()) {
                        suggestions = searchResponse.getSuggestions();
                        // The adapter is created on the first result and reads suggestions
                        // directly, so later results need only a refresh.
                        if (adapter == null) {
                            adapter = new HashTagAdapter(this);
                            resultsList.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hash_tag_action_button:
                Intent result = new Intent();
                result.putExtra(getString(R.string.hash_tags_key), hashTagQuery);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    /**
     * An inner class reading the activity's suggestions and hashTagQuery. It is also the click
     * listener for every row and finds the row through the position stored in the view's tag.
     */
    public final class HashTagAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        public final SearchStoryItemsActivity activity;
        public final int activeColor;

        public HashTagAdapter(SearchStoryItemsActivity activity) {
            this.activity = activity;
            // Resolved once and used for suggestions already present in the query.
            activeColor = getResources().getColor(R.color.colorPrimary);
        }

        @Override
        public int getItemCount() {
            if (suggestions != null) {
                return suggestions.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HashTagViewHolder viewHolder = (HashTagViewHolder) holder;
            if (suggestions != null && !suggestions.isEmpty()) {
                SearchSuggestions suggestion = suggestions.get(position);
                viewHolder.tagText.setText(suggestion.getText());
                viewHolder.tagText.setTag(position);
                viewHolder.tagText.setOnClickListener(this);
                // Substring match: any suggestion whose text occurs in the current query is drawn
                // in activeColor, the rest in dark gray.
                if (hashTagQuery != null && hashTagQuery.contains(suggestion.getText())) {
                    viewHolder.tagText.setTextColor(activeColor);
                } else {
                    Context context = getBaseContext();
                    viewHolder.tagText.setTextColor(ContextCompat.getColor(context, R.color.dark_gray_color));
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.hash_tag_item, parent, false);
            HashTagViewHolder viewHolder = new HashTagViewHolder(view);
            viewHolder.tagText = (TextView) view.findViewById(R.id.hash_tag_item);
            return viewHolder;
        }

        @Override
        public void onClick(View v) {
            // Position stored by onBindViewHolder when the row was bound.
            int position = (int) v.getTag();
            if (hashTagQuery != null && !hashTagQuery.trim().isEmpty()) {
                if (!hashTagQuery.endsWith(" ")) {
                    int index = hashTagQuery.lastIndexOf("#");
                    if (index != -1) {
                        hashTagQuery = hashTagQuery.substring(0, index);
                    }
                }
                hashTagQuery += suggestions.get(position).getText() + " ";
            } else {
                hashTagQuery = suggestions.get(position).getText();
            }
            restoreQueryText();
            notifyDataSetChanged();
        }

        public final class HashTagViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned by onCreateViewHolder after construction.
             */
            public TextView tagText;

            public HashTagViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
