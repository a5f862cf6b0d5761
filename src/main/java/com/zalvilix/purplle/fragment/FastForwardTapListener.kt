/*
 * On a double tap, when the player exists and is prepared, it skips the video ahead 10000 ms,
 * flashes the fast-forward icon, restarts progress updates and logs a double-tap-right interaction
 * with the video's title and type id.
 */
package com.zalvilix.purplle.fragment

import android.view.View
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.PurplleApplication
import app.callbacks.DoubleClickListener

internal class FastForwardTapListener(val obj: BSVideoFragment) :
    DoubleClickListener() {
    override fun onDoubleClick(v: View) {
        if (obj.mediaPlayer != null && obj.isPrepared) {
            obj.fastForwardIcon?.let { BSVideoFragment.fadeInView(it) }
            obj.mediaPlayer?.let {
                // From 20000 ms this seeks to 30000 ms; no upper bound is applied here.
                it.seekTo(obj.mediaPlayer!!.currentPosition + 10000)
            }
            obj.startProgressUpdates()

            // A missing title is logged as default.
            var videoCategoryName: String = "default"
            if (obj.videoDetail?.details?.title != null) {
                videoCategoryName = obj.videoDetail?.details?.title ?: "default"
            }
            var videoCategoryName1 = obj.videoDetail?.details?.typeId
            obj.trackVideoInteraction(
                PurplleApplication.instance.getString(R.string.double_tap_right),
                "",
                "",
                "1",
                videoCategoryName,
                videoCategoryName1
            )
        }
    }
}
