/*
 * Connects the video seek bar to the fragment's player: user drags seek the player to the bar's
 * progress, a drag start sends one analytics event, and a drag end does nothing.
 */
package com.zalvilix.purplle.fragment

import android.widget.SeekBar
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.PurplleApplication

internal class SeekBarListener(val obj: BSVideoFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
        // Progress goes straight to seekTo, so the bar's range must use the player's time unit;
        // changes made in code are ignored, so progress updates do not cause a seek.
        if (obj.mediaPlayer != null && fromUser) obj.mediaPlayer?.seekTo(i)
    }

    /**
     * Logs one analytics event per drag start with the position as playbackPosition / 1000, so
     * 65432 gives 65. A missing title is sent as default.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        var videoCategoryName: String = ""
        // A missing type id is sent as an empty string.
        var videoCategoryId: String = obj.videoDetail?.details?.typeId ?: ""

        if (obj.videoDetail?.details?.title != null) {
            videoCategoryName = obj.videoDetail?.details?.title ?: ""
        } else {
            videoCategoryName = "default"
        }

        // Sent as a feature_click event with video_detail as the page type.
        AnalyticsTracker.dispatchEvent(
            PurplleApplication.instance,
            AnalyticsTracker.newRoutedPageEvent(
                "video_detail",
                videoCategoryId,
                PurplleApplication.instance.getString(R.string.video_bar_click), "${obj.playbackPosition / 1000}",
                1,
                "video_detail",
                videoCategoryId,
                videoCategoryName,
                "", null,
                ""
            ), "feature_click"
        )
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
