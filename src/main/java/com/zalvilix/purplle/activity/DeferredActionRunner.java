/*
 * Runnable that carries one of three deferred actions, chosen by optionType and applied to
 * renderer, which is cast to the type that action needs. Type 0 decides whether a product page's
 * image pager counts as visible for impression tracking, type 1 calls every listener of an
 * EventDispatcher, and any other value passes the renderer to LogSessioniserExp.c.
 */
package com.zalvilix.purplle.activity;

import events.EventDispatcher;

import app.helpers.UtilsHolder;

import in.dortarix.hypersdk.analytics.LogSessioniserExp;

import java.util.Iterator;

public final class DeferredActionRunner implements Runnable {
    public final int optionType;
    public final Object renderer;

    public DeferredActionRunner(Object object, int type) {
        optionType = type;
        renderer = object;
    }

    @Override
    public void run() {
        switch (optionType) {
            case 0:
                ProductDetailActivity activity = (ProductDetailActivity) renderer;
                try {
                    int productScoreLimiter;
                    productScoreLimiter = UtilsHolder.globalVisiblePercent(activity.imageViewPager);
                    // A pager with no visible area still counts as fully visible when the page has
                    // a video, so 0 becomes 100.
                    if (productScoreLimiter <= 0) {
                        if (activity.isVideoPresent) {
                            productScoreLimiter = 100;
                        }
                    }
                    // The threshold is 55 percent: for example 60 calls onVisible and 40 calls
                    // onHidden.
                    if (productScoreLimiter >= 55) {
                        activity.impressionTracker.onVisible();
                    } else {
                        activity.impressionTracker.onHidden();
                    }
                } catch (Exception e) {
                    activity.impressionTracker.onVisible();
                }
            return;
            case 1:
                EventDispatcher eventDispatcher = (EventDispatcher) renderer;
                // Listeners are called in the list's iteration order, each with no arguments.
                Iterator<EventDispatcher.EventListener2> iterator = eventDispatcher.listeners.iterator();
                while (iterator.hasNext()) {
                    EventDispatcher.EventListener2 logSessioniser = iterator.next();
                    logSessioniser.onEvent();
                }
                return;
            default:
                LogSessioniserExp.c((LogSessioniserExp) renderer);
                return;
        }
    }
}
