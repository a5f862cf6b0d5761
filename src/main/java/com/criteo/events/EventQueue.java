/*
 * Single enum-backed instance holding one shared double-ended queue of intents, returned directly
 * by a().
 */
package com.criteo.events;

import android.content.Intent;

import java.util.ArrayDeque;
import java.util.Deque;

public enum EventQueue {

    INSTANCE;

    private final Deque<Intent> eventQueue;

    EventQueue() {
        eventQueue = new ArrayDeque<>();
    }

    public Deque<Intent> a() {
        return eventQueue;
    }
}
