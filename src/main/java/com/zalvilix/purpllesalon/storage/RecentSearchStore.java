/*
 * Keeps up to five recent search items for each search type as a Gson JSON array in the app
 * preferences. addRecentSearch reads the current list, drops entries with the same name ignoring
 * case, puts the new item first, trims the list and writes it all back.
 */
package com.zalvilix.purpllesalon.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvilix.purpllesalon.model.Search.SearchItem;

import java.util.ArrayList;

import app.prefs.AppPreferences2;

/** The salon searches a user picked, newest first, kept per search mode in the app's preferences store. */
public final class RecentSearchStore {
    /**
     * Cap on stored entries; addRecentSearch trims anything past this from the tail.
     */
    private static final int MAX_ITEMS = 5;
    private final Context context;

    public RecentSearchStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public ArrayList<SearchItem> getRecentSearches(int searchType) {
        // Each search type has its own key, so modes never share a list; a key that has not been
        // saved yet gives null.
        String json = AppPreferences2.getInstance(context).store.getString(key(searchType), null);
        ArrayList<SearchItem> items = json == null ? null
                : new Gson().<ArrayList<SearchItem>>fromJson(json, new TypeToken<ArrayList<SearchItem>>() { }.getType());
        // Callers always get a list they can modify, even when nothing is stored or the JSON was
        // the literal null.
        return items != null ? items : new ArrayList<SearchItem>();
    }

    public void addRecentSearch(SearchItem item, int searchType) {
        ArrayList<SearchItem> items = getRecentSearches(searchType);
        // Walks backwards so removals don't shift indexes still to be visited; every
        // case-insensitive match is removed, not just the first.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getName() != null && items.get(i).getName().equalsIgnoreCase(item.getName())) {
                items.remove(i);
            }
        }
        // Example: with [A, B, C, D, E], adding C gives [C, A, B, D, E]; adding F to that gives
        // [F, C, A, B, D] once E is trimmed.
        items.add(0, item);
        while (items.size() > MAX_ITEMS) {
            items.remove(items.size() - 1);
        }
        // The whole list is rewritten as JSON on each add.
        AppPreferences2.getInstance(context).store.putString(key(searchType), new Gson().toJson(items));
    }

    private static String key(int searchType) {
        return "salon_recent_searches_" + searchType;
    }
}
