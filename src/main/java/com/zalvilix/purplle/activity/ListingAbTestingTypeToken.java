/*
 * Gson type token for List<ListingABTesting>, so a JSON array can be parsed into that generic list
 * type.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.purplle.model.user.ListingABTesting;

import java.util.List;

class ListingAbTestingTypeToken extends com.google.gson.reflect.TypeToken<List<ListingABTesting>> {
    public ListingAbTestingTypeToken() {

    }
}
