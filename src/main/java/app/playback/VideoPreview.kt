package app.playback

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.PurplleApplication

/**
 * Cross-fades a thumbnail and a player view that shows the single shared player from
 * VideoPlayerManager. This class never releases that player; it only binds and unbinds its own
 * view.
 */
@UnstableApi
class VideoPreview(
    private val playerView: PlayerView,
    private val thumbnailView: ImageView,
    val mediaUrl: String,
    private val thumbnailBitmap: Bitmap?,
    private val startDelayMs: Long,
    private val cacheKey: String?,
    private val cachedOnly: Boolean
) : PlaybackListener {

    val session: VideoPlayerManager = VideoPlayerManager.getInstance()
    private var showThumbnail = true
    var isPlaybackStarted = false
    var isFadingOut = false
    private var pendingHideTask: Runnable? = null
    private val fadeOutTask = Runnable { fadeOutThumbnail() }
    private var fadeDurationMs: Long = 1000L
    @JvmField
    var lastShownAt = 0L
    private var fadeAllowed = true
    private val hideDelayMs = 180L
    val createdAt = System.currentTimeMillis()

    init {
        val listeners = session.listeners

        val existingPlayer = session.player
        if (existingPlayer != null) {

            // Unbind the previously bound view first, so the shared player feeds this view only.
            if (session.playerView != null && session.playerView != playerView) {
                session.playerView?.player = null
            }

            playerView.useController = false
            playerView.useArtwork = false
            playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
            try {
                playerView.setShutterBackgroundColor(Color.TRANSPARENT)
                playerView.setKeepContentOnPlayerReset(true)
            } catch (e: Exception) { }

            // Rebind only when the player differs, to avoid detaching and reattaching the same
            // player.
            if (playerView.player != existingPlayer) {
                playerView.player = existingPlayer
            }
            session.playerView = playerView
        }


        // Decide what to show: if the session player is ready with this media show video; otherwise show thumbnail
        val shouldShowVideo = if (cachedOnly) {

            // cachedOnly always shows the video at once and skips the thumbnail phase.
            true
        } else {
            val s = VideoPlayerManager.getInstance()
            // Video shows at once only when the session player is already READY on this exact url.
            // An empty url never counts as a match.
            s.hasPlayer() && mediaUrl.isNotEmpty() && s.currentUrl == mediaUrl && (s.player?.playbackState == Player.STATE_READY)
        }

        if (shouldShowVideo) {

            playerView.alpha = 1f
            playerView.visibility = View.VISIBLE
        } else {
            // Immediate internal state to avoid flash
            playerView.alpha = 0f
            // INVISIBLE rather than GONE keeps the view's layout space, so it can fade in later
            // without a relayout.
            playerView.visibility = View.INVISIBLE
        }

        // Make controls less obtrusive - show only when user interacts
        try {
            playerView.controllerShowTimeoutMs = 1500
            playerView.setShutterBackgroundColor(Color.TRANSPARENT)
            playerView.setKeepContentOnPlayerReset(true)
        } catch (e: Exception) { }

        // Bring thumbnail to front only if showing thumbnail, otherwise player will cover it
        if (!shouldShowVideo) thumbnailView.bringToFront()

        // Register this listener
        session.addListener(this)

        // Resolve initial state from the cache registry
        val initialState = if (cacheKey != null) CacheRegistry.getInstance().get(cacheKey, mediaUrl) else CacheRegistry.getInstance().cache[mediaUrl]
        // A null cached state counts as not paused by the user.
        val notUserPaused = initialState == null || !initialState.isUserPaused
        // The thumbnail phase needs both a positive delay and no user pause. A startDelayMs of 0
        // skips it.
        showThumbnail = startDelayMs > 0L && notUserPaused

        if (!showThumbnail && notUserPaused) {
            try { pendingHideTask?.let { thumbnailView.removeCallbacks(it) } } catch (e: Exception) {}
            thumbnailView.visibility = View.GONE
            thumbnailView.alpha = 0f
            // Reveals the player after hideDelayMs (180 ms). onFirstFrameRendered, onPlaying and
            // release cancel this task.
            pendingHideTask = Runnable {
                playerView.alpha = 1f
                playerView.visibility = View.VISIBLE
            }
            thumbnailView.postDelayed(pendingHideTask!!, hideDelayMs)
        } else {
            showThumbnailImage()
        }

        // Keep the player paused while the thumbnail is shown
        if (showThumbnail) {
            try {
                val p = session.player
                p?.playWhenReady = false
            } catch (e: Exception) {
                e.message
            }
        }

        // Decide on paused state from the cached state
        val shouldStartPaused = (initialState != null && initialState.isUserPaused) || showThumbnail

        // Track prepare start time
        val prepareTs = System.currentTimeMillis()
        session.prepareTimeMs = prepareTs

        val p = session.player
        if (p != null) {

            // If player already prepared for this url, only update pause state and ensure view attached
            if (session.currentUrl == mediaUrl &&
                (cacheKey == null || session.currentTitle == cacheKey)) {
                if (cacheKey != null) {
                    session.currentTitle = cacheKey
                }
                if (shouldStartPaused) {
                    if (p.playWhenReady) p.playWhenReady = false
                } else {
                    if (!p.playWhenReady) p.playWhenReady = true
                }


                if (session.playerView != null && session.playerView!!.player != p) {
                    session.playerView!!.player = p
                }


                // Replay the current playback state to the listeners
                val state = p.playbackState
                // Replays the current state to every listener, including this one added above,
                // since no new state event arrives for a reused source. Each call is wrapped so
                // one failing listener doesn't stop the rest.
                when (state) {
                    Player.STATE_READY -> listeners?.forEach {
                        try { it.onReady() } catch (e: Exception) { e.message }
                    }
                    Player.STATE_BUFFERING -> {
                        listeners?.forEach {
                            try { it.onBuffering() } catch (e: Exception) { e.message }
                        }
                    }
                    Player.STATE_ENDED -> listeners?.forEach {
                        try { it.onEnded() } catch (e: Exception) { e.message }
                    }
                    Player.STATE_IDLE -> {
                        // If player is idle, prepare it
                        p.prepare()
                    }
                }

            } else {
                // Move prepare to current player without recreating it
                val prevUrl = session.currentUrl
                val prevTitle = session.currentTitle

                // Saves the outgoing item's position, paused flag and muted flag under its old
                // title and url. It saves only when both are known.
                if (prevUrl != null && prevTitle != null) {
                    val ps = VideoPlaybackState(
                        p.currentPosition,
                        !p.playWhenReady,
                        p.volume == 0f
                    )
                    // Save using the CURRENT (old) session identifiers.
                    CacheRegistry.getInstance().cache[CacheRegistry.buildKey(prevTitle, prevUrl)] = ps

                }
                // Update session tracking
                session.currentUrl = mediaUrl
                session.currentTitle = cacheKey

                // Reset per-prepare metrics for new source
                session.cacheReadStarted = false
                session.cacheIgnored = false
                session.firstTransferTimeMs = 0L
                session.firstBytesTimeMs = 0L
                session.bufferEvents = 0L
                session.seekCount = 0L
                session.bytesTransferred = 0L

                // Always recreate player media when source changes to ensure fresh data
                val newItem = MediaItem.fromUri(mediaUrl)

                p.setMediaItem(newItem)

                // Restore cached position and state, if any
                val oldState = if (cacheKey != null) CacheRegistry.getInstance().get(cacheKey, mediaUrl) else CacheRegistry.getInstance().cache[mediaUrl]
                if (oldState != null) {
                    // A position of 0 or less skips the seek and starts at the beginning.
                    if (oldState.positionMs > 0) p.seekTo(oldState.positionMs)
                    p.volume = if (oldState.isMuted) 0f else 1f
                    // shouldStartPaused overrides the saved state; otherwise the saved user pause
                    // decides.
                    if (shouldStartPaused) p.playWhenReady = false
                    else if (oldState.isUserPaused) p.playWhenReady = false
                    else p.playWhenReady = true
                } else {

                    // A media with no saved state starts muted.
                    p.volume = 0f
                    if (shouldStartPaused) p.playWhenReady = false
                    else p.playWhenReady = true
                }


                if (session.playerView != null && session.playerView!!.player != p) {
                    session.playerView!!.player = p
                }
                p.prepare()
                // Only seek to 0 when we intend to play from start
                if (p.playWhenReady && p.playbackState == Player.STATE_ENDED) {
                    p.seekTo(0L)
                }

                val df = session.cache
                if (df != null) {
                    try {
                        val totalUsed = df.cacheSpace
                        val usedMb = totalUsed / (1024 * 1024)
                        val capMb = session.maxCacheBytes / (1024 * 1024)
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
        }


        // Start fade out after showing for the configured delay
        if (session.player?.isPlaying == true) {
            // Only allow fade-out when this media is the active session player; always when cachedOnly
            val canFade = if (cachedOnly) {
                true
            } else {
                val s = VideoPlayerManager.getInstance()
                s.hasPlayer() && mediaUrl.isNotEmpty() && s.currentUrl == mediaUrl && s.player?.playbackState == Player.STATE_READY
            }
            if (canFade) {
                fadeOutAfterDelay()
            }
        }
    }

    /**
     * Cancels the delayed reveal so the cross-fade below controls both views. The fade runs on the
     * next main-loop pass.
     */
    override fun onFirstFrameRendered() {
        // Remove any pending hide so we can fade properly
        try {
            pendingHideTask?.let { thumbnailView.removeCallbacks(it) }
            pendingHideTask = null
        } catch (e: Exception) {}

        // Fade just after the render frame would otherwise present
        thumbnailView.post {
            fadeOutThumbnail()
        }
    }

    override fun onBuffering() {
        // Only fade to thumbnail if fade-out hasn't happened yet; skip when cachedOnly
        if (fadeAllowed && !cachedOnly) {
            val s = VideoPlayerManager.getInstance()
            val currentUrl = if (s.hasPlayer()) s.currentUrl else null
            val currentTitle = if (s.hasPlayer()) s.currentTitle else null
            if (currentUrl != mediaUrl || currentTitle != cacheKey) {
                fadeToThumbnail()
            }
        }
    }

    override fun onReady() {
        val now = System.currentTimeMillis()
        if (showThumbnail && !isPlaybackStarted && !isFadingOut) {
            // Waits out the rest of the thumbnail delay. For example, startDelayMs 2000 with the
            // thumbnail shown 1500 ms ago gives a fade in 500 ms; negative values clamp to 0.
            val elapsed = now - lastShownAt
            var remaining = startDelayMs - elapsed
            if (remaining < 0) remaining = 0
            thumbnailView.postDelayed(fadeOutTask, remaining)
        } else if (!showThumbnail && !isFadingOut) {
            fadeOutAfterDelay()
        }
    }

    override fun onPlaying() {
        // Cancel any pending hide; if playback truly started, hide after delay
        try {
            pendingHideTask?.let { thumbnailView.removeCallbacks(it) }
            pendingHideTask = null
        } catch (e: Exception) {}
        // Before any fade is requested, a non-cachedOnly preview waits for READY. Once fadeAllowed
        // is false, it fades directly.
        if (fadeAllowed && !cachedOnly) {
            val isReady = session.player?.playbackState == Player.STATE_READY

            if (!isReady) return
        }
        fadeOutAfterDelay()
    }

    override fun onPaused() {
        // Show the player view and hide the thumbnail immediately
        playerView.alpha = 1f
        playerView.visibility = View.VISIBLE

        thumbnailView.animate().cancel()
        thumbnailView.visibility = View.GONE
        thumbnailView.alpha = 0f

        try { playerView.showController() } catch (e: Exception) { }
    }

    override fun onEnded() {
        // Ensure player stays visible at end of media and thumbnail hidden immediately
        playerView.alpha = 1f
        playerView.visibility = View.VISIBLE

        // Hide the thumbnail immediately at end
        thumbnailView.animate().cancel()
        thumbnailView.visibility = View.GONE
        thumbnailView.alpha = 0f

        try { playerView.showController() } catch (e: Exception) { }
    }

    override fun onError(error: PlaybackException) {
        error.message

        // When playback error occurs, show the thumbnail so the user sees something
        fadeToThumbnail()
    }

    /**
     * Unbinds only if the session still points at this preview's view, so a newer preview's
     * binding survives.
     */
    fun release() {
        // Cancel thumbnail animations and fade-outs to avoid leaving views temporarily hidden
        thumbnailView.animate().cancel()
        playerView.animate().cancel()

        // Remove pending hide task
        try {
            thumbnailView.removeCallbacks(fadeOutTask)
            pendingHideTask?.let { thumbnailView.removeCallbacks(it) }
            pendingHideTask = null
        } catch (e: Exception) { }

        // Unregister from manager only
        session.listeners?.remove(this)
        // Detach player view to avoid touching a potentially released player
        if (session.playerView == playerView) {
            session.playerView?.player = null
            session.playerView = null
        }
        // Don't release player - it's shared
    }

    fun fadeOutAfterDelay() {
        // Repeat calls are no-ops once a fade-out has started. Clearing fadeAllowed stops
        // onBuffering from fading back to the thumbnail.
        if (isFadingOut) return
        fadeAllowed = false
        val now = System.currentTimeMillis()
        val elapsed = now - lastShownAt
        // For example, startDelayMs 1200 and a thumbnail shown 400 ms ago delays the fade by 800
        // ms. If the thumbnail was never shown, lastShownAt is 0 and the fade is immediate.
        if (elapsed < startDelayMs) {
            thumbnailView.postDelayed(fadeOutTask, startDelayMs - elapsed)
        } else {
            fadeOutThumbnail()
        }
    }

    /**
     * Shows the thumbnail only when the session holds other media and cachedOnly is off; otherwise
     * it hides the thumbnail. A null or recycled bitmap falls back to the placeholder, and a white
     * background is used if that fails. lastShownAt starts the delay clock.
     */
    fun showThumbnailImage() {
        // Show the thumbnail only if this media is not the one currently in the session
        if (!cachedOnly) {
            val s = VideoPlayerManager.getInstance()
            val currentUrl = if (s.hasPlayer()) s.currentUrl else null
            val currentTitle = if (s.hasPlayer()) s.currentTitle else null

            if (currentUrl != mediaUrl || currentTitle != cacheKey) {
                if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled) {

                    try {
                        thumbnailView.setImageDrawable(null)
                        thumbnailView.setImageBitmap(thumbnailBitmap)
                        thumbnailView.setBackgroundColor(Color.TRANSPARENT)
                    } catch (ex: Exception) {
                        ex.message
                    }
                } else {

                    try {
                        thumbnailView.setImageDrawable(
                            ContextCompat.getDrawable(
                                thumbnailView.context,
                                R.drawable.blush_purplle_image_placeholder
                            )
                        )
                        thumbnailView.setBackgroundColor(Color.TRANSPARENT)
                    } catch (ex: Exception) {
                        ex.message
                        thumbnailView.setBackgroundColor(Color.WHITE)
                    }
                }

                thumbnailView.visibility = View.VISIBLE
                thumbnailView.alpha = 1f
                thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
                thumbnailView.bringToFront()
                lastShownAt = System.currentTimeMillis()
                return
            }
        }

        thumbnailView.visibility = View.GONE
        thumbnailView.alpha = 0f
    }

    /**
     * Dims the player to 0.3 instead of hiding it, while the thumbnail fades in over 1000 ms.
     */
    fun fadeToThumbnail() {
        thumbnailView.animate().cancel()
        playerView.animate().cancel()
        lastShownAt = System.currentTimeMillis()
        thumbnailView.visibility = View.VISIBLE
        thumbnailView.alpha = 0f
        thumbnailView.bringToFront()
        thumbnailView.animate()
            .alpha(1f)
            .setDuration(1000)
            .setInterpolator(LinearInterpolator())
            .withEndAction { thumbnailView.alpha = 1f }
            .start()
        playerView.animate()
            .alpha(0.3f)
            .setDuration(1000)
            .setInterpolator(LinearInterpolator())
            .start()
    }

    fun fadeOutThumbnail() {
        isFadingOut = true
        fadeAllowed = false
        // Use the globally configured fade duration if set
        val globalFadeMs = PurplleApplication.config.videoFadeDurationMs
        if (globalFadeMs > 0L) {
            fadeDurationMs = globalFadeMs
        }
        thumbnailView.animate().cancel()
        playerView.animate().cancel()

        // Ensure a short minimum animation duration so a tiny configured value doesn't appear as a pop
        val minAnim = 350L
        // Floors the duration at 350 ms. For example, a configured 200 gives 350, and 1500 stays
        // 1500.
        val effective = if (fadeDurationMs > minAnim) fadeDurationMs else minAnim

        // Ensure player visible underneath
        if (playerView.visibility != View.VISIBLE) {
            playerView.visibility = View.VISIBLE
            playerView.alpha = 0f
        }

        // Bring thumbnail on top and animate thumbnail out while player animates in
        thumbnailView.bringToFront()
        thumbnailView.visibility = View.VISIBLE
        thumbnailView.alpha = 1f
        thumbnailView.animate()
            .alpha(0f)
            .setDuration(effective)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                thumbnailView.visibility = View.GONE
                thumbnailView.rootView.postDelayed({
                    playerView.alpha = 1f
                }, Math.max(32L, effective))
            }
            .start()

        playerView.animate()
            .alpha(1f)
            .setDuration(effective)
            .setInterpolator(LinearInterpolator())
            .start()
    }
}
