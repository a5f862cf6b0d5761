package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Tag Manager's DataLayer (see TagManager): keeps every pushed map, in order, and the model that
 * the pushes build up (a later value for a key replaces the earlier one).
 */
public final class DataLayer {
    public static final String EVENT_KEY = "event";
    private final List<Map<String, Object>> pushed = new ArrayList<>();
    private final Map<String, Object> model = new HashMap<>();

    DataLayer() {
    }

    public synchronized void push(Map<String, Object> update) {
        pushed.add(update);
        model.putAll(update);
    }

    public void push(String key, Object value) {
        push(mapOf(key, value));
    }

    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> map = new HashMap<>(update);
        map.put(EVENT_KEY, eventName);
        push(map);
    }

    public synchronized Object get(String key) {
        return model.get(key);
    }

    public static Map<String, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) throw new IllegalArgumentException("odd number of arguments");
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (!(keysAndValues[i] instanceof String)) throw new IllegalArgumentException("key is not a string: " + keysAndValues[i]);
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static List<Object> listOf(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
