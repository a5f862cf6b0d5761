/*
 * Provides static entry points to one shared ExoPlayer held by the VideoPlayerManager singleton,
 * plus a keyed map of saved VideoPlaybackState entries in CacheRegistry. PlayerAccess.initPlayer
 * builds the player once, wiring a disk cache, load control, bandwidth meter, an HTTP source
 * reporting to TransferTracker and cache events to CacheEventTracker, and stores it all on the
 * manager. createVideoView calls initPlayer before making a VideoPreview. Until a player exists,
 * the player methods here return early or report false. saveState and preloadVideo write state
 * entries and clearCacheForKey removes them, while release stops the player but keeps it for
 * reuse.
 */
package app.playback

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.PlayerView
import com.zalvilix.purpllebase.PurplleApplication
import java.io.File

@OptIn(UnstableApi::class)
object VideoPlayerHelper {
    /**
     * Removes every saved state whose key starts with the trimmed key plus an underscore. For key
     * "clip", "clip_a" goes while "clip2_a" stays. Removing through the map's own iterator avoids
     * a ConcurrentModificationException mid-loop. A null key does nothing.
     */
    @JvmStatic
    fun clearCacheForKey(key: String?) {
        if (key == null) return

        val registry = CacheRegistry.getInstance()
        val prefix = key.trim() + "_"
        val iterator = registry.cache.iterator()

        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key.startsWith(prefix)) {
                iterator.remove()
            }
        }
    }

    @JvmStatic
    fun isPlaying(): Boolean {
        val manager = VideoPlayerManager.getInstance()
        return if (manager.hasPlayer()) {
            manager.player?.isPlaying ?: false
        } else {
            false
        }
    }

    /**
     * Only pauses: when the player wants to play and has not ended, it pauses and marks the pause
     * as the user's. Otherwise nothing changes, and playing again goes through resume().
     */
    @JvmStatic
    @JvmOverloads
    fun togglePause() {
        if (!VideoPlayerManager.getInstance().hasPlayer()) {
            return
        }

        val manager = VideoPlayerManager.getInstance()
        val player = manager.player
        if (player == null) {
            return
        }

        if (player.playWhenReady && player.playbackState != Player.STATE_ENDED) {
            manager.pausedByUser = true
            player.pause()
        }
    }

    /**
     * Delegates to VideoPlayerManager.resume(), which also restarts an ended player from 0 or
     * prepares an idle one before playing.
     */
    @JvmStatic
    fun resume() {
        if (VideoPlayerManager.getInstance().hasPlayer()) {
            VideoPlayerManager.getInstance().resume()
        }
    }

    /**
     * Rewinds to the start and asks to play. prepare() brings an idle player, such as one stopped
     * by release(), back to loading its media.
     */
    @JvmStatic
    fun restart() {
        if (!VideoPlayerManager.getInstance().hasPlayer()) {
            return
        }

        val manager = VideoPlayerManager.getInstance()
        val player = manager.player
        if (player == null) {
            return
        }

        val oldState = player.playbackState
        player.seekTo(0)
        player.prepare()
        player.playWhenReady = true

        // Listeners hear onPlaying straight away, before the player has buffered. A listener that
        // throws is caught so the remaining listeners are still told.
        for (listener in manager.listeners) {
            try {
                listener.onPlaying()
            } catch (e: Exception) {
                e.message
            }
        }
    }

    /**
     * Seeds an entry so a later lookup for this key finds it unpaused, muted and at position 0,
     * replacing any entry already under that key. A null cacheKey stores nothing, while a null
     * videoUrl is still passed to buildKey.
     */
    @JvmStatic
    fun preloadVideo(cacheKey: String?, videoUrl: String?) {
        if (cacheKey == null) return

        val registry = CacheRegistry.getInstance()

        val key = CacheRegistry.buildKey(cacheKey, videoUrl)
        val initialState = VideoPlaybackState(
            positionMs = 0,
            isPaused = false,
            isMuted = true,
            isUserPaused = false
        )

        registry.cache[key] = initialState
    }

    /**
     * Snapshots the shared player's position, pause and mute state into the state map under the
     * key chosen below. Does nothing before a player exists.
     */
    @JvmStatic
    fun saveState(cacheKey: String?, url: String?, userPaused: Boolean) {
        if (!VideoPlayerManager.getInstance().hasPlayer()) {
            return
        }

        val manager = VideoPlayerManager.getInstance()
        val positionMs = manager.getPosition()
        val player = manager.player;
        // Paused means not playing right now, so a player buffering with playWhenReady set is
        // saved as paused.
        val isPaused = player == null || !player.isPlaying;
        // Muted means volume exactly 0; a missing player reads as volume 0 and so counts as muted.
        val playerMuted = (VideoPlayerManager.getInstance().player?.volume ?: 0f) == 0f;

        val state = VideoPlaybackState(
            positionMs = positionMs,
            isPaused = isPaused,
            isMuted = playerMuted,
            isUserPaused = userPaused
        )

        // Key choice: a cacheKey with a url goes through buildKey, and without a cacheKey the raw
        // url is the key. A cacheKey with a null url, or both null, saves nothing.
        if (cacheKey != null) {
            if (url != null) {
                val key = CacheRegistry.buildKey(cacheKey, url)
                CacheRegistry.getInstance().cache[key] = state
            }
        } else if (url != null) {
            CacheRegistry.getInstance().cache[url] = state
        }

    }


    /**
     * The player is built here on the first call. ExoPlayer binds to the calling thread's looper,
     * or the main looper when there is none, so later player calls must come from that same
     * thread.
     */
    @JvmStatic
    @JvmOverloads
    fun createVideoView(
        context: Context,
        playerView: PlayerView,
        thumbnailView: ImageView,
        videoUrl: String?,
        thumbnailBitmap: Bitmap?,
        cacheKey: String?,
        showThumbnailImmediately: Boolean
    ): VideoPreview {

        val viewCreateTime = System.currentTimeMillis()


        val vpmInstance = VideoPlayerManager.getInstance()
        val initEndTime = System.currentTimeMillis()


        // Returns at once when a player already exists, so every view after the first shares one
        // player.
        PlayerAccess.initPlayer(context)
        val playerInitEnd = System.currentTimeMillis()


        val previewCreateStart = System.currentTimeMillis()
        val videoPreview = VideoPreview(
            playerView,
            thumbnailView,
            videoUrl ?: "",
            thumbnailBitmap,
            if (showThumbnailImmediately) 0L else 800L,
            cacheKey,
            showThumbnailImmediately
        )

        return videoPreview
    }

    /**
     * Stops playback and drops all media items but keeps the ExoPlayer, its cache and its
     * listeners, so hasPlayer() stays true and the next view reuses them. The url, title and
     * user-pause flag are cleared; the transfer counters are not.
     */
    @JvmStatic
    fun release() {
        if (!VideoPlayerManager.getInstance().hasPlayer()) {
            return
        }

        val manager = VideoPlayerManager.getInstance()
        val player = manager.player;

        if (player == null) {
            return
        }

        // stop() leaves the player in STATE_IDLE, which is why resume() and restart() call
        // prepare() before playing again.
        player.stop()
        player.clearMediaItems()
        manager.currentUrl = null
        manager.currentTitle = null
        manager.pausedByUser = false


    }


    object PlayerAccess {

        /**
         * Returns null both when no player exists and when nothing has been loaded.
         */
        @JvmStatic
        fun getCurrentUrl(): String? = if (VideoPlayerManager.getInstance().hasPlayer()) {
            VideoPlayerManager.getInstance().currentUrl
        } else {
            null
        }


        /**
         * Builds the shared player once; later calls stop at the hasPlayer() check. Order matters:
         * config and cache go onto the manager first, because the data source factory reads
         * manager.cache and the trackers write into the manager.
         */
        @JvmStatic
        fun initPlayer(context: Context) {
            if (VideoPlayerManager.getInstance().hasPlayer()) {
                return
            }

            val manager = VideoPlayerManager.getInstance()
            val config = VideoConfig(
                autoPlay = true,
                showController = true,
                fastStartup = true,
                minBufferMs = 250,
                maxBufferMs = 1500,
                bufferForPlaybackMs = 100,
                bufferForPlaybackAfterRebufferMs = 250
            )

            val player = manager.player
            if (player != null) {
                return
            }

            // Replaces the manager's default config (autoPlay false, maxBufferMs 2000) with the
            // values above.
            manager.config = config


            // The cache is created at most once and kept on the manager, because SimpleCache
            // allows only one instance per folder at a time. A failure here leaves cache null, so
            // the data source below falls back to plain upstream reads.
            if (manager.cache == null) {
                try {
                    val appContext = context.applicationContext
                    val cacheDir = File(appContext.cacheDir, "video_cache")

                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }

                    val databaseProvider = StandaloneDatabaseProvider(appContext)
                    // 100 * 1024 * 1024 = 104,857,600 bytes. Once content passes this size, the
                    // evictor removes the least recently used content.
                    val cacheSize: Long = 100 * 1024 * 1024
                    manager.maxCacheBytes = cacheSize

                    val cacheEvictor = LeastRecentlyUsedCacheEvictor(cacheSize)

                    manager.cache = SimpleCache(cacheDir, cacheEvictor, databaseProvider)

                } catch (e: Exception) {
                    e.message
                }
            }

            // Custom LoadControl built from the config's buffer durations
            val loadControl: DefaultLoadControl? = if (config.useCustomLoadControl) {
                // DefaultLoadControl rejects durations unless minBuffer is at least both
                // bufferForPlayback values and maxBuffer is at least minBuffer; here 250 ≥ 100,
                // 250 ≥ 250 and 1500 ≥ 250 hold. Playback may start with 100 ms buffered, or 250
                // ms after a stall, and loading pauses at 1.5 s. The byte target is 200 * 65536 =
                // 13,107,200 bytes, and fastStartup lets the time thresholds win over it.
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        config.minBufferMs,              // minBuffer
                        config.maxBufferMs,              // maxBuffer
                        config.bufferForPlaybackMs,      // bufferForPlayback
                        config.bufferForPlaybackAfterRebufferMs // bufferForPlaybackAfterRebuffer
                    )
                    .setPrioritizeTimeOverSizeThresholds(config.fastStartup)
                    .setTargetBufferBytes(200 * 65536)
                    .build()
            } else null

            // Bandwidth meter with an initial bitrate estimate
            val bandwidthMeter =
                DefaultBandwidthMeter.Builder(PurplleApplication.appContext)
                    .setInitialBitrateEstimate(1_000_000L)
                    .setSlidingWindowMaxWeight(5)
                    .build()

            // The estimate starts at 1,000,000 bits per second until real samples arrive, and the
            // sliding window's total weight is capped at 5.
            manager.bandwidthMeter = bandwidthMeter

            // HTTP DataSource
            val httpDataSourceFactory: HttpDataSource.Factory? = DefaultHttpDataSource.Factory()
                .setUserAgent("SampleVideoPlayer/1.0")
                .setConnectTimeoutMs(
                    if (PurplleApplication.instance != null) PurplleApplication.instance!!.connectTimeoutMs.toInt() else 5000
                )
                .setReadTimeoutMs(10000)
                .setAllowCrossProtocolRedirects(true)
                .setTransferListener(TransferTracker(manager))

            // Cache data source when a cache is available
            val dataSourceFactory: DataSource.Factory = if (httpDataSourceFactory == null) {
                DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
            } else {
                // DefaultDataSource also handles file, asset and content URIs and sends http(s)
                // through the HTTP factory. That factory reports to TransferTracker and uses the
                // application's connect timeout, or 5000 ms without it, 10 s reads, and redirects
                // between http and https.
                val upstreamFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)

                // With a cache, reads are served from disk where possible and upstream data is
                // written into it. FLAG_IGNORE_CACHE_ON_ERROR makes the data source bypass the
                // cache after a cache error instead of failing playback, which reaches
                // CacheEventTracker as onCacheIgnored.
                if (manager.cache != null) {
                    CacheDataSource.Factory()
                        .setCache(manager.cache!!)
                        .setUpstreamDataSourceFactory(upstreamFactory)
                        .setFlags(
                            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
                        )
                        .setEventListener(CacheEventTracker(manager))
                } else {
                    if (manager.cache != null) {
                        manager.config.enableCache
                    }
                    upstreamFactory
                }
            }

            val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

            // Limits video tracks to 500,000–2,000,000 bits per second with tunneling off. The
            // exceed flags still allow a track outside these limits, or beyond the decoder's
            // reported ability, when nothing fits, rather than selecting no video.
            val trackSelector = DefaultTrackSelector(context.applicationContext).apply {
                setParameters(
                    buildUponParameters()
                        .setTunnelingEnabled(false)
                        .setMaxVideoBitrate(2_000_000)
                        .setMinVideoBitrate(500_000)
                        .setForceHighestSupportedBitrate(false)
                        .setExceedVideoConstraintsIfNecessary(true)
                        .setExceedRendererCapabilitiesIfNecessary(true)
                        .build()
                )
            }

            // Build ExoPlayer
            val playerBuilder = ExoPlayer.Builder(context.applicationContext)
                .apply {
                    // When either call is skipped, ExoPlayer falls back to its own default.
                    if (loadControl != null) setLoadControl(loadControl)
                    if (bandwidthMeter != null) setBandwidthMeter(bandwidthMeter)
                }
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(mediaSourceFactory)

            // With repeat off, the player ends after one pass. playWhenReady from config.autoPlay
            // (true here) makes any media set later start on its own once ready.
            val exoPlayer = playerBuilder.build().apply {
                repeatMode = Player.REPEAT_MODE_OFF
                playWhenReady = config.autoPlay
            }

            // Player listener
            exoPlayer.addListener(
                PlaybackListener2(
                    manager,
                    config,
                    exoPlayer
                )
            )


            // Assigned last, so hasPlayer() turns true only after the listener is attached and
            // setup is complete.
            manager.player = exoPlayer


            if (manager.cache != null) {
                val maxCacheMB = manager.maxCacheBytes / (1024 * 1024)
            }
        }

    }
}
