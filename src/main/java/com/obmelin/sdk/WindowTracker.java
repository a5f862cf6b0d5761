package com.obmelin.sdk;

import java.util.HashMap;
import java.util.Map;

/** Counters of the SDK's events (signed requests, time in background, ...), summed per name. */
public final class WindowTracker {
    public final Map<String, Integer> counters = new HashMap<>();

    public synchronized void report(int value, String name) {
        Integer current = counters.get(name);
        counters.put(name, (current == null ? 0 : current) + value);
    }
}
