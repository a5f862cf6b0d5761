package media.player.views

import android.view.View
import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView

/**
 * Shows the thumbnail and icon of the current holder and hides its loading view.
 */
class ShowThumbnailAction(private val receiver: MediaPlayerRecyclerView) : () -> Unit {
    override fun invoke() { with(receiver) {
        // No-op while e is null. thumbnailView is always set, while absent icon and loading views
        // are skipped.
        e?.let {
            it.thumbnailView.visibility = View.VISIBLE
            it.iconView?.visibility = View.VISIBLE
            it.loadingView?.visibility = View.GONE
        }
    } }
}
