/*
 * Gson TypeToken that keeps the generic type ArrayList<String> at runtime.
 */
package com.zalvilix.purplle.repository;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class StringListType extends TypeToken<ArrayList<String>> {
    public StringListType() {}
}
