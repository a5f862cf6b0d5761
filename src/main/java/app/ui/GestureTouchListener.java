package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers the touched view and passes the event to the gesture detector.
 */
public final class GestureTouchListener implements View.OnTouchListener {

	public final StoryAdapter gestureHost;

	public GestureTouchListener(StoryAdapter gestureHost) {

		this.gestureHost = gestureHost;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		// Stored before the detector runs, so the host knows which view the gesture came from. The
		// return follows the detector.
		gestureHost.lastTappedView = view;
		return gestureHost.gestureDetector.onTouchEvent(motionEvent);
	}
}
