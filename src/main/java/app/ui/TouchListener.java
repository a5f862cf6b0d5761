/*
 * Records the touched view as the owning StoryAdapter's lastTappedView, then passes the event to
 * its gestureDetector. It returns whether the detector consumed the event.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    public final StoryAdapter owner;

    public TouchListener(StoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        StoryAdapter owner = this.owner;
        owner.lastTappedView = v;
        return owner.gestureDetector.onTouchEvent(event);
    }
}
