/*
 * Connects an AbsListView's scroll state to a SwipeDismissTouchListener, so scrolling ends a
 * pending swipe dismissal.
 */
package app.notification;

import android.widget.AbsListView;

public final class SwipeScrollListener implements AbsListView.OnScrollListener {

    public final SwipeDismissTouchListener touchListener;

    public SwipeScrollListener(SwipeDismissTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        SwipeDismissTouchListener touchListener = this.touchListener;
        // Every state change, including the return to idle, finishes the pending row.
        touchListener.finishPendingDismiss();
        // Swiping is blocked while the list is being scrolled by touch
        touchListener.blocked = i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
    }
}
