// Stand-in for Google Tag Manager's DataLayer (play-services-tagmanager is not served by the registry):
// only the members the app calls. It keeps the merged data-layer state and the list of pushed messages.
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {
    public static final String EVENT_KEY = "event";

    private final Map<String, Object> state = new HashMap<>();
    private final List<Map<String, Object>> pushed = new ArrayList<>();

    /** Builds a map from alternating keys and values. */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("odd number of arguments");
        }
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (!(keysAndValues[i] instanceof String)) {
                throw new IllegalArgumentException("key is not a string: " + keysAndValues[i]);
            }
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static List<Object> listOf(Object... objects) {
        return new ArrayList<>(Arrays.asList(objects));
    }

    /** Merges the map into the data layer's state and records it as one pushed message. */
    public synchronized void push(Map<String, Object> update) {
        state.putAll(update);
        pushed.add(new HashMap<>(update));
    }

    public void push(String key, Object value) {
        push(mapOf(key, value));
    }

    /** Pushes the map with its "event" key set to eventName. */
    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> message = new HashMap<>(update);
        message.put(EVENT_KEY, eventName);
        push(message);
    }

    /** The value under key in the merged state, or null. */
    public synchronized Object get(String key) {
        return state.get(key);
    }

    /** The messages pushed so far, oldest first. */
    public synchronized List<Map<String, Object>> getPushedMessages() {
        return Collections.unmodifiableList(new ArrayList<>(pushed));
    }
}
