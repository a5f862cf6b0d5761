/*
 * Turns ExoPlayer events into calls on the manager's listeners and keeps some timing and cache
 * flags in the shared VideoPlayerManager up to date. Each callback reads manager.listeners once
 * and calls the matching method on every listener in turn; a null list means nobody is notified.
 * Some callbacks also write manager fields such as cacheIgnored, seekCount, startTimeMs and
 * bufferEvents, which other callbacks then read. When the player becomes ready with autoPlay set
 * in VideoConfig, playback is started from here.
 */
package app.playback

import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

/**
 * Player event listener for playback state changes
 */
class PlaybackListener2(
    val manager: VideoPlayerManager,
    val settings: VideoConfig,
    val player: ExoPlayer
) : Player.Listener {

    /**
     * When playback starts, listeners get onPlaying after the cache flag is checked. When it
     * stops, they get onPaused, unless the manager's player is in STATE_ENDED.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val listeners = manager.listeners

        if (isPlaying) {
            // Calculate statistics
            val bufferEvents = manager.bufferEvents
            val seekCount = manager.seekCount

            if ((bufferEvents > 0 || seekCount > 0) &&
                manager.firstTransferTimeMs > 0 &&
                bufferEvents > 0 &&
                manager.bytesTransferred > 0
            ) {
                val networkSpeedMbps = manager.bytesTransferred / 1048576.0
                val formattedSpeed = String.format("%.2f", networkSpeedMbps)
            }

            // Check cache status
            val cache = manager.cache
            val cacheReadStarted = manager.cacheReadStarted
            val cacheIgnored = manager.cacheIgnored

            // This flag can only go from false to true here. It is set when playback starts while
            // a cache exists but no cache read has begun. Later plays leave it alone because
            // cacheIgnored is already true.
            if (cache != null && !cacheReadStarted && !cacheIgnored) {
                manager.cacheIgnored = true
            }

            // Notify listeners - playing started
            listeners?.forEach { listener ->
                try {
                    // Each call has its own try/catch, so an exception thrown by one listener is
                    // swallowed and the remaining listeners are still notified.
                    listener.onPlaying()
                } catch (e: Exception) {
                    val message = e.message
                    // Callback failed
                }
            }
        } else {
            val playerState = manager.player?.playbackState

            // isPlaying also turns false when playback ends. Player.STATE_ENDED is what
            // onPlaybackStateChanged reports as onEnded, so onPaused is skipped here. A null
            // player counts as a pause.
            if (playerState == Player.STATE_ENDED) {
                // Playback ended
            } else {
                // Notify listeners - paused
                listeners?.forEach { listener ->
                    try {
                        listener.onPaused()
                    } catch (e: Exception) {
                        val message = e.message
                        // Callback failed
                    }
                }
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val listeners = manager.listeners

        when (playbackState) {
            Player.STATE_ENDED -> {
                // Playback completed
                listeners?.forEach { listener ->
                    try {
                        listener.onEnded()
                    } catch (e: Exception) {
                        val message = e.message
                        // Callback failed
                    }
                }
            }

            // Listeners are told the player is ready before any auto-play. So if a listener calls
            // play() itself, player.isPlaying below may already be true and play() is not called
            // again.
            Player.STATE_READY -> {
                // Playback ready
                manager.seekCount = System.currentTimeMillis()

                listeners?.forEach { listener ->
                    try {
                        listener.onReady()
                    } catch (e: Exception) {
                        val message = e.message
                        // Callback failed
                    }
                }

                // Auto-play if enabled
                if (settings.autoPlay && !manager.pausedByUser && (!this.player.isPlaying)) {
                    // Auto-play runs only with autoPlay enabled, manager.pausedByUser false and
                    // the player not already playing. A user pause therefore still holds when the
                    // player returns to READY, for example after buffering.
                    this.player.play()
                }
            }

            Player.STATE_BUFFERING -> {
                // Buffering in progress
                listeners?.forEach { listener ->
                    try {
                        listener.onBuffering()
                    } catch (e: Exception) {
                        val message = e.message
                        // Callback failed
                    }
                }
            }
        }
    }

    /**
     * The PlaybackException is passed unchanged to every listener's onError, with the same
     * per-listener catch.
     */
    override fun onPlayerError(error: PlaybackException) {
        val errorMessage = error.message

        // Notify listeners of error
        manager.listeners?.forEach { listener ->
            try {
                listener.onError(error)
            } catch (e: Exception) {
                val message = e.message
                // Callback failed
            }
        }
    }

    override fun onRenderedFirstFrame() {
        super<Player.Listener>.onRenderedFirstFrame()

        // Record when the first frame was rendered
        val currentTime = System.currentTimeMillis()
        // The render time is written to startTimeMs before listeners are notified, so a listener
        // that reads manager.startTimeMs in onFirstFrameRendered sees the new value.
        manager.startTimeMs = currentTime
        val startTime = manager.startTimeMs
        val prepareTime = manager.prepareTimeMs

        // Notify listeners
        manager.listeners?.forEach { listener ->
            try {
                listener.onFirstFrameRendered()
            } catch (e: Exception) {
                val message = e.message
                // Callback failed
            }
        }
    }

    /**
     * Only groups of type C.TRACK_TYPE_VIDEO are walked. Within each one, only the selected track
     * indices have their Format read, and audio and text groups are skipped.
     */
    override fun onTracksChanged(tracks: Tracks) {
        val trackGroups = tracks.groups

        // Process video track information
        trackGroups.filter { it.type == C.TRACK_TYPE_VIDEO }.forEach { group ->
            val trackCount = group.length

            for (index in 0 until trackCount) {
                if (group.isTrackSelected(index)) {
                    val trackFormat = group.getTrackFormat(index)
                }
            }
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val currentBufferEvents = manager.bufferEvents

        // bufferEvents is written only while it is still 0. The first size change stores the
        // current wall-clock time, and later size changes leave that value as it is.
        if (currentBufferEvents == 0L) {
            manager.bufferEvents = System.currentTimeMillis()

            val videoInfo = manager.bufferEvents
            val currentTime = manager.firstTransferTimeMs
            val someFlag = manager.seekCount
            val anotherFlag = manager.firstBytesTimeMs
        }
    }
}
