/*
 * Tracks one touch gesture at a time on rows of the RecyclerView in recyclerHolder. ACTION_DOWN
 * finds the row, ACTION_MOVE drags its front view (or its back view if already swiped) once
 * movement is clearly horizontal, and ACTION_UP either slides the view off screen or snaps it
 * back. A row slid off becomes the single pending dismiss showing its back view. Swiping another
 * row or calling finishPendingDismiss collapses it through HeightUpdateListener and
 * DismissAnimatorListener. Gesture fields are reset after each UP or CANCEL.
 */
package app.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.zalvilix.purplle.activity.NotificationItemFilter;

/**
 * A {@link View.OnTouchListener} that makes list items dismissable by swiping them sideways.
 * A swiped item shows its back view and is removed once another item is swiped or the
 * pending dismiss is finished.
 */
public final class SwipeDismissTouchListener<SomeCollectionView> implements View.OnTouchListener {

    /**
     * Adapter position of the row under the current gesture; INVALID_POSITION between gestures.
     */
    public int                pendingPosition;
    /**
     * The one row slid off and waiting to collapse; null when nothing is pending.
     */
    public PendingDismiss     pendingDismiss;
    public SwipeItem          item;
    public float              downX;


    public          float         downY;

    /**
     * Fling bounds are in pixels per second, the unit that computeCurrentVelocity(1000) produces
     * in ACTION_UP; touchSlop is in pixels.
     */
    public int minFlingVelocity,maxFlingVelocity,touchSlop;

    public VelocityTracker velocityTracker;
    /**
     * Signed slop taken when swiping starts and subtracted from the drag, so the view starts
     * moving from 0 instead of jumping by the slop.
     */
    public int             swipeOffset;

    public long animationDuration;

    public int viewWidth;
    public NotificationListHolder recyclerHolder;

