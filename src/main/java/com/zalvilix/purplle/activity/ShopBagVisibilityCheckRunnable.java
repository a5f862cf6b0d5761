/*
 * Checks whether the tracked cart row is on screen and, at most once, fires a timer impression. It
 * fires only when the activity holds a tracked layout and has not yet handled visibility, the
 * tracked position lies within the visible range, and more than 80 percent of the layout shows. It
 * then sets isVisibilityHandled and removes the activity's pre-draw listener, so later runs do
 * nothing.
 */
package com.zalvilix.purplle.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvilix.analytics.AnalyticsTracker;

import app.model2.ProductDetails2;

import java.util.ArrayList;

public final class ShopBagVisibilityCheckRunnable implements Runnable {
    public final ShopBagActivity activity;
    public final LinearLayoutManager layoutManager;

    public ShopBagVisibilityCheckRunnable(ShopBagActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        if (activity.trackedLayoutRef != null && !activity.isVisibilityHandled)
            if (layoutManager.findFirstVisibleItemPosition() <= activity.trackedPosition && layoutManager.findLastVisibleItemPosition() >= activity.trackedPosition)
                if (activity.trackedLayoutRef.get().visiblePercent() > 80) {
                    // Set before dispatching, so a repeated run of this runnable cannot send the
                    // event twice.
                    activity.isVisibilityHandled = true;
                    activity.trackedLayoutRef.get().getViewTreeObserver().removeOnPreDrawListener(activity);
                    ArrayList<String> keyList = new ArrayList<>();
                    keyList.add("timer");
                    ArrayList<String> valList = new ArrayList<>();
                    valList.add(activity.cartSource);
                    ArrayList<String> label = new ArrayList<>();
                    label.add("timer");
                    ArrayList<String> action = new ArrayList<>();
                    action.add("timer");
                    ArrayList<Integer> positionList = new ArrayList<>();
                    positionList.add(0);
                    ProductDetails2 productDetails = AnalyticsTracker.newListingEvent(keyList, valList, label, action, positionList, "cart", activity.cartSource, "", activity.cartXId, "page", 0, null, null);
                    AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), productDetails, "feature_impression");
                }
    }
}
