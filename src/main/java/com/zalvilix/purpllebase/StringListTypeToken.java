/*
 * Captures the generic type List<String> at runtime, so Gson can deserialize JSON arrays into
 * string lists.
 */
package com.zalvilix.purpllebase;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {}
}
