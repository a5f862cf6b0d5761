/*
 * Callbacks for player state changes; the manager replays the current state whenever one
 * registers.
 */
package app.playback

import androidx.media3.common.PlaybackException

interface PlaybackListener {
    fun onFirstFrameRendered()
    fun onPlaying()
    fun onPaused()
    fun onEnded()
    fun onError(error: PlaybackException)
    fun onBuffering()
    fun onReady()
}
