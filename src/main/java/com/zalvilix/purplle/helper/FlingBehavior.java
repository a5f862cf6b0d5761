/*
 * A nested-scrolling behavior for an AppBarLayout that decides whether a fling coming from a
 * RecyclerView counts as consumed. For each list it adds a ScrollDistanceListener the first time
 * that list flings, stores the listener in scrollListeners keyed by the view, and from then on
 * sums the vertical scroll deltas. A fling is reported as consumed only while that sum is
 * positive. For any other target, the caller's consumed flag is returned unchanged. The
 * Context/AttributeSet constructor lets the behavior be declared from layout XML.
 */
package com.zalvilix.purplle.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * AppBarLayout behavior that decides nested flings from a RecyclerView by the vertical distance the list has
 * been scrolled.
 */
public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Implementation of scroll listener which actually listens to holding content.
     */
    public static final class ScrollDistanceListener extends RecyclerView.OnScrollListener {

        /**
         * Scrolled distance in vertical direction
         */
        public int distance;

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dy is positive toward the end of the list, so the sum drops back to 0 when the list
            // returns to where tracking began. For example, +300 and then -300 gives 0.
            distance += dy;
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // NOP
        }

    }

    /**
     * Map of preserved scroll listeners
     */
    public final HashMap scrollListeners = new HashMap();

    public FlingBehavior() {
        // NOP
    }

    @Override
    public final boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {
        FlingBehavior.ScrollDistanceListener listener;
        if (target instanceof RecyclerView) {
            RecyclerView rec = (RecyclerView) target;

            // Only the first fling on a list adds listeners. Scrolls made before that are never
            // counted in distance.
            if (scrollListeners.get(rec) == null) {
                FlingBehavior.ScrollDistanceListener newListener = new FlingBehavior.ScrollDistanceListener();

                // References are created but not stored
                new WeakReference(coordinatorLayout);
                new WeakReference(abl);
                new WeakReference(this);

                scrollListeners.put(rec, newListener);
                rec.addOnScrollListener(newListener);
                // On detach the entry is removed from the map, and on reattach the same listener
                // is stored again with its accumulated distance intact.
                rec.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        scrollListeners.put(v, newListener);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        scrollListeners.remove(v);
                    }
                });

            }

            listener = (FlingBehavior.ScrollDistanceListener) scrollListeners.get(rec);

            // This value is returned to the CoordinatorLayout as the consumed result of the fling.
            return listener.distance > 0;
        }

        return consumed;
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
