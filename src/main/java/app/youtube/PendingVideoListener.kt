/*
 * When notified, runs view.e if view.d is false. Otherwise it replays the view's pending video
 * state on the web player and then clears that state's c field.
 */
package app.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView
import dl.d_2
import gl.c_2

class PendingVideoListener(val view: LegacyYouTubePlayerView) :
    c_2.a_2 {

    override fun a() {
        if (!view.d) {
            view.e.invoke()
            return
        }

        val pendingState = view.c
        val youtubePlayer = view.webViewYouTubePlayer.youtubePlayer

        // A null video id returns here, before pendingState.c is cleared.
        val videoId = pendingState.d ?: return

        // Together the branches call c only when both b and a are true, and a otherwise; if c is
        // not HTML_5_PLAYER, no call is made.
        when {
            pendingState.b && pendingState.c == d_2.HTML_5_PLAYER -> {
                if (pendingState.a) {
                    youtubePlayer.c(videoId, pendingState.e)
                } else {
                    youtubePlayer.a(videoId, pendingState.e)
                }
            }

            !pendingState.b && pendingState.c == d_2.HTML_5_PLAYER -> {
                youtubePlayer.a(videoId, pendingState.e)
            }
        }

        // Once c is cleared, a repeated call issues no player call.
        pendingState.c = null
    }
}
