package com.zalvilix.purplle.activity

import androidx.media3.common.Player
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.PurplleApplication
import app.playback.VideoPlayerManager
import app.playback.VideoPreview

/**
 * Runnable shared by two call sites, chosen by [kind]: 0 reports an unconsumed Google
 * deferred deep link for a [MainActivity]; any other value restores the thumbnail of
 * a [VideoPreview].
 */
internal class DispatchRunnable(
    private val kind: Int,
    private val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // A fetched Google deferred deep link has not been consumed yet.
                val ddlLink = PurplleApplication.instance.deepLinkUrl
                if (ddlLink != null && !ddlLink.isEmpty() && !activity.isTooltipShown) {
                    try {
                        val application = PurplleApplication.instance
                        val requestTime = application.deepLinkFetchStart
                        val responseTime = application.deepLinkFetchEnd
                        val timeToDdl = if (requestTime != null && responseTime != null) {
                            (responseTime - requestTime).toString()
                        } else {
                            "0"
                        }
                        AnalyticsTracker.trackShopHomeInteraction(
                            activity.applicationContext,
                            activity.getString(R.string.google_ddl),
                            activity.getString(R.string.fetched),
                            PurplleApplication.instance.deepLinkUrl,
                            "not_consumed",
                            timeToDdl,
                        )
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                // Shows the thumbnail again unless the preview is fading out or a player
                // for it is still playing or ready.
                val preview = target as VideoPreview
                try {
                    if (preview.isFadingOut) return
                    val session = preview.session
                    val player = session.player
                    if ((player != null && player.isPlaying) || (player != null && player.playbackState == Player.STATE_READY)) {
                        return
                    }
                    val url = preview.mediaUrl
                    val manager = VideoPlayerManager.getInstance()
                    if (manager.hasPlayer() && url.isNotEmpty() && manager.currentUrl == url) {
                        val snapshot = manager.player
                        if (snapshot != null && snapshot.playbackState == Player.STATE_READY) {
                            return
                        }
                    }
                    preview.showThumbnailImage()
                } catch (e: Exception) {
                }
            }
        }
    }
}
