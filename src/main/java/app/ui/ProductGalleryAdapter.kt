package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics2.EventDataBuilder
import app.helpers.MediaTypeUtils
import app.helpers.StringUtils2
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.squareup.picasso.Picasso
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.notification.BitmapCache
import app.playback.CacheRegistry
import app.playback.PlaybackListener
import app.playback.VideoPlaybackState
import app.playback.VideoPlayerHelper
import app.playback.VideoPlayerManager
import app.playback.VideoPreview
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ProductDetailActivity
import com.zalvilix.purplle.model.ItemDetail.ProductImages
import com.zalvilix.purplle.model.video.Video
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.ItemClickListener
import com.zalvilix.purpllebase.util.KeyboardUtils
import java.util.Locale
import java.util.concurrent.ExecutionException
import kotlin.math.max

/**
 * viewType is one value for the whole adapter: types 1, 3 and 4 go through the video-capable bind
 * path, types 3 and 4 use the icon-based controls, and any other type only loads the primary image
 * into the popup layout. productId is compared with the shared player's currentTitle throughout to
 * decide whether the loaded video belongs to this gallery.
 */
class ProductGalleryAdapter(

    val context: Context,
    val viewType: Int,
    @JvmField val productId: String?,
    val productName: String?,
    @JvmField val images: ArrayList<ProductImages>,
    var isAutoPlayEnabled: Boolean,
    val clickListener: ItemClickListener,
    @JvmField var listingSource: String?,
    @JvmField val pager: ViewPager2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Time in milliseconds of the last refreshVideoItem call that got through the throttle. Calls
     * less than 1200 ms after it return at once.
     */
    var lastTickMillis: Long = 0
    /**
     * Main-looper handler that runs autoPlayTask, autoPauseTask and each holder's loadTimeoutTask.
     * Each task is kept in a field so the same instance can be passed to removeCallbacks when it
     * is cancelled or replaced.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Host page used by reportVideoError to reach the activity. While it is null, a video failure
     * still falls back to the image, but no error event is sent and the autoplay thumbnail is not
     * removed.
     */
    var listener: ProductDetailActivity.ProductDetailHost? = null

    /** Told about the gallery's video; the page sets its own. */
    interface VideoListener
    var videoListener: VideoListener? = null

    /**
     * Fixed at true, so the isVideoEnabled checks in bind, pausePlayback and onClick always pass.
     */
    val isVideoEnabled = true

    /**
     * Mute flag shared by all holders. bind sets it to the negation of the saved mute state. Each
     * mute click flips it and sets the player volume from the value it held before the flip.
     */
    var isMuted = false
    @JvmField var isPendingPlay: Boolean = false
    /**
     * Video URLs that have reported an error. Only reportVideoError adds entries and nothing in
     * this class removes them. bind skips building a player for a URL in this set, and the play
     * and replay controls stay hidden for it.
     */
    val failedVideoUrls = HashSet<String>()
    /**
     * Impression keys of the form productId + "_" + primaryImage. bind sends an image impression
     * only when its key is not yet here, so each image is counted at most once for this adapter
     * instance.
     */
    val trackedImpressions = HashSet<String>()

    /**
     * Page the pager is showing, set through setCurrentPosition. isCurrentVideo, refreshVideoItem
     * and startAutoPlay read it.
     */
    @JvmField
    var currentPosition = 0

    /**
     * True between resumePlayback and pausePlayback. startAutoPlay needs it, and playback state is
     * saved on recycle, pause and mute only while it is true.
     */
    @JvmField var isResumed = false
    /**
     * Binding position of the most recently attached holder, or NO_POSITION after that holder
     * detaches.
     */
    @JvmField var attachedPosition = RecyclerView.NO_POSITION
    @JvmField var attachedView: View? = null
    /**
     * Maps binding position to item view for the holders that are attached now. setCurrentPosition
     * reads it to update attachedView when the page changes.
     */
    @JvmField val attachedViews = HashMap<Int, View>()
    /**
     * Runnable that startAutoPlay posts 600 ms later when the player already holds this product's
     * video. cancelAutoPlay clears it.
     */
    var autoPlayTask: ResetPendingTaskRunnable? = null
    /**
     * Runnable that startAutoPlay posts 350 ms later when the player holds another title.
     * pausePlayback and pauseCurrentPlayer remove it.
     */
    @JvmField var autoPauseTask: DelayedRetryTask? = null
    /**
     * Reset to zero whenever autoPauseTask is cancelled in pausePlayback or pauseCurrentPlayer.
     */
    @JvmField var retryCount: Int = 0

    /**
     * Removes the queued autoplay start so it cannot fire after a pause or a reschedule. With
     * nothing queued it does nothing.
     */
    fun cancelAutoPlay() {
        try {
            if (autoPlayTask != null) {
                handler.removeCallbacks(autoPlayTask!!)
                autoPlayTask = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the playable URL for a position, or null when the position is out of range, the item
     * is not an autoplay video type, or the lookup throws. The source is chosen the same way bind
     * chooses it, so the two can be compared with the player's currentUrl.
     */
    fun getVideoUrl(position: Int): String? {
        if (position < 0 || position >= images.size) return null
        try {
            val image = images[position] ?: return null
            // Check if this is a video type
            if (!MediaTypeUtils.isVideoAutoplayType(image.type)) return null
            // Get the appropriate video URL based on type
            var videoUrl: String? = null
            val imageType = image.type
            // The type is compared ignoring case. For example "VIDEO_VIMEO" selects def_360, while
            // any other autoplay video type selects def_1080.
            if (imageType != null && !imageType.isEmpty() && imageType
                    .equals("video_vimeo", ignoreCase = true)
            ) {
                // For vimeo, use def_360
                videoUrl = image.def_360
            } else {
                // For other video types, use def_1080
                videoUrl = image.def_1080
            }

            return videoUrl
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Checks if a URL is in the failed URLs set
     *
     * @param url The URL to check
     * @return true if the URL failed previously
     */
    fun isUrlFailed(url: String?): Boolean {
        // A null URL never counts as failed, so callers may pass a holder's videoURL before it is
        // set.
        if (url == null) return false
        return failedVideoUrls.contains(url)
    }

    /**
     * True only when currentPosition is inside the list and the item there is an autoplay video
     * type. A missing item or an exception yields false.
     */
    val isCurrentVideo: Boolean
        get() {
            try {
                if (currentPosition >= 0 && currentPosition < images.size) {
                    val image = images[currentPosition]
                    return image != null && MediaTypeUtils.isVideoAutoplayType(image.type)
                }
            } catch (e: Exception) {
            }
            return false
        }

    /**
     * isResumed is cleared in every case, even when the player holds another title. The tasks are
     * cancelled and the player is paused only when the player's currentTitle equals productId.
     */
    fun pausePlayback() {
        isResumed = false
        val manager: VideoPlayerManager = VideoPlayerManager.getInstance()
        val playingTitle = if (manager.hasPlayer()) manager.currentTitle else null
        // Ownership test used across the adapter: the shared player counts as this gallery's only
        // when it has a player and its currentTitle equals this productId. A null productId never
        // matches.
        val isCurrentLoadedVideo = productId != null && productId == playingTitle
        if (isCurrentLoadedVideo) {
            cancelAutoPlay()
            try {
                if (autoPauseTask != null) {
                    handler.removeCallbacks(autoPauseTask!!)
                    autoPauseTask = null
                }
                retryCount = 0
            } catch (e: Exception) {
            }
            if (isVideoEnabled) {
                pauseCurrentPlayer()
            }
        }
    }

    /**
     * When the player already holds this product, startAutoPlay schedules a restart. Otherwise the
     * video item is rebound, so bind prepares the shared player for this product's URL.
     */
    fun resumePlayback() {
        isResumed = true
        val manager: VideoPlayerManager = VideoPlayerManager.getInstance()
        val playingTitle = if (manager.hasPlayer()) manager.currentTitle else null
        if (productId != null && productId == playingTitle) {
            startAutoPlay()
            return
        }
        refreshVideoItem()
    }

    /**
     * Pauses only when the shared player belongs to this product, and only a video that is set to
     * play and has not ended. It also drops both pending tasks so neither restarts playback after
     * the pause.
     */
    fun pauseCurrentPlayer() {
        try {
            if (VideoPlayerManager.getInstance().hasPlayer()) {
                val manager: VideoPlayerManager = VideoPlayerManager.getInstance()
                val playingTitle = if (manager.hasPlayer()) manager.currentTitle else null
                if (productId != null && productId == playingTitle) {
                    cancelAutoPlay()
                    try {
                        if (autoPauseTask != null) {
                            handler.removeCallbacks(autoPauseTask!!)
                            autoPauseTask = null
                        }
                        retryCount = 0
                    } catch (e: Exception) {
                    }
                    if (manager.hasPlayer()) {
                        val player = manager.player
                        if (player != null) {
                            // Only a running, unfinished video is paused and marked as such
                            if (player.playWhenReady && player.playbackState != Player.STATE_ENDED) {
                                // pausedByUser is set before pause() so that the onPaused that
                                // follows sees a user pause. That callback then skips the autoplay
                                // "pause" event and saves the state with resume turned off.
                                manager.pausedByUser = true
                                player.pause()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Rebinds the video item so bind rebuilds its VideoPreview. For example, a call at 10,000 ms
     * sets the tick, a call at 10,800 ms returns (800 < 1200), and a call at 11,300 ms passes. The
     * tick is updated before a target is searched for, so a call that finds no video still takes
     * up the 1200 ms window.
     */
    fun refreshVideoItem() { // Coalesce rapid re-binds
        val now = System.currentTimeMillis()
        if (now - lastTickMillis < 1200) return
        lastTickMillis = now

        var targetPos = -1
        try {
            // The current page is used when it has a playable URL. Otherwise the first autoplay
            // video in the list is used, even if another page is showing.
            if (this.currentPosition >= 0 && this.currentPosition < images.size && getVideoUrl(
                    this.currentPosition
                ) != null
            ) {
                targetPos = this.currentPosition
            } else {
                // Find first video position if current is not a video
                for (i in images.indices) {
                    val img = images[i]
                    if (img != null && MediaTypeUtils.isVideoAutoplayType(img.type)) {
                        targetPos = i
                        break
                    }
                }
            }
        } catch (e: Exception) {
        }

        // With no video item in the list there is nothing to rebind.
        if (targetPos < 0) return

        try {
            // notifyItemChanged leads to onBindViewHolder and bind for that position when the item
            // is laid out.
            notifyItemChanged(targetPos)
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing unless the current page is a video and the gallery is resumed. If the player
     * already holds this product, it either rebinds (the loaded URL differs), stops (the saved
     * state says the user paused), or schedules autoPlayTask for 600 ms. If the player holds
     * another title, it rebinds and schedules autoPauseTask for 350 ms. Any exception ends the
     * call quietly.
     */
    fun startAutoPlay() {
        try {
            val manager: VideoPlayerManager = VideoPlayerManager.getInstance()
            if (!isCurrentVideo || !isResumed) return

            val playingTitle =
                if (manager.hasPlayer()) manager.currentTitle else null

            // Without a product id, ownership of the player cannot be decided, so nothing is
            // scheduled.
            if (productId == null) return
            val isCurrentLoadedVideo = productId == playingTitle
            if (isCurrentLoadedVideo) {
                val url = getVideoUrl(this.currentPosition) // Get correct URL
                var loadedUrl: String? = null
                if (manager.hasPlayer()) {
                    loadedUrl = manager.currentUrl
                }

                // Both URLs must be known to count as a mismatch. A mismatch means the player
                // holds another of this product's videos, so the current item is rebound instead
                // of resumed.
                if (url != null && loadedUrl != null && url != loadedUrl) {
                    refreshVideoItem()
                    return
                }

                var state: VideoPlaybackState? = null
                if (url != null) {
                    state = CacheRegistry.getInstance().get(productId, url)
                }
                // A saved explicit user pause for this product and URL blocks autoplay.
                if (state != null && state.isUserPaused) return

                // Any earlier queued start is removed first, so at most one autoPlayTask is
                // pending.
                cancelAutoPlay()
                autoPlayTask =
                    ResetPendingTaskRunnable(this)
                handler.postDelayed(autoPlayTask!!, 600)
            } else {
                refreshVideoItem()
                try {
                    // An earlier autoPauseTask is removed before the new one is posted, so only
                    // one is pending.
                    if (autoPauseTask != null) {
                        handler.removeCallbacks(autoPauseTask!!)
                        autoPauseTask = null
                    }
                } catch (e: Exception) {
                }
                autoPauseTask =
                    DelayedRetryTask(this)
                handler.postDelayed(autoPauseTask!!, 350)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return images.size
    }

    /**
     * Every position reports the constructor's viewType, so onCreateViewHolder only ever sees that
     * one type.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Sends a "feature_click" page event for a video action. The position is made 1-based, so
     * adapter position 0 at 12 s sends 1 and "12". A null currentSec becomes the string "null"
     * through Kotlin's nullable toString.
     */
    fun trackVideoEvent(
        position: Int,
        currentSec: String?,
        productId: String?,
        productName: String?,
        listingSource: String?,
        action: String?,
        type: String?,
        videoUrl: String?
    ) {
        val event = AnalyticsTracker.newPageEventWithSearch(
            type,
            videoUrl,
            "product_gallery",
            action,
            position + 1,
            "product_detail",
            productId,
            productName,
            listingSource,
            "",
            currentSec.toString(),
            "",
            ""
        )
        AnalyticsTracker.dispatchEvent(context, event, "feature_click")
    }

    /**
     * currentPosition is always updated. attachedView and attachedPosition change only when a view
     * for that position is attached now, and otherwise keep their earlier values.
     */
    fun setCurrentPosition(position: Int) {
        this.currentPosition = position
        val view = attachedViews[position]
        if (view != null) {
            this.attachedView = view
            this.attachedPosition = position
        }
    }

    @OptIn(markerClass = [UnstableApi::class])
    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GalleryViewHolder).apply {
            // The item is read through adapterPosition rather than the position argument.
            val image: ProductImages = images[adapterPosition]
            val type: Int = viewType
            try {
                // Types 1, 3 and 4 go through bind, which handles both video and image items.
                // Other types only get the primary image with the placeholder chosen by loadImage.
                if ((type == 1) || (type == 3) || (type == 4)) {
                    bind(image, type)
                } else {
                    loadImage(
                        image.primaryImage, imageView,
                        type
                    )
                }
            } catch (e: ExecutionException) {
                throw RuntimeException(e)
            } catch (e: InterruptedException) {
                throw RuntimeException(e)
            }
        }
    }

    @NonNull
    @OptIn(markerClass = [UnstableApi::class])
    override fun onCreateViewHolder(
        @NonNull parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View
        // Types 1, 3 and 4 share one layout. Every other type uses the popup layout, which must
        // still hold the views GalleryViewHolder looks up.
        if (viewType == 1) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.product_banner_item, parent, false)
        } else if ((viewType == 3) || (viewType == 4)) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.product_banner_item, parent, false)
        } else {
            view = LayoutInflater.from(context)
                .inflate(R.layout.product_banner_variant_popup, parent, false)
        }
        // A Runnable posted to a view that is not yet attached waits until the view is attached,
        // so ViewDimensionsRunnable runs against an attached view.
        view.post(ViewDimensionsRunnable(view, parent))
        return GalleryViewHolder(view)
    }

    override fun onViewAttachedToWindow(@NonNull holder: RecyclerView.ViewHolder) {
        val galleryHolder = holder as GalleryViewHolder
        super.onViewAttachedToWindow(galleryHolder)
        this.attachedPosition = galleryHolder.getBindingAdapterPosition()
        this.attachedView = galleryHolder.itemView
        // Positions of NO_POSITION are not stored in the map, but such a holder still becomes
        // attachedView.
        if (this.attachedPosition != RecyclerView.NO_POSITION) {
            attachedViews[this.attachedPosition] = galleryHolder.itemView
        }
    }

    override fun onViewDetachedFromWindow(@NonNull holder: RecyclerView.ViewHolder) {
        val galleryHolder = holder as GalleryViewHolder
        super.onViewDetachedFromWindow(galleryHolder)
        val position = galleryHolder.getBindingAdapterPosition()
        if (position != RecyclerView.NO_POSITION) {
            attachedViews.remove(position)
        }
        // attachedView is cleared only when the detaching holder is the one recorded as most
        // recently attached.
        if (position == this.attachedPosition) {
            this.attachedPosition = RecyclerView.NO_POSITION
            this.attachedView = null
        }
    }

    /**
     * Gets a holder ready for reuse. It clears both image views so Glide stops loading into them
     * and old frames are not shown. It saves playback state when the gallery is resumed and owns
     * the player. It unregisters the holder from player callbacks and releases its VideoPreview.
     */
    @OptIn(markerClass = [UnstableApi::class])
    override fun onViewRecycled(@NonNull holder: RecyclerView.ViewHolder) {
        val galleryHolder = holder as GalleryViewHolder
        super.onViewRecycled(galleryHolder)

        try {
            if (galleryHolder.videoThumbnail != null) {
                galleryHolder.videoThumbnail.setImageDrawable(null)
                galleryHolder.videoThumbnail.setImageBitmap(null)
            }

            if (galleryHolder.imageView != null) {
                // Glide's clear on the view cancels a pending request for that ImageView before
                // the drawable is dropped.
                Glide.with(context).clear(galleryHolder.imageView)
                galleryHolder.imageView.setImageDrawable(null)
            }
        } catch (e: Exception) {
            e.message
        }

        // State is saved only for a holder that has a video URL, while the gallery is resumed and
        // the player holds this product. The saved resume flag is the holder's autoPlayed value.
        if (isResumed && galleryHolder.videoURL != null) {
            val manager: VideoPlayerManager =
                VideoPlayerManager.getInstance()
            val isCurrent = productId != null
                    && productId == (if (manager.hasPlayer()) manager.currentTitle else null)
            if (isCurrent) {
                VideoPlayerHelper.saveState(
                    productId!!,
                    galleryHolder.videoURL!!, galleryHolder.autoPlayed
                )
            }
        }

        // After this the holder no longer receives player callbacks. bind adds it again on the
        // next video bind.
        VideoPlayerManager.getInstance().listeners.remove(galleryHolder)

        if (galleryHolder.videoSession != null) {
            galleryHolder.videoSession?.release()
            galleryHolder.videoSession = null
        }
    }

    /**
     * Holds the views of one gallery page and also receives player events as a PlaybackListener.
     * bind registers it with VideoPlayerManager, and onViewRecycled unregisters it.
     */
    @UnstableApi
    inner class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener,
        PlaybackListener {
        /**
         * Preview created in bind that ties the shared player to videoView and videoThumbnail. It
         * is released before a new one is made and on recycle.
         */
        var videoSession: VideoPreview? = null
        /**
         * Delayed task posted in bind for videoStartDelayMs. onPlaying or reportVideoError remove
         * it. Only one is kept per holder.
         */
        var loadTimeoutTask: TimeoutRunnable? = null
        var videoURL: String? = null
        var productImage: ProductImages? = null
        /**
         * Read back as the resume flag when state is saved on pause, recycle and mute. bind copies
         * the saved user-paused flag into it, and play clicks clear it.
         */
        var autoPlayed: Boolean = false
        /**
         * Set by onEnded when the replay control is shown. It makes the next play click restart
         * the video and keeps onPaused from replacing the replay control with a play control.
         */
        var replayPending: Boolean = false
        /**
         * Player position in milliseconds taken in onPlaying. onPaused and onEnded compute watch
         * time from it, and -1 means no snapshot yet.
         */
        var lastPosition: Long = -1
        var started = false
        /**
         * Time of the last onPaused that was not throttled, used to drop pause callbacks that
         * arrive within 500 ms.
         */
        var lastClickTime: Long = 0
        /**
         * Why the next playback started: "autoplay" from bind or "play" from a click. onPlaying
         * reads it, logs a start event only for non-autoplay values, and then clears it.
         */
        var pendingAction: String? = null
        /**
         * Set by the replay click so that the onPlaying that follows does not log a second start
         * event. onPlaying resets it.
         */
        var skipAutoRestart: Boolean = false
        val parentAdapter: ProductGalleryAdapter get() = this@ProductGalleryAdapter
        val photoView = itemView.findViewById<GestureImageView>(R.id.gallery_photo)
        val imageView = itemView.findViewById<ImageView>(R.id.product_image)
        val videoContainer = itemView.findViewById<FrameLayout>(R.id.fl_video)
        val playText = itemView.findViewById<TextView>(R.id.tv_play)
        val silentIcon = itemView.findViewById<ImageView>(R.id.iv_silent)
        val videoView = itemView.findViewById<PlayerView>(R.id.playerview)
        val videoThumbnail = itemView.findViewById<ImageView>(R.id.iv_thumbnail)
        val playBlushIcon = itemView.findViewById<ImageView>(R.id.iv_play_blush)
        val silentBlushIcon = itemView.findViewById<ImageView>(R.id.iv_silent_blush)

        init {
            val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
            if (videoView != null) {
                // A tap on the player surface goes to PlayToggleClickListener with this holder.
                videoView.setOnClickListener(PlayToggleClickListener(this))
            }
        }

        /**
         * Fills a page from its ProductImages item. A video type with a usable URL gets a
         * thumbnail, a VideoPreview on the shared player, restored mute and pause controls, and
         * layout for the type's controls. A video type without a URL, or with a failed URL, falls
         * back to an image. A still image goes to the plain view in autoplay mode or to the
         * zoomable view otherwise. Image impressions are sent once per key.
         */
        @OptIn(markerClass = [UnstableApi::class])
        fun bind(image: ProductImages?, viewType: Int) {
            val videoEnabled = isVideoEnabled
            val autoplay = isAutoPlayEnabled
            val productIdLocal = productId
            val ctxLocal = context
            productImage = image

            if (image != null && image.type != null) {
                if (MediaTypeUtils.isVideoAutoplayType(image.type)) {
                    var currentVideoUrl: String? = null
                    val imageType = image.type
                    if (imageType != null && !imageType.isEmpty() && imageType
                            .equals("video_vimeo", ignoreCase = true)
                    ) {
                        currentVideoUrl = image.def_360
                    } else {
                        currentVideoUrl = image.def_1080
                    }
                    this.videoURL = currentVideoUrl

                    // The cached bitmap is looked up by productId, so every video of one product
                    // uses the same cached thumbnail.
                    val bitmap: Bitmap? =
                        if (BitmapCache.getInstance() != null) BitmapCache.getInstance()
                            .getBitmap(productIdLocal) else null

                    // Thumbnail order: when nothing is cached, the network primary image is used.
                    // A cached bitmap is used if it has not been recycled, since Android cannot
                    // draw a recycled bitmap. Otherwise the placeholder is shown.
                    if (bitmap == null && image.primaryImage != null && !image.primaryImage.isEmpty()) {
                        videoThumbnail.setVisibility(View.VISIBLE)
                        Glide.with(
                            ctxLocal
                        )
                            .load(image.primaryImage)
                            .placeholder(R.drawable.blush_purplle_image_placeholder)
                            .error(
                                R.drawable.blush_purplle_image_placeholder
                            )
                            .into(videoThumbnail)
                    } else if (bitmap != null) {
                        videoThumbnail.setVisibility(View.VISIBLE)
                        try {
                            if (!bitmap.isRecycled()) {
                                Glide.with(ctxLocal)
                                    .load(bitmap)
                                    .placeholder(R.drawable.blush_purplle_image_placeholder)
                                    .error(
                                        R.drawable.blush_purplle_image_placeholder
                                    )
                                    .into(videoThumbnail)
                            } else {
                                videoThumbnail.setImageResource(R.drawable.blush_purplle_image_placeholder)
                            }
                        } catch (e: Exception) {
                            e.message
                            videoThumbnail.setImageResource(R.drawable.blush_purplle_image_placeholder)
                        }
                    } else {
                        videoThumbnail.setVisibility(View.VISIBLE)
                        videoThumbnail.setImageResource(R.drawable.blush_purplle_image_placeholder)
                    }

                    // If no URL, show image
                    if ((currentVideoUrl == null || currentVideoUrl.isEmpty()) && image.primaryImage != null) {
                        image.setIsVideo(false)
                        videoContainer.setVisibility(View.GONE)
                        imageView.setVisibility(View.VISIBLE)
                        loadImage(image.primaryImage, imageView, viewType)
                        return
                    }

                    if (videoEnabled) { // Prepare the shared player for this video
                        if (currentVideoUrl != null && !currentVideoUrl.isEmpty()) {
                            val currentFailedUrls: HashSet<String> = failedVideoUrls
                            // A URL that failed before gets the fallback image with both play
                            // controls hidden, and no timeout or player is set up.
                            if (currentFailedUrls.contains(currentVideoUrl)) {
                                showFallbackImage(bitmap)
                                playBlushIcon.setVisibility(View.GONE)
                                playText.setVisibility(View.GONE)
                                return
                            }

                            try {
                                val loadStartTime = System.currentTimeMillis()
                                // An earlier timeout from a previous bind of this holder is
                                // removed before a new one is posted, so a stale timer cannot
                                // report the new URL.
                                if (loadTimeoutTask != null) {
                                    handler.removeCallbacks(loadTimeoutTask!!)
                                    loadTimeoutTask = null
                                }
                                loadTimeoutTask = TimeoutRunnable(this, currentVideoUrl)
                                handler.postDelayed(loadTimeoutTask!!, videoStartDelayMs)
                                // The shared player is initialised before the state lookup and the
                                // current-URL check that depend on it.
                                VideoPlayerHelper.PlayerAccess.initPlayer(ctxLocal)
                                // Saved state is keyed by product and URL. Without a product id,
                                // it is looked up by URL alone in the registry's cache.
                                val state: VideoPlaybackState? = if (productIdLocal != null) CacheRegistry.getInstance()
                                    .get(productIdLocal, currentVideoUrl) else CacheRegistry.getInstance()
                                    .cache.get(currentVideoUrl)
                                val loadedUrl: String? = VideoPlayerHelper.PlayerAccess.getCurrentUrl()

                                val playerManager: VideoPlayerManager =
                                    VideoPlayerManager.getInstance()
                                var urlPlaying = false
                                // urlPlaying is true only when the player already holds this URL,
                                // its title is this product and its state is STATE_READY, so the
                                // preview can keep running.
                                if (loadedUrl != null && VideoPlayerHelper.PlayerAccess.getCurrentUrl() == currentVideoUrl && productIdLocal != null && productIdLocal == (if (playerManager.hasPlayer()
                                        ) playerManager.currentTitle else null)
                                ) {
                                    val player = playerManager.player
                                    if (playerManager.hasPlayer() && player != null && player.getPlaybackState() == Player.STATE_READY) {
                                        urlPlaying = true
                                    }
                                }

                                // A saved position above zero counts as resumable. For example,
                                // positionMs 4000 resumes even when the player is idle.
                                val isResumeFromMemory = (state != null && state.positionMs > 0)
                                val isTransitioning = try {
                                    // Treats the page as mid-transition when the player view is
                                    // visible and nearly opaque while the thumbnail is not
                                    // visible. A failure while reading the views counts as no
                                    // transition.
                                    videoView != null && videoView.getVisibility() == View.VISIBLE && videoView.getAlpha() >= 0.98f && videoThumbnail != null && videoThumbnail.getVisibility() != View.VISIBLE
                                } catch (e: Exception) {
                                    false
                                }
                                // The preview resumes when any of the three signals is true.
                                // Otherwise it is created to start fresh.
                                val shouldResume = urlPlaying || isResumeFromMemory || isTransitioning

                                // The old preview is released first so two previews are never tied
                                // to the same PlayerView.
                                if (videoSession != null) {
                                    videoSession!!.release()
                                }
                                videoSession = VideoPlayerHelper.createVideoView(
                                    context,
                                    videoView,
                                    videoThumbnail,
                                    currentVideoUrl,
                                    bitmap,
                                    productId,
                                    shouldResume
                                )
                                // The holder is registered on every video bind. Callbacks for
                                // other videos are filtered by isCurrentVideoActive.
                                playerManager.addListener(this@GalleryViewHolder)

                                autoPlayed = (state != null && state.isUserPaused)
                                replayPending = false

                                // With no saved state the video counts as muted, so a first view
                                // shows the mute icon.
                                val savedMute = if (state != null) state.isMuted else true
                                isMuted = !savedMute

                                // Types 3 and 4 show mute state with drawables on silentBlushIcon.
                                // The other types use silentIcon resources.
                                if ((viewType == 3) || (viewType == 4)) {
                                    if (!savedMute) {
                                        silentBlushIcon.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                ctxLocal,
                                                R.drawable.ic_blush_volume
                                            )
                                        )
                                    } else {
                                        silentBlushIcon.setImageDrawable(
                                            ContextCompat.getDrawable(ctxLocal, R.drawable.ic_blush_mute)
                                        )
                                    }
                                } else {
                                    silentIcon.setImageResource(if (savedMute) R.drawable.mute else R.drawable.volume)
                                }

                                // A saved user pause shows the play control, unless the URL has
                                // failed, because the video will not start by itself. Otherwise
                                // both play controls stay hidden.
                                if (state != null && state.isUserPaused) {
                                    if ((viewType == 3) || (viewType == 4)) {
                                        if (isUrlFailed(currentVideoUrl)) {
                                            playBlushIcon.setVisibility(View.GONE)
                                        } else {
                                            playBlushIcon.setVisibility(View.VISIBLE)
                                            playBlushIcon.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    ctxLocal,
                                                    R.drawable.ic_blush_play
                                                )
                                            )
                                        }
                                    } else {
                                        if (isUrlFailed(currentVideoUrl)) {
                                            playText.setVisibility(View.GONE)
                                        } else {
                                            playText.setVisibility(View.VISIBLE)
                                            playText.setText(
                                                ctxLocal.getString(R.string.play_icon)
                                            )
                                        }
                                    }
                                } else {
                                    playBlushIcon.setVisibility(View.GONE)
                                    playText.setVisibility(View.GONE)
                                }
                                // Unless the user had paused, the next onPlaying is marked as
                                // autoplay, so it is not logged as a start event.
                                if ((state == null) || !state.isUserPaused) {
                                    pendingAction = "autoplay"
                                }
                                val loadEndTimeForDelayMeasure = System.currentTimeMillis()
                                if ((videoSession != null) && (videoSession!!.createdAt > 0)) {
                                    loadEndTimeForDelayMeasure - loadStartTime
                                }
                            } catch (e: Exception) {
                                e.message
                                showFallbackImage(bitmap)
                                return
                            }
                        } else {
                            // Reached only when the URL is empty and primaryImage is null, since
                            // the earlier check returns in every other empty-URL case. The video
                            // container is hidden, and the image view loads nothing when
                            // primaryImage is null.
                            image.setIsVideo(false)
                            videoContainer.setVisibility(View.GONE)
                            imageView.setVisibility(View.VISIBLE)
                            if (image.primaryImage != null) {
                                loadImage(image.primaryImage, imageView, viewType)
                            }
                            return
                        }
                    }

                    // Video UI display logic
                    image.setIsVideo(true)
                    // A video page hides both image views and caps zoom at 1.0 on the hidden zoom
                    // view.
                    videoContainer.setVisibility(View.VISIBLE)
                    imageView.setVisibility(View.GONE)
                    photoView.setVisibility(View.GONE)
                    photoView.getController().getSettings().setMaxZoom(1.0f)

                    // Types 3 and 4 show the icon controls and send their clicks to onClick. The
                    // text play control and silentIcon stay hidden.
                    if ((viewType == 3) || (viewType == 4)) {
                        if (!videoEnabled) {
                            playBlushIcon.setVisibility(View.VISIBLE)
                        }
                        silentBlushIcon.setVisibility(View.VISIBLE)
                        silentBlushIcon.setOnClickListener(this)
                        playBlushIcon.setOnClickListener(this)
                        silentIcon.setVisibility(View.GONE)
                        playText.setVisibility(View.GONE)
                        // For type 4 the mute icon sits at the end with a top margin built from
                        // the _44dp dimension and an end margin from _3dp, both passed through
                        // KeyboardUtils.dpToPx.
                        if (viewType == 4) {
                            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            params.gravity = Gravity.END
                            params.setMargins(
                                0,
                                KeyboardUtils.dpToPx(context.getResources()
                                    .getDimension(R.dimen._44dp).toInt()),
                                KeyboardUtils.dpToPx(context.getResources()
                                    .getDimension(R.dimen._3dp).toInt()),
                                0
                            )
                            silentBlushIcon.setLayoutParams(params)
                        }

                        // This is the complement of the type-4 block, so exactly one of the two
                        // sets the mute icon's layout, here with the _22dp top margin.
                        if (viewType != 4) {
                            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            params.gravity = Gravity.END
                            params.setMargins(
                                0,
                                KeyboardUtils.dpToPx(context.getResources()
                                    .getDimension(R.dimen._22dp).toInt()),
                                KeyboardUtils.dpToPx(context.getResources()
                                    .getDimension(R.dimen._3dp).toInt()),
                                0
                            )
                            silentBlushIcon.setLayoutParams(params)
                        }
                    } else {
                        // Types 1 and 2 and the rest use the text play control and silentIcon,
                        // both handled by onClick.
                        silentIcon.setVisibility(View.VISIBLE)
                        silentIcon.setOnClickListener(this)
                        playText.setOnClickListener(this)
                        playBlushIcon.setVisibility(View.GONE)
                        silentBlushIcon.setVisibility(View.GONE)
                    }

                    // Touches on the video area go to TouchFeedbackListener with this holder.
                    videoContainer.setOnTouchListener(
                        TouchFeedbackListener(
                            this
                        )
                    )
                } else if (image.primaryImage != null && !image.primaryImage.isEmpty()) {
                    image.setIsVideo(false)
                    // The trimmed primary image URL is passed through StringUtils2.buildImageUrl
                    // before being loaded into either image view.
                    val finalModifyMediaUrl: String? = StringUtils2.buildImageUrl(
                        ctxLocal.getApplicationContext(),
                        image.primaryImage.trim()
                    )
                    videoContainer.setVisibility(View.GONE)
                    // In autoplay mode the plain ImageView shows the image and takes clicks.
                    // Otherwise the zoomable GestureImageView shows it, loaded with Picasso, and
                    // allows up to 4x zoom.
                    if (autoplay) {
                        photoView.setVisibility(View.GONE)
                        imageView.setVisibility(View.VISIBLE)
                        this.loadImage(finalModifyMediaUrl, imageView, viewType)
                    } else {
                        imageView.setVisibility(View.GONE)
                        photoView.setVisibility(View.VISIBLE)
                        val zoomView = photoView
                        if (finalModifyMediaUrl != null && !finalModifyMediaUrl.trim().isEmpty()) {
                            val applicationContext = ctxLocal.getApplicationContext()
                            // Prefix the scheme when the URL has none
                            val request = Picasso.get().load(
                                if (!finalModifyMediaUrl.contains(applicationContext.getString(com.zalvilix.purpllebase.R.string.http_text)))
                                    applicationContext.getString(com.zalvilix.purpllebase.R.string.http) + finalModifyMediaUrl
                                else
                                    finalModifyMediaUrl
                            )
                            // The placeholder is shown while Picasso loads. The result is
                            // delivered to ImageLoadCallback for the zoom view rather than set
                            // straight on an ImageView.
                            request.placeholder(R.drawable.default_product_image_300_x_300)
                            request.into(ImageLoadCallback(zoomView))
                        }
                        photoView.getController().getSettings().setMaxZoom(4.0f)
                    }
                }

                // Only autoplay mode sets the image click, which onClick reports with productImage
                // as the payload.
                if (autoplay) {
                    imageView.setOnClickListener(this)
                }

                // Impression tracking for non-video images
                if (autoplay && image.type != null && !MediaTypeUtils.isVideoAutoplayType(image.type)) {
                    // The key pairs product and image URL, so the same image bound again, or
                    // another instance of it, sends no second impression.
                    val key: String = productIdLocal + "_" + image.primaryImage
                    if (!trackedImpressions.contains(key)) {
                        trackedImpressions.add(key)
                        if (image.type != null && !MediaTypeUtils.isVideoAutoplayType(image.type)) {
                            val listType: ArrayList<String?> = ArrayList<String?>()
                            listType.add(productImage!!.type)
                            val listUrl: ArrayList<String?> = ArrayList<String?>()
                            listUrl.add(productImage!!.primaryImage)
                            val listType2: ArrayList<String> = ArrayList<String>()
                            listType2.add("product_gallery")
                            val listUrl2 =
                                ArrayList<String>()
                            listUrl2.add("image")
                            val listPosition = ArrayList<Int?>()
                            // The position is sent 1-based, so the first page is reported as 1.
                            listPosition.add(getAdapterPosition() + 1)
                            if (productImage != null) {
                                AnalyticsTracker.dispatchEvent(
                                    ctxLocal,
                                    AnalyticsTracker.newListingEvent(
                                        listType,
                                        listUrl,
                                        listType2,
                                        listUrl2,
                                        listPosition,
                                        "product_detail",
                                        productId,
                                        productName,
                                        listingSource,
                                        "page",
                                        0,
                                        ArrayList<Any?>(),
                                        null
                                    ),
                                    "feature_impression"
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Shows a fallback image (cached thumbnail, original image or default placeholder) when video fails
         *
         * @param cachedBitmap Optional cached bitmap to use as fallback
         */
        fun showFallbackImage(cachedBitmap: Bitmap?) {
            try {
                // If productImage is null this throws, and the catch below sets the placeholder
                // instead.
                productImage!!.setIsVideo(false)
                videoContainer.setVisibility(View.GONE)
                imageView.setVisibility(View.VISIBLE)

                if (cachedBitmap != null && !cachedBitmap.isRecycled()) {  // Priority 1: Use cached thumbnail if available
                    Glide.with(
                        context
                    )
                        .load(cachedBitmap)
                        .placeholder(R.drawable.blush_purplle_image_placeholder)
                        .error(
                            R.drawable.blush_purplle_image_placeholder
                        )
                        .into(imageView)
                } else if (productImage!!.primaryImage != null) {  // Priority 2: Use original image if available
                    loadImage(
                        productImage!!.primaryImage, imageView,
                        this.itemViewType
                    )
                } else {  // Priority 3: Use default placeholder
                    imageView.setImageResource(R.drawable.blush_purplle_image_placeholder)
                }

                // The thumbnail is hidden so the fallback in imageView is what shows.
                videoThumbnail.setVisibility(View.GONE)
            } catch (e: Exception) {
                // On any failure the placeholder is set as a last resort, and an error there is
                // ignored.
                Log.e("ScreenSlideAdapter", "Error in fallbackToImageDisplay: " + e.message, e)
                try {
                    imageView.setImageResource(R.drawable.blush_purplle_image_placeholder)
                } catch (ex: Exception) {
                }
            }
        }

        /**
         * Gate for every player callback. Each registered holder receives all events, but only the
         * one whose product id equals the player's title and whose URL equals the player's current
         * URL acts. For example, with two videos of one product, only the holder whose videoURL
         * matches currentUrl passes.
         */
        val isCurrentVideoActive: Boolean
            get() {
                try {
                    val manager: VideoPlayerManager = VideoPlayerManager.getInstance()
                    val playingTitle =
                        if (manager.hasPlayer()) manager.currentTitle else null
                    val currentUrl =
                        if (manager.hasPlayer()) manager.currentUrl else null
                    return productId != null && videoURL != null && productId == playingTitle && videoURL == currentUrl
                } catch (e: Exception) {
                    return false
                }
            }

        /**
         * Handles a confirmed start. It clears the load timeout and replayPending, logs a start
         * event for user-driven starts only, takes the position snapshot used for watch time, and
         * hides the icon play control for types 3 and 4.
         */
        override fun onPlaying() {
            if (!this.isCurrentVideoActive) return
            if (loadTimeoutTask != null) {
                handler.removeCallbacks(loadTimeoutTask!!)
                loadTimeoutTask = null
            }
            replayPending = false

            val wasReplay = skipAutoRestart
            val playerManager = VideoPlayerManager.getInstance()

            val action: String = if (pendingAction != null) pendingAction!! else "autoplay"
            // Event logging only for user-initiated playback
            if (!wasReplay && !action.equals("autoplay", ignoreCase = true)) {
                try {
                    if (((productImage != null) && (productImage!!.type != null)
                                && MediaTypeUtils.isVideoAutoplayType(productImage!!.type) && (videoURL != null) && !videoURL!!
                            .trim { it <= ' ' }.isEmpty())
                    ) {
                        var current = 0
                        var total = 0
                        try {
                            if (playerManager.hasPlayer()) {
                                // Seconds are taken by integer division, so 12,900 ms reports 12.
                                current =
                                    (VideoPlayerManager.getInstance().getPosition() / 1000L).toInt()
                            }
                        } catch (e: Exception) {
                        }
                        try {
                            if (playerManager.hasPlayer()) {
                                val player = playerManager.player
                                total = ((player?.getDuration() ?: 0L) / 1000L).toInt()
                            }
                        } catch (e: Exception) {
                        }

                        trackVideoEvent(
                            getAdapterPosition(),
                            current.toString(),
                            productId,
                            productName,
                            listingSource,
                            action,
                            productImage!!.type,
                            videoURL
                        )
                    }
                } catch (e: Exception) {
                }
            }

            // Both flags are reset so the next start is judged again from scratch.
            skipAutoRestart = false
            pendingAction = null

            try {
                val playerManager: VideoPlayerManager = VideoPlayerManager.getInstance()
                // This snapshot is the baseline for watch time in onPaused and onEnded. It is 0
                // when there is no player or the read fails.
                lastPosition = if (playerManager.hasPlayer()) playerManager.getPosition() else 0L
            } catch (e: Exception) {
                lastPosition = 0L
            }
            started = true
            if ((viewType == 3) || (viewType == 4)) {
                playBlushIcon.setVisibility(View.GONE)
            }
        }

        /**
         * Handles a pause of this holder's video. It logs an autoplay "pause" event, works out
         * watch time since onPlaying, saves resume state, sends the watch event and shows the play
         * control unless the video ended.
         */
        override fun onPaused() {
            val playerManager: VideoPlayerManager = VideoPlayerManager.getInstance()
            val ctx = context
            val product_name = productName
            val product_id = productId
            val listing_source = listingSource
            val autoplay = isAutoPlayEnabled
            if (!this.isCurrentVideoActive) return
            val clickTime = System.currentTimeMillis()
            // Pause callbacks within 500 ms of the last one that was handled are dropped. For
            // example, pauses at 2,000 ms and 2,300 ms handle only the first.
            if (clickTime - lastClickTime < 500) return
            lastClickTime = clickTime

            var view_time = 0L

            try {
                // The "pause" event is sent only in autoplay mode, not after the video ended, and
                // not when pausedByUser says the user paused.
                if (!replayPending && autoplay) {
                    var isUserPaused = false
                    try {
                        isUserPaused =
                            if (playerManager.hasPlayer()) playerManager.pausedByUser else false
                    } catch (e: Exception) {
                    }
                    if (productImage != null && MediaTypeUtils.isVideoAutoplayType(productImage!!.type) && !isUserPaused) {
                        val adapterPos = getAdapterPosition()
                        var currentPos = 0L

                        try {
                            if (playerManager.hasPlayer()) {
                                currentPos = playerManager.getPosition()
                            }
                        } catch (e: Exception) {
                        }
                        val currentSec = (currentPos / 1000L).toInt()
                        val player = playerManager.player
                        val totalSec = ((player?.getDuration() ?: 0L) / 1000L).toInt()

                        try {
                            trackVideoEvent(
                                adapterPos, currentSec.toString(), product_id,
                                product_name, listing_source, "pause", productImage!!.type,
                                videoURL
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
            } catch (e: Exception) {
            }

            try {
                val currentPos =
                    if (playerManager.hasPlayer()) playerManager.getPosition() else 0L
                // Watch time counts only forward progress since onPlaying. For example,
                // lastPosition 3,000 and current 15,500 give 12 s (12,500 / 1000). A backward seek
                // or a missing start gives 0.
                if (started && lastPosition >= 0 && currentPos > lastPosition) {
                    view_time = (currentPos - lastPosition) / 1000L
                }
                started = false
                // The baseline moves to the current position even when no watch time was counted.
                lastPosition = currentPos
            } catch (e: Exception) {
                started = false
            }

            // State is saved only while resumed and while the player holds this product. The
            // resume flag is true only if autoPlayed was set and the user did not pause.
            if (isResumed && videoURL != null && product_id != null
                && product_id == (if (playerManager.hasPlayer()) playerManager.currentTitle else null)
            ) {
                var shouldResume = false
                if (autoPlayed) {
                    var isUserPaused = false
                    try {
                        isUserPaused =
                            if (playerManager.hasPlayer()) playerManager.pausedByUser else false
                    } catch (e: Exception) {
                    }
                    shouldResume = !isUserPaused
                }
                VideoPlayerHelper.saveState(product_id, videoURL!!, shouldResume)
            }

            if (autoplay) {
                trackVideoWatch(productImage, view_time)
            }

            // After the end, onEnded owns the control, so the play control is shown only when no
            // replay is pending. A failed URL keeps it hidden.
            if (!replayPending) {
                if ((viewType == 3) || (viewType == 4)) {
                    if (isUrlFailed(videoURL)) {
                        playBlushIcon.setVisibility(View.GONE)
                    } else {
                        playBlushIcon.setVisibility(View.VISIBLE)
                        playBlushIcon.setImageDrawable(
                            ContextCompat.getDrawable(ctx, R.drawable.ic_blush_play)
                        )
                    }
                } else {
                    if (isUrlFailed(videoURL)) {
                        playText.setVisibility(View.GONE)
                    } else {
                        playText.setVisibility(View.VISIBLE)
                        playText.setText(ctx.getString(R.string.play_icon))
                    }
                }
            }
        }

        /**
         * Works out final watch time the same way onPaused does, then shows the replay control and
         * sets replayPending, unless the URL has failed.
         */
        override fun onEnded() {
            val ctx = context
            if (!this.isCurrentVideoActive) return
            var view_time = 0L

            if (isAutoPlayEnabled) {
                try {
                    val playerManager: VideoPlayerManager = VideoPlayerManager.getInstance()
                    val currentPos: Long =
                        if (playerManager.hasPlayer()) playerManager.getPosition() else 0L
                    if (started && lastPosition >= 0 && currentPos > lastPosition) {
                        view_time = (currentPos - lastPosition) / 1000L
                    }
                    started = false
                    lastPosition = currentPos
                } catch (ignore: Exception) {
                    started = false
                }

                // The watch event is sent even when view_time is 0, for example when onPlaying
                // never set started.
                trackVideoWatch(productImage, view_time)
            }

            if ((viewType == 3) || (viewType == 4)) {
                if (isUrlFailed(videoURL)) {
                    playBlushIcon.setVisibility(View.GONE)
                } else {
                    playBlushIcon.setVisibility(View.VISIBLE)
                    playBlushIcon.setImageDrawable(
                        ContextCompat.getDrawable(ctx, R.drawable.ic_blush_replay)
                    )
                    // replayPending is set only together with a visible replay control, so a
                    // failed URL never arms a replay click.
                    replayPending = true
                }
            } else {
                if (isUrlFailed(videoURL)) {
                    playText.setVisibility(View.GONE)
                } else {
                    playText.setVisibility(View.VISIBLE)
                    playText.setText(ctx.getString(R.string.repeat_icon))
                    replayPending = true
                }
            }
        }

        /**
         * This callback and the next two do nothing beyond the ownership check.
         */
        override fun onBuffering() {
            if (!this.isCurrentVideoActive) return
        }

        override fun onReady() {
            if (!this.isCurrentVideoActive) return
        }

        override fun onFirstFrameRendered() {
            if (!this.isCurrentVideoActive) return
        }

        override fun onError(error: PlaybackException) {
            if (!this.isCurrentVideoActive) return

            // The error code name and message are joined with "error_". For example,
            // ERROR_CODE_IO_NETWORK_CONNECTION_FAILED becomes
            // "error_ERROR_CODE_IO_NETWORK_CONNECTION_FAILED_<message>", which reportVideoError
            // files as network unless the message contains "timeout".
            val errorType = "error_" + error.getErrorCodeName() + "_" + error.message

            val currentVideoUrl = this.videoURL
            if (currentVideoUrl != null) {
                reportVideoError(currentVideoUrl, errorType)
            }
        }

        /**
         * Reports video error to analytics and UI listener, updates failed URLs set, and cleans up UI
         *
         * @param videoURL The video URL that failed
         * @param errorType The type of error (e.g. "error_<code>_<message>")
         */
        fun reportVideoError(videoURL: String?, errorType: String?) {
            // Marks the URL failed, stops its timeout, releases the player through
            // VideoPlayerHelper, hides the play controls and shows the fallback image. Through the
            // host activity it also removes the autoplay thumbnail and sends an error event. A
            // null URL or a second report for the same URL returns at once, so each URL is handled
            // once.
            val failedUrls = failedVideoUrls
            // Prevent duplicate reporting for same URL
            if (videoURL == null || failedUrls.contains(videoURL)) {
                return
            }

            // The URL is added before any cleanup, so a bind that runs later goes straight to the
            // fallback image.
            failedUrls.add(videoURL)

            // Remove timeout task if exists
            if (loadTimeoutTask != null) {
                handler.removeCallbacks(loadTimeoutTask!!)
                loadTimeoutTask = null
            }

            VideoPlayerHelper.release()

            // Hide play icons
            playBlushIcon.setVisibility(View.GONE)
            playText.setVisibility(View.GONE)

            // Show thumbnail fallback
            val fallbackBitmap =
                if (BitmapCache.getInstance() != null) BitmapCache.getInstance()
                    .getBitmap(productId) else null
            // The fallback uses the product's cached bitmap when one exists and has not been
            // recycled.
            showFallbackImage(fallbackBitmap)

            // Call listener to notify UI
            val host = listener
            if (host != null) {
                val activity = host.getActivity()
                try {
                    ProductDetailActivity.removeAutoplayThumbnail(activity)
                    val analyticsParams = HashMap<String, String>()
                    analyticsParams.put("video_url", videoURL)
                    val productIdValue = activity.productId
                    // A missing product id is sent as the string "null".
                    analyticsParams.put("product_id", if (productIdValue != null) productIdValue else "null")
                    analyticsParams.put(
                        "failure_reason",
                        if (errorType != null) errorType else "unknown"
                    )
                    val currentVideo: Video? = activity.video
                    analyticsParams.put(
                        "video_type",
                        if (currentVideo != null && currentVideo.type != null) currentVideo.type else "unknown"
                    )
                    var errorDescription: String? = null
                    var originalErrorMessageValue = "unknown_error"
                    if (errorType != null) {
                        errorDescription = errorType
                        // Checks run in a fixed order and the first match wins: timeout, then
                        // network or connection, then source or url, then format or codec, then
                        // player, and anything else is "other". For example, "error_x_url_timeout"
                        // is filed as timeout, not invalid_source.
                        val errorTypeLower = errorType.lowercase((Locale.getDefault()))
                        if (errorTypeLower.contains("timeout")) {
                            originalErrorMessageValue = "video_load_timeout"
                            errorDescription = "Video load timeout: $errorType"
                            analyticsParams.put("error_type", "timeout")
                        } else if (errorTypeLower.contains("network") || errorTypeLower.contains(
                                "connection"
                            )
                        ) {
                            originalErrorMessageValue = "video_network_error"
                            errorDescription = "Video network error: $errorType"
                            analyticsParams.put("error_type", "network")
                        } else if (errorTypeLower.contains("source") || errorTypeLower.contains(
                                "url"
                            )
                        ) {
                            originalErrorMessageValue = "video_source_error"
                            errorDescription = "Video source error (invalid URL): $errorType"
                            analyticsParams.put("error_type", "invalid_source")
                        } else if (errorTypeLower.contains("format") || errorTypeLower.contains(
                                "codec"
                            )
                        ) {
                            originalErrorMessageValue = "video_format_error"
                            errorDescription = "Video format/codec error: $errorType"
                            analyticsParams.put("error_type", "format_unsupported")
                        } else if (errorTypeLower.contains("player")) {
                            originalErrorMessageValue = "video_player_error"
                            errorDescription = "Video player error: $errorType"
                            analyticsParams.put("error_type", "player_error")
                        } else {
                            originalErrorMessageValue = "unknown_error"
                            errorDescription = errorType
                            analyticsParams.put("error_type", "other")
                        }
                    } else {
                        // With no error type, the description is generic and no "error_type" entry
                        // is added.
                        errorDescription = "Video failed to load"
                    }

                    analyticsParams.put(
                        "timestamp",
                        System.currentTimeMillis().toString()
                    )

                    // An empty product id or name is replaced with the default_str resource.
                    val customEvent = AnalyticsTracker.newApiErrorEvent(
                        "product_detail",
                        if (!TextUtils.isEmpty(activity.productId)) activity.productId else activity.getString(
                            R.string.default_str
                        ),
                        if (!TextUtils.isEmpty(activity.productName)) activity.productName else activity.getString(
                            R.string.default_str
                        ),
                        1,
                        activity.getString(R.string.page),
                        originalErrorMessageValue,
                        "product_gallery_video",
                        errorDescription,
                        analyticsParams,
                        videoURL,
                        0
                    )

                    // The event is sent with the application context under the name
                    // "activity_response".
                    EventDataBuilder.trackEvent(
                        activity.getApplicationContext(),
                        "activity_response",
                        customEvent
                    )
                } catch (e: Exception) {
                    // Silently ignore analytics failures
                }
            }
        }

        /**
         * Sends a "feature_impression" listing event whose URL slot holds the video source chosen
         * as in getVideoUrl and whose next slot holds watch seconds. Negative values are clamped
         * to 0, so -3 becomes "0". The type check reads the parameter, while the event fields read
         * productImage, and both callers pass productImage.
         */
        fun trackVideoWatch(images: ProductImages?, view_time: Long) {
            var view_time = view_time
            view_time = max(0L, view_time)

            if (((images != null) && (images.type != null)
                        && MediaTypeUtils.isVideoAutoplayType(images.type))
            ) {
                val listType: ArrayList<String?> = ArrayList<String?>()
                listType.add(productImage!!.type)
                val listUrl: ArrayList<String?> = ArrayList<String?>()
                listUrl.add(if (productImage == null) null else if ((productImage!!.type != null)
                            && !productImage!!.type.isEmpty()
                            && productImage!!.type.equals("video_vimeo", ignoreCase = true)
                ) productImage!!.def_360 else productImage!!.def_1080)
                val listType2: ArrayList<String?> = ArrayList<String?>()
                listType2.add("product_gallery")
                val listUrl2: ArrayList<String?> = ArrayList<String?>()
                listUrl2.add(view_time.toString())
                val listPosition = ArrayList<Int?>()
                // The position is made 1-based, as in the other events.
                listPosition.add(getAdapterPosition() + 1)
                if (productImage != null) {
                    AnalyticsTracker.dispatchEvent(
                        context,
                        AnalyticsTracker.newListingEvent(
                            listType,
                            listUrl,
                            listType2,
                            listUrl2,
                            listPosition,
                            "product_detail",
                            productId,
                            productName,
                            listingSource,
                            "page",
                            0,
                            ArrayList<Any?>(),
                            null
                        ),
                        "feature_impression"
                    )
                }
            }
        }

        /**
         * Type 3 uses the icon-style placeholder and other types use the default product
         * placeholder. Any load error shows the icon-style placeholder, and a cross-fade runs
         * between placeholder and image.
         */
        fun loadImage(url: String?, view: ImageView, viewType: Int) {
            val placeholderRes = if ((viewType == 3))
                R.drawable.blush_purplle_image_placeholder
            else
                R.drawable.default_product_image_300_x_300

            val requestBuilder = Glide.with(this@ProductGalleryAdapter.context)
                .load(url)
                .placeholder(placeholderRes)
                .error(
                    R.drawable.blush_purplle_image_placeholder
                )
            val transitionOptions = DrawableTransitionOptions()
            transitionOptions.transition(DrawableCrossFadeFactory.Builder().build())
            requestBuilder
                .transition(transitionOptions)
                .into(view)
        }

        /**
         * Handles three kinds of taps. Mute icons flip the shared mute flag, set the player
         * volume, log the change, save state and tell clickListener. Play controls either rebind,
         * restart after an end, or resume with pendingAction "play". The product image is passed
         * to clickListener with its ProductImages item.
         */
        @OptIn(markerClass = [UnstableApi::class])
        override fun onClick(v: View) {
            val ctx = context
            val clickListener = this@ProductGalleryAdapter.clickListener
            val productIdLocal = this@ProductGalleryAdapter.productId
            val id = v.getId()
            val manager: VideoPlayerManager = VideoPlayerManager.getInstance()

            if (id == R.id.iv_silent || id == R.id.iv_silent_blush) {
                // Only the type-4 mute icon plays the 500 ms ease_out animation.
                if (viewType == 4 && v.getId() == R.id.iv_silent_blush) {
                    val animZoomIn = AnimationUtils.loadAnimation(ctx, R.anim.ease_out)
                    animZoomIn.setDuration(500)
                    silentBlushIcon.startAnimation(animZoomIn)
                }
                val image = this.productImage

                // Toggle mute state
                if (viewType == 3 || viewType == 4) {
                    // The icon and the event name come from isMuted before it is flipped. True
                    // shows ic_blush_mute and logs "unmute_to_mute", and false shows
                    // ic_blush_volume and logs "mute_to_unmute".
                    if (this@ProductGalleryAdapter.isMuted) {
                        silentBlushIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                ctx,
                                R.drawable.ic_blush_mute
                            )
                        )
                        // The position sent is milliseconds cast to Int and then divided by 1000,
                        // so 12,900 ms reports "12".
                        trackVideoEvent(
                            getAdapterPosition(),
                            (manager.getPosition().toInt() / 1000).toString(),
                            this@ProductGalleryAdapter.productId,
                            productName,
                            listingSource,
                            "unmute_to_mute",
                            image!!.type,
                            videoURL
                        )
                    } else {
                        silentBlushIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                ctx,
                                R.drawable.ic_blush_volume
                            )
                        )
                        trackVideoEvent(
                            getAdapterPosition(),
                            (manager.getPosition().toInt() / 1000).toString(),
                            this@ProductGalleryAdapter.productId,
                            productName,
                            listingSource,
                            "mute_to_unmute",
                            image!!.type,
                            videoURL
                        )
                    }
                } else {
                    silentIcon.setImageResource(if (this@ProductGalleryAdapter.isMuted) R.drawable.mute else R.drawable.volume)
                }
                val previousMuted = this@ProductGalleryAdapter.isMuted
                this@ProductGalleryAdapter.isMuted = !previousMuted

                // Apply volume to the shared player
                if (manager.hasPlayer()) {
                    // Volume is 0 when isMuted was true before the click and 1 otherwise. coerceIn
                    // keeps it within the player's 0–1 range.
                    val volume = if (previousMuted) 0f else 1f
                    val player = manager.player
                    player?.setVolume(volume.coerceIn(0f, 1f))
                }

                // Save state
                if (isResumed && videoURL != null && productIdLocal != null
                    && productIdLocal == (if (manager.hasPlayer()) manager.currentTitle else null)
                ) {
                    // State is saved only while resumed and while the player holds this product,
                    // with autoPlayed as the resume flag.
                    VideoPlayerHelper.saveState(productIdLocal, videoURL!!, autoPlayed)
                }

                // The listener receives the new mute value after the flip.
                clickListener.onItemClick(
                    v,
                    getAdapterPosition(),
                    this@ProductGalleryAdapter.isMuted
                )
            } else if (id == R.id.iv_play_blush || id == R.id.tv_play) {
                if (!this@ProductGalleryAdapter.isVideoEnabled) return

                val currentManagerTitle =
                    if (manager.hasPlayer()) manager.currentTitle else null

                // Another product's video is loaded; rebind this item
                if (productIdLocal != null && (currentManagerTitle == null || !productIdLocal.equals(
                        currentManagerTitle
                    ))
                ) {
                    notifyItemChanged(getAdapterPosition())
                    return
                }

                // After the video ended, a play tap reloads and restarts it and logs "replay".
                // skipAutoRestart stops the onPlaying that follows from logging the start again.
                if (replayPending) {
                    VideoPlayerHelper.preloadVideo(productIdLocal, videoURL)
                    VideoPlayerHelper.restart()

                    try {
                        trackVideoEvent(
                            getAdapterPosition(),
                            (manager.getPosition().toInt() / 1000).toString(),
                            this@ProductGalleryAdapter.productId,
                            productName,
                            listingSource,
                            "replay",
                            productImage!!.type,
                            videoURL
                        )
                    } catch (e: Exception) {
                    }

                    replayPending = false
                    autoPlayed = false
                    skipAutoRestart = true

                    // Reset UI
                    if ((viewType == 3) || (viewType == 4)) {
                        playBlushIcon.setVisibility(View.GONE)
                    } else {
                        playText.setVisibility(View.GONE)
                    }
                    return
                }

                // A normal play tap clears autoPlayed and marks the action "play", so onPlaying
                // logs a start event once the player resumes.
                autoPlayed = false
                // Pending action for analytics tracking
                pendingAction = "play"
                VideoPlayerHelper.resume()
            } else if (id == R.id.product_image) {
                // Product image taps pass this page's ProductImages item to the listener.
                clickListener.onItemClick(v, getAdapterPosition(), productImage)
            }
        }
    }

    companion object {
        /**
         * Read once from the application instance when the adapter class is first used. It is the
         * delay before each holder's loadTimeoutTask runs.
         */
        @JvmField
        val videoStartDelayMs: Long = PurplleApplication.instance.videoLoadTimeoutMs
    }
}
