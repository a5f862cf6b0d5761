/*
 * Pauses the player whenever it reports PLAYING, unless view.u or view.a.e is true; all other
 * states are ignored.
 */
package app.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView
import dl.e_2
import dl.f_2
import youtube.listener.a_2

class PlaybackStateListener(val view: LegacyYouTubePlayerView) :
    a_2() {
    override fun a(youTubePlayer: f_2, state: e_2) {
        if (state == e_2.PLAYING) {
            if (!view.u && !view.a.e) {
                youTubePlayer.pause()
            }
        }
    }
}
