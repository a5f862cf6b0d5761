/*
 * A singleton b_2 whose a and b methods both do nothing, so every call is ignored.
 */
package app.youtube

import android.view.View
import app.bankdetails.FullscreenCallback
import youtube.listener.b_2

object NoOpFullscreenListener : b_2 {
    override fun a() {}
    override fun b(view: View, callback: FullscreenCallback) {}
}
