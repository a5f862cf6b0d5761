/*
 * Supplies product search suggestions for a story post as a Filterable list adapter. A filter pass
 * with new text cancels the previous request, sends a products request and at once returns the
 * stored filteredSuggestions. SearchSuggestCallback then stores the server's list and filters
 * again with lastQuery; that pass sends nothing and publishes the stored list. publishResults
 * copies the list into suggestions, which getCount, getItem and getView read.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.http.VolleyClient;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.PostStoryActivity;
import com.zalvilix.purplle.model.search.Suggestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for story product search suggestions.
 */
public final class SearchSuggestAdapter extends BaseAdapter implements Filterable {

	public List<Suggestion> suggestions;
	public ArrayList<Suggestion> filteredSuggestions;
	public PostStoryActivity activity;
	/**
	 * Text last sent to the server. Its request is cancelled before the next filter pass with
	 * other text, and SearchSuggestCallback filters again with it.
	 */
	public String lastQuery;

	@Override
	public int getCount() {
		return suggestions.size();
	}

	@Override
	public Object getItem(int position) {
		return suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused. Each call still resets its text, button visibility and
		// background, and tags the row with its Suggestion.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.story_product_search_item, parent, false);
		}

		TextView mTxtAddedHashTag = (TextView) convertView.findViewById(R.id.hash_tag_item);
		TextView addButton = (TextView) convertView.findViewById(R.id.hash_tag_add_btn);
		addButton.setVisibility(View.VISIBLE);
		mTxtAddedHashTag.setText(suggestions.get(position).getText());
		mTxtAddedHashTag.setBackground(null);
		convertView.setTag(suggestions.get(position));

		return convertView;
	}

	@Override
	public Filter getFilter() {
		// Each call builds a new SearchFilter, so all state shared between passes lives in this
		// adapter's fields.
		return new SearchFilter(this);
	}

	/**
	 * Filter that requests the suggestions from the server.
	 */
	public static final class SearchFilter extends Filter {

		private final SearchSuggestAdapter adapter;

		public SearchFilter(SearchSuggestAdapter adapter) {
			this.adapter = adapter;
		}

		/**
		 * Android runs performFiltering on a worker thread and publishResults on the main thread.
		 */
		@Override
		public FilterResults performFiltering(CharSequence constraint) {
			Context context = adapter.activity;
			// Null or blank text empties the stored suggestions before anything else runs.
			if (constraint == null || constraint.toString().trim().isEmpty())
				adapter.filteredSuggestions.clear();

			// cancelAll drops queued Volley requests tagged with the previous text. For example,
			// lastQuery "lip" and new text "lips" cancel "lip" before "lips" is sent.
			if (adapter.lastQuery != null && !adapter.lastQuery.trim().isEmpty()
					&& (constraint == null || !adapter.lastQuery.equals(constraint.toString()))) {
				VolleyClient.getInstance(context).getRequestQueue().cancelAll(adapter.lastQuery);
			}

			FilterResults filterResults = new FilterResults();
			if (constraint != null) {
				String query = constraint.toString();
				if (query.equals(adapter.lastQuery)) {
					// Text already sent: this pass only publishes the stored response.
				} else if (ApiUtils.isNetworkAvailable(context.getApplicationContext())) {
					HashMap<String, String> params = new HashMap<>();
					params.put(context.getString(R.string.q), query);
					// lastQuery is set before the request goes out. The callback's later pass
					// therefore sees equal text and skips sending.
					adapter.lastQuery = query;
					app.api.ApiUtils.sendRequest(context, params, "products", query, new SearchSuggestCallback(adapter));
				} else {
					// Filtering runs on a worker thread, so the toast is shown on the main thread
					new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show());
				}
				// A pass that sends a request returns the suggestions stored before it, so the
				// previous results show until the callback filters again.
				filterResults.values = adapter.filteredSuggestions;
				filterResults.count = adapter.filteredSuggestions.size();
			}
			return filterResults;
		}

		@Override
		public void publishResults(CharSequence constraint, FilterResults results) {
			if (results != null && results.count > 0) {
				// The list is copied, so suggestions and filteredSuggestions are separate lists.
				adapter.suggestions = new ArrayList<>((List<Suggestion>) results.values);
				adapter.notifyDataSetChanged();
			} else {
				// With no results, including a null constraint, suggestions keeps its previous
				// contents and the view is told the data is invalid.
				adapter.notifyDataSetInvalidated();
			}
		}
	}
}
