/*
 * Declares callbacks for a load event and for a ready view with fullscreen handling.
 */
package youtube.listener

import android.view.View
import app.bankdetails.FullscreenCallback

interface ViewEventListener {
    fun onLoad()
    fun onViewReady(view: View, fullscreenCallback: FullscreenCallback)
}
