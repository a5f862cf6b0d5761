/*
 * Claims each single tap-up, so a GestureDetector using it returns true when a tap is released.
 */
package app.notification;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
