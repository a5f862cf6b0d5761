/*
 * Gson type token that records the full List<String> type, so a JSON array can be turned into a
 * list of strings.
 */
package com.zalvilix.purplle.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {
    }
}
