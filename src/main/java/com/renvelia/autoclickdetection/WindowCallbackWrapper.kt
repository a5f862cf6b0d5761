package com.renvelia.autoclickdetection

import android.view.MotionEvent
import android.view.Window

/** Passes every window event on to [wrapped], recording each touch down in [AutoClickState] first. */
class WindowCallbackWrapper(private val wrapped: Window.Callback) : Window.Callback by wrapped {
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.actionMasked == MotionEvent.ACTION_DOWN) {
            AutoClickState.record(event.x, event.y, event.pressure)
        }
        return wrapped.dispatchTouchEvent(event)
    }
}
