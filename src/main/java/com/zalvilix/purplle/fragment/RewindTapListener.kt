/*
 * Mirrors the fast-forward listener: a double tap on a prepared player seeks back 10000 ms,
 * flashes the rewind icon, resumes progress updates and logs a double-tap-left interaction.
 */
package com.zalvilix.purplle.fragment

import android.view.View
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.PurplleApplication
import app.callbacks.DoubleClickListener

internal class RewindTapListener(val obj: BSVideoFragment) :
    DoubleClickListener() {
    override fun onDoubleClick(v: View) {
        if (obj.mediaPlayer != null && obj.isPrepared) {
            obj.fastBackwardIcon?.let { BSVideoFragment.fadeInView(it) }
            obj.mediaPlayer?.let {
                // The target is not clamped here, so from 4000 ms it is -6000.
                it.seekTo(obj.mediaPlayer!!.currentPosition - 10000)
            }
            obj.startProgressUpdates()

            // A missing title is logged as default.
            var videoCategoryName: String = obj.videoDetail?.details?.title ?: "default"
            obj.trackVideoInteraction(
                PurplleApplication.instance.getString(R.string.double_tap_left),
                "",
                "",
                "1",
                videoCategoryName,
                obj.videoDetail?.details?.typeId
            )
        }
    }
}
