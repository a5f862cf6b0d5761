/*
 * Handles the products suggestion response for SearchSuggestAdapter. On success it stores the list
 * and starts a new filter pass with lastQuery so the list is published. Failures are shown as
 * short toasts.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import app.callbacks.ResultCallback;
import app.helpers.StringUtils2;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.search.SearchSuggest;

import org.json.JSONObject;

public final class SearchSuggestCallback implements ResultCallback<String> {

    public final SearchSuggestAdapter adapter;

    public SearchSuggestCallback(SearchSuggestAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONObject result, String tag) {
        SearchSuggestAdapter suggestAdapter = adapter;
        Context context = suggestAdapter.activity;

        // Responses under any tag other than products are ignored.
        switch (tag) {
            case "products": {
                // Gson parses the JSONObject after it is serialized back to a string.
                SearchSuggest searchSuggest = new Gson().fromJson(result.toString(), SearchSuggest.class);
                // Success means the status equals the success string resource, case ignored. Any
                // other non-null status becomes the toast text; a null status or a null parse
                // result shows nothing.
                if (searchSuggest != null && context.getString(R.string.success).equalsIgnoreCase(searchSuggest.getStatus())) {
                    suggestAdapter.filteredSuggestions = searchSuggest.getSuggestions();
                    SearchSuggestAdapter.SearchFilter filter = new SearchSuggestAdapter.SearchFilter(suggestAdapter);
                    filter.filter(suggestAdapter.lastQuery);
                } else {
                    if (searchSuggest != null && searchSuggest.getStatus() != null) {
                        Toast.makeText(context.getApplicationContext(), searchSuggest.getStatus(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void reportEvent(String errorCode, String tag, String errorMessage, int eventAction, String eventCategory, String url) {

        // Nothing is shown when StringUtils2.isNotBlank rejects errorMessage.
        if (StringUtils2.isNotBlank(errorMessage)) {
            Toast.makeText(adapter.activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
