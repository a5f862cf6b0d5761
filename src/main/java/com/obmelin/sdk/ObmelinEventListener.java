/*
 * Listener with a single no-argument callback, onEvent, for SDK events.
 */
package com.obmelin.sdk;

import java.util.EventListener;

public interface ObmelinEventListener extends EventListener {
    void onEvent();
}
