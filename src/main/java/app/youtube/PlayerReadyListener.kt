/*
 * On c, marks the view ready, runs every action queued in view.t, empties the queue, then passes
 * itself to the player's b.
 */
package app.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView
import dl.f_2
import youtube.listener.a_2

class PlayerReadyListener constructor(val view: LegacyYouTubePlayerView) :
    a_2()  {

    override fun c(youTubePlayer: f_2) {
        view.setYouTubePlayerReady(true)
        view.t.forEach { it.a() }
        // Clearing after the loop makes each queued action run exactly once.
        view.t.clear()
        youTubePlayer.b(this)
    }
}