    public NotificationItemFilter adapterCallback;
    // Transient properties
    public boolean blocked;
    /**
     * Only a pending item that is actually swiped is collapsed. The field is cleared before
     * animating, so later calls and new swipes see nothing pending. The height animates from its
     * current value down to 1; HeightUpdateListener applies each step, and DismissAnimatorListener
     * deletes the row and resets it at the end.
     */
    public void finishPendingDismiss() {
        // Check if there pending dismiss
        PendingDismiss pendingDismiss = this.pendingDismiss;
        if (pendingDismiss == null || !pendingDismiss.item.swiped)
            return;
        this.pendingDismiss = null;
        final ViewGroup.LayoutParams lp = pendingDismiss.item.parent.getLayoutParams();
        final int originalHeight = pendingDismiss.item.parent.getHeight();


        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);
        animator.addListener(new DismissAnimatorListener(this, pendingDismiss, lp, originalHeight));
        animator.addUpdateListener(new HeightUpdateListener(lp, pendingDismiss));
        animator.start();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A width below 2 counts as not yet measured, so it is read again from the RecyclerView on
        // each event until layout gives a real width.
        if (viewWidth < 2) {
            viewWidth = recyclerHolder.recyclerView.getWidth();
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (blocked)
                    return false;

                // Raw screen coordinates minus the RecyclerView's screen position give a point in
                // its own coordinates, the same space getHitRect uses for its children.
                Rect rect = new Rect();
                int childCount = recyclerHolder.recyclerView.getChildCount();
                int[] listViewCoordinates = new int[2];
                recyclerHolder.recyclerView.getLocationOnScreen(listViewCoordinates);
                int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                int y = (int) motionEvent.getRawY() - listViewCoordinates[1];

                for (int i = 0; i < childCount; i++) {
                    View child = recyclerHolder.recyclerView.getChildAt(i);

                    child.getHitRect(rect);

                    if (rect.contains(x, y)) {
                        boolean swipeState = false;
                        PendingDismiss pendingDismiss = this.pendingDismiss;
                        if (pendingDismiss != null) {
                            // Touching the pending row again carries over its swiped state, so the
                            // drag then moves the back view instead of the front.
                            if (pendingDismiss.position == recyclerHolder.recyclerView.getChildPosition(child)) {
                                if (this.pendingDismiss.item.swiped) {
                                    swipeState = true;
                                }
                            }
                        }
                        // Each row must be a ViewGroup whose child 0 is the front view and child 1
                        // the back view.
                        item = new SwipeItem((ViewGroup) child);
                        item.swiped = swipeState;
                        break;
                    }
                }

                if (item != null) {
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    pendingPosition = recyclerHolder.recyclerView.getChildPosition(item.parent);
                    // Rows the filter rejects drop the item and get no VelocityTracker, so MOVE,
                    // UP and CANCEL ignore the rest of the gesture.
                    boolean allowSwipe = adapterCallback.isSelectableItem(pendingPosition);
                    if (allowSwipe) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionEvent);
                    } else {
                        item = null;
                    }

                }
                // Returning false leaves the down event to the RecyclerView for scrolling and
                // clicks.
                return false;
            }

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker == null)
                    break;

                // A row that was being dragged animates back to its resting place; the gesture
                // fields are then reset as after UP.
                if (item != null && swiping) {
                    // cancel
                    (item.swiped ? item.backView : item.frontView).animate().translationX(0).alpha(1).setDuration(animationDuration).setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                item = null;
                downX = 0;
                downY = 0;
                pendingPosition = ListView.INVALID_POSITION;
                swiping = false;
                break;

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null)
                    break;

                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // A drag past half the width dismisses in the drag's direction; with viewWidth
                // 1080 the threshold is 540, so a deltaX of -600 dismisses to the left.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // A fling is considered only while swiping, with horizontal speed inside the
                    // bounds and above the vertical speed; its own direction decides the side.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // Without a dismiss, or with no valid position, the active view animates back to
                // translation 0 and full opacity.
                if (dismiss && pendingPosition != ListView.INVALID_POSITION) {
                    // dismiss
                    final SwipeItem item = this.item;
                    // The active view slides a full width off screen while fading. pos is captured
                    // because the fields are reset before the animation ends.
                    final int pos = pendingPosition;
                    (item.swiped ? item.backView : item.frontView).animate().translationX(dismissRight ? viewWidth : -viewWidth).alpha(0).setDuration(animationDuration).setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The pending item is read when the animation ends, not when
                                    // the swipe began.
                                    PendingDismiss pendingDismiss = SwipeDismissTouchListener.this.pendingDismiss;
                                    if (pendingDismiss != null) {
                                        // Whether another item than the pending one was swiped
                                        int mask = pendingDismiss.position == pos ? 0 : 1;
                                        // Shift the position down if the pending item lies above it
                                        int position = pendingDismiss.position;
                                        // After the pending row is removed, rows below it move up
                                        // one. A pending row at 2 and a new swipe at 5 leave the
                                        // new one at 4; a new swipe at 1 stays at 1.
                                        int pos2 = pos < position ? pos : pos - 1;
                                        // The earlier pending item is collapsed first; if it was
                                        // this same row, re-swiping its back view just finishes it
                                        // and nothing new becomes pending.
                                        finishPendingDismiss();
                                        if (mask != 0) {
                                            // Create a new PendingDismiss
                                            PendingDismiss pd = new PendingDismiss();
                                            item.swiped = true;
                                            item.backView.setVisibility(View.VISIBLE);
                                            pd.position = pos2;
                                            pd.item = item;
                                            SwipeDismissTouchListener.this.pendingDismiss = pd;
                                        }
                                    } else {
                                        // With nothing pending, the swiped row shows its back view
                                        // and becomes pending at its own position.
                                        item.swiped = true;
                                        item.backView.setVisibility(View.VISIBLE);
                                        // Create pending dismiss
                                        PendingDismiss pd = new PendingDismiss();
                                        pd.position = pos;
                                        pd.item = item;
                                        SwipeDismissTouchListener.this.pendingDismiss = pd;
                                    }
                                }
                            });
                } else {
                    // cancel
                    (item.swiped ? item.backView : item.frontView).animate().translationX(0).alpha(1).setDuration(animationDuration).setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                item = null;
                downX = 0;
                downY = 0;
                pendingPosition = ListView.INVALID_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }
                if (blocked)
                    break;
                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;

                // A swipe starts once horizontal travel passes the slop and vertical travel is
                // under half of it; slop 16, deltaX 40 and deltaY 15 qualify because 15 < 20.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipeOffset = (deltaX > 0 ? touchSlop : -touchSlop);

                    // Cancel the list's touch (un-highlighting the item)
                    recyclerHolder.recyclerView.requestDisallowInterceptTouchEvent(true);
                    final MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                                    (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    );
                    recyclerHolder.recyclerView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();

                }
                // While swiping, the active view follows the finger minus the slop offset; deltaX
                // 40 with offset 16 places it at 24, and the event is consumed.
                if (swiping) {
                    ((item.swiped ? item.backView : item.frontView))
                            .setTranslationX(deltaX - swipeOffset);
                    return true;
                }
                break;
            }
        }
        return false;
    }

/**
 * True once the current gesture has passed the swipe test in ACTION_MOVE; dismissal in ACTION_UP
 * requires it.
 */
public boolean swiping;



    public final class SwipeItem {

        public SwipeItem(ViewGroup parent) {
            this.parent = parent;
            this.frontView = parent.getChildAt(0);
            this.backView = parent.getChildAt(1);
            this.swiped = false;
        }



        // Front view is added first
        public final View frontView;
        public final View backView;
        public final ViewGroup parent;
        public boolean swiped;
    }
    /**
     * Sorting is by descending position because compareTo returns other minus this, so positions 3
     * and 7 order as 7 then 3.
     */
    public final class PendingDismiss implements Comparable<PendingDismiss> {
        public int position;
        public SwipeItem item;

        @Override
        public int compareTo(@NonNull PendingDismiss other) {
            return other.position - position;
        }
    }



}
