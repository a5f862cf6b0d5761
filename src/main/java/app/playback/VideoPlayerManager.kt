/*
 * A process-wide singleton holds the one ExoPlayer, its cache, bandwidth meter and config. It also
 * keeps the flags and counters that the tracker classes and helper methods write.
 * VideoPlayerHelper.PlayerAccess fills these fields when it builds the player, and addListener and
 * resume then act on that player. Fields are plain vars with no locking, so readers see whatever
 * the last writer stored.
 */
package app.playback

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.PlayerView

@UnstableApi
class VideoPlayerManager private constructor() {

    companion object {
        @Volatile
        private var INSTANCE: VideoPlayerManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists. The
         * second check inside synchronized stops two racing threads from each creating an
         * instance.
         */
        fun getInstance(): VideoPlayerManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: VideoPlayerManager().also { INSTANCE = it }
            }
        }
    }

    @JvmField
    var player: ExoPlayer? = null
    var playerView: PlayerView? = null

    var currentUrl: String? = null
    @JvmField
    var currentTitle: String? = null
    var pausedByUser = false
    /** Set when the gallery scrolls out of view and pauses a playing video. */
    @JvmField
    var pausedWhilePlaying = false
    /**
     * A set, so adding the same listener twice keeps one entry, though addListener still replays
     * state to it each time.
     */
    val listeners = mutableSetOf<PlaybackListener>()
    var bandwidthMeter: DefaultBandwidthMeter? = null
    var cache: SimpleCache? = null

    /**
     * Written by CacheEventTracker and TransferTracker. The two time fields use 0 to mean not yet
     * recorded.
     */
    var cacheReadStarted = false
    var cacheIgnored = false
    var firstTransferTimeMs = 0L
    var firstBytesTimeMs = 0L

    var bufferEvents = 0L
    var seekCount = 0L
    var bytesTransferred = 0L
    var startTimeMs = 0L
    var prepareTimeMs = 0L
    var maxCacheBytes = 100L * 1024 * 1024
    var config = VideoConfig(
        autoPlay = false,
        showController = false,
        maxBufferMs = 2000,
        bufferForPlaybackMs = 250
    )

    /**
     * Replays the player's current state so a late listener starts in step. IDLE sends no state
     * callback, and onPaused comes only when the player is ready with playWhenReady off. A
     * buffering player that will play therefore gets just onBuffering. Without a player, the
     * listener is only registered.
     */
    fun addListener(listener: PlaybackListener) {
        listeners.add(listener)

        player?.let { exoPlayer ->

            // Replay the current state to the new listener
            when (exoPlayer.playbackState) {
                Player.STATE_BUFFERING -> listener.onBuffering()
                Player.STATE_READY -> listener.onReady()
                Player.STATE_ENDED -> listener.onEnded()
            }

            if (exoPlayer.isPlaying) {
                listener.onPlaying()
            } else if (exoPlayer.playbackState == Player.STATE_READY && !exoPlayer.playWhenReady) {
                listener.onPaused()
            }
        }
    }

    fun getPosition(): Long {
        return player?.currentPosition ?: 0
    }

    fun hasPlayer(): Boolean = player != null

    /**
     * Restarts an ended player from 0, prepares an idle one, then asks to play; with no player it
     * does nothing. Each check re-reads playbackState, so the state left by the ended branch
     * decides whether the idle branch also runs.
     */
    fun resume() {
        if (player == null) return

        player!!.apply {
            val state = playbackState

            // If ended → RESTART
            if (playbackState == Player.STATE_ENDED) {
                seekTo(0)
                prepare()
            }

            // If player was idle → prepare()
            if (playbackState == Player.STATE_IDLE) {
                prepare()
            }

            playWhenReady = true
            if (!isPlaying) play()
        }
    }

}
