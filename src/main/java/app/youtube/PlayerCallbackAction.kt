package app.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView.c
import dl.f_2

/**
 * A function object that, when invoked with a player, passes the stored callback to that player's
 * d method.
 */
class PlayerCallbackAction(val callback: c) : Function1<f_2, Unit> {
    override fun invoke(youTubePlayer: f_2) {
        youTubePlayer.d(callback)
    }
}
