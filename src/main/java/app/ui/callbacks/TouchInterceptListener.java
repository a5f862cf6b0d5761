/*
 * Item touch listener that asks the RecyclerView's parent not to intercept touches on each move
 * event, and never consumes an event itself.
 */
package app.ui.callbacks;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stops the parent from intercepting move events so the RecyclerView keeps scrolling.
 */
public final class TouchInterceptListener implements RecyclerView.OnItemTouchListener {

    public TouchInterceptListener() {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Only ACTION_MOVE sends the request; down and up events pass through unchanged.
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            rv.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves events to the RecyclerView's own handling, so onTouchEvent here
        // is never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }
}
