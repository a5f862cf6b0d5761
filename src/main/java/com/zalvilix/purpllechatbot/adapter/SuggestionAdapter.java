/*
 * Feeds an autocomplete dropdown with suggestions fetched from the chat API. Typing runs the
 * Filter, which only fires a request and returns the current list; the server's answer arrives
 * later in onResponse, which replaces the list and redraws, while onError empties it. The rows
 * shown therefore come from the latest answer received, not necessarily from the text now in the
 * field.
 */
package com.zalvilix.purpllechatbot.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalvilix.purpllechatbot.model.chat.ChatMessage;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;
import com.zalvilix.purpllechatbot.model.widgets.ButtonWidget;
import com.zalvilix.purpllechatbot.network.ChatApiClient;
import com.zalvilix.purpllechatbot.network.ResponseListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Question suggestions for the typed text ("bot/suggestion", the options of its button widget);
 * each row carries its ButtonData as the view tag.
 */
public class SuggestionAdapter extends BaseAdapter implements Filterable, ResponseListener {

    private final Context context;
    /**
     * One list, filled only by onResponse and cleared by onResponse and onError; the filter
     * results point at this list rather than a copy.
     */
    private final List<ButtonData> suggestions = new ArrayList<>();
    /**
     * Bound to the main looper so the request is started on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SuggestionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public ButtonData getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        item.setPadding(32, 24, 32, 24);
        ButtonData data = suggestions.get(position);
        item.setText(data.getDisplayText());
        item.setTag(data);
        return item;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                // performFiltering runs on the Filter's worker thread, hence the post; null or
                // blank text sends no request and leaves the old suggestions in place.
                if (constraint != null && constraint.toString().trim().length() > 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String, String> params = new HashMap<>();
                            // The typed text is sent untrimmed as the q parameter.
                            params.put("q", constraint.toString());
                            ChatApiClient.getInstance(context).makeRequest("bot/suggestion", params,
                                    SuggestionAdapter.this, null);
                        }
                    });
                }
                FilterResults results = new FilterResults();
                results.values = suggestions;
                results.count = suggestions.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((ButtonData) resultValue).getDisplayText();
            }
        };
    }

    @Override
    public void onResponse(String url, JSONObject response) {
        // Gson reads the whole response as a ChatMessage; the options of its button widget become
        // the suggestions, in the server's order.
        ChatMessage message = new Gson().fromJson(response.toString(), ChatMessage.class);
        suggestions.clear();
        // Clearing comes first, so an answer without a response or a widget leaves the dropdown
        // empty.
        if (message != null && message.getChatResponse() != null) {
            ButtonWidget widget = message.getChatResponse().getButtonWidget();
            if (widget != null) {
                suggestions.addAll(widget.getData());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onError(String message, int errorType, String url) {
        // A failed request also empties the list instead of keeping stale suggestions.
        suggestions.clear();
        notifyDataSetChanged();
    }
}
