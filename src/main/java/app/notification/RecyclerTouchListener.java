/*
 * Turns taps on a RecyclerView into item clicks. A GestureDetector fed from onInterceptTouchEvent
 * recognises a completed single tap through TapGestureListener. The row under the finger is then
 * searched downward for the deepest visible view containing the tap. That view and the row's
 * adapter position go to the NotificationClickListener, and the event is never intercepted.
 */
package app.notification;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.activity.NotificationActivity;
import com.zalvilix.purplle.activity.NotificationClickListener;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        public final NotificationClickListener itemClickListener;
        public final GestureDetector gestureDetector;


        public RecyclerTouchListener(NotificationActivity context, NotificationClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            gestureDetector = new GestureDetector(context, new TapGestureListener());
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // When no row lies under the event, short-circuiting means the detector never sees
            // that event.
            if (childView != null && gestureDetector.onTouchEvent(e)) {
                int position = rv.getChildPosition(childView);
                float x = e.getX(), y = e.getY();
                View target = childView;
                // Descend to the deepest visible child under the tap
                while (childView instanceof ViewGroup && target != null) {
                    // Each level converts the point into the current group's coordinates; a tap at
                    // x 150 in a row at left 0 over a child at left 100 becomes x 50 inside that
                    // child on the next pass.
                    x -= childView.getLeft();
                    y -= childView.getTop();
                    ViewGroup vg = (ViewGroup) childView;
                    int i = vg.getChildCount() - 1;
                    target = null;
                    // Children are scanned from last to first because later children draw on top;
                    // gone children are skipped.
                    for (; i >= 0; i--) {
                        View child = vg.getChildAt(i);
                        if (child.getVisibility() == View.GONE)
                            continue;
                        float translationX = ViewCompat.getTranslationX(child);
                        float translationY = ViewCompat.getTranslationY(child);
                        if (x >= child.getLeft() + translationX && x <= child.getRight() + translationX
                                && y >= child.getTop() + translationY
                                && y <= child.getBottom() + translationY) {
                            target = child;
                            break;
                        }
                    }
                    // The loop stops at a non-group view, or when no child of the group contains
                    // the point, leaving childView at the deepest hit.
                    if (target != null) {
                        childView = target;
                    }
                }
                itemClickListener.onItemClick(childView, position,null);
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }


    }
