/*
 * Forwards a drawable's callbacks to its RemoteDrawable owner. Each invalidation bumps
 * owner.invalidateCount and refreshes intrinsicSize from owner.drawable. Scheduling posts
 * runnables to mainHandler and unscheduling removes them, whichever drawable made the call.
 */
package app.ui.drawable

import android.graphics.drawable.Drawable

class DrawableInvalidator(
    private val owner: RemoteDrawable,
) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        owner.invalidateCount.value = owner.invalidateCount.value + 1
        owner.intrinsicSize.value = owner.drawable.size
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        mainHandler.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }

}
