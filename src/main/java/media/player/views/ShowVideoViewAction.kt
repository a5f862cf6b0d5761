package media.player.views

import android.view.View
import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView

/**
 * Shows the loading view of the current holder.
 */
class ShowVideoViewAction(private val receiver: MediaPlayerRecyclerView) : () -> Unit {
    override fun invoke() { with(receiver) {
        // No-op while e is null; a null loadingView is also skipped.
        e?.let {
            it.loadingView?.visibility = View.VISIBLE
        }
    } }
}
