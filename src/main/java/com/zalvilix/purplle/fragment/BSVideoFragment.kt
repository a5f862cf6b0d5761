/*
 * Plays one video of a swipeable video feed on a TextureView through a MediaPlayer, with overlay
 * controls for play and pause, seeking, sound, like, share, cart and similar videos, plus a
 * Compose product list. The VideoDetail comes from the fragment arguments. When the surface
 * becomes available a fresh player is built and loadVideoSource either plays the already resolved
 * address or picks a rendition by screen density and network and sends it through
 * RedirectResolveTask. onPrepared sizes the view and starts playback, and a self-rescheduling
 * runnable then keeps the seek bar current. The sound setting is shared through the SessionFlags
 * singleton, and the cart count is read from AppPreferences. EventBus messages and the observed
 * video-detail request update the pause state, the cart badge and the like state, and several
 * steps cast the host context to GalbeNixActivity.
 */
package com.zalvilix.purplle.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap

import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.GalbeNixActivity
import com.zalvilix.purplle.activity.BrandsOverlayActivity
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModel
import com.zalvilix.purplle.model.videoCom.realData.VideoDetailsRealData
import com.zalvilix.purplle.model.videoCom.VideoDetail
import com.zalvilix.purplle.presentation.screens.BsBottomSheetDialog
import com.zalvilix.purplle.repository.UntypedApiRequest
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import androidx.lifecycle.MutableLiveData
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.model.EventBusMessage
import com.zalvilix.purpllebase.util.ItemClickListener

import app.ui.ProductListAdapter.EmptyStateListener
import app.ui.VideoPagerAdapter
import app.model2.ProductDetails2
import host.PageHost
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.helpers.TaggedString
import app.helpers.ApiUtils
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.notification.SessionFlags
import app.api.RedirectResolveTask
import analytics2.EventDataBuilder
import app.viewmodels.FollowViewModel

import java.io.IOException
import java.util.HashMap
import java.util.Random

import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment that is also its own MediaPlayer prepared, completion, info and error listener, its own
 * TextureView surface listener, and the click and long-click handler for its overlay views.
 */
@AndroidEntryPoint
class BSVideoFragment : Hilt_BSVideoFragment(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener, View.OnClickListener,
    MediaPlayer.OnInfoListener, View.OnLongClickListener, MediaPlayer.OnErrorListener, EmptyStateListener {
    /**
     * Receives back, cart, share, like, volume and similar-video clicks along with position and a
     * payload: the video details, null for the cart, or the new sound state for volume.
     */
    @JvmField
    var listener: ItemClickListener? = null
    private var textureView: TextureView? = null
    /**
     * Set in onAttach before super is called, and cast to GalbeNixActivity by several methods.
     */
    private var appContext: Context? = null
    var videoDetail: VideoDetail? = null
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    /**
     * Read from the "mPosition" argument, and passed to the listener and to the watch-time event.
     */
    private var position = 0
    /**
     * Set to true in onSurfaceTextureAvailable. The direct setDataSource path in loadVideoSource
     * needs it.
     */
    private var surfaceAvailable = false
    /**
     * Becomes true only once onPrepared has run, either at once or after the 5 s delay. It decides
     * whether releasePlayer calls stop() and whether the play/pause tap does anything.
     */
    var isPrepared = false
    var videoAdapter: VideoPagerAdapter? = null
    private var likeIcon: ImageView? = null
    var pageHost: PageHost? = null
    private var videoSurface: Surface? = null
    /** The loader: shown while the video buffers and while a tapped product's details load. */
    @JvmField
    var loaderView: ProgressBar? = null
    /**
     * Set to true in onPause. While it is true, resumePlayback does nothing.
     */
    var isPaused: Boolean = false
    /**
     * Set by onCompletion and cleared when the surface is recreated or play is tapped. It turns
     * the next play tap into a restart and makes the watch-time event report "100".
     */
    private var isCompleted: Boolean = false
    /**
     * Runs the 3 s resume that follows the first-visit overlay. Its pending posts are cleared in
     * onDestroy.
     */
    private var overlayHandler: Handler? = null
    private var seekBar: SeekBar? = null
    /**
     * Runs the 5 s delayed start scheduled in onPrepared on a first visit. Its pending posts are
     * cleared in onDestroy.
     */
    private var handler: Handler? = null
    private var playPauseIcon: ImageView? = null
    private var gradientImage: ImageView? = null
    private var silentIcon: AppCompatImageView? = null
    @JvmField
    var cartLayout: FrameLayout? = null
    private var cartCountView: TextView? = null
    private var volumeLayout: LinearLayout? = null
    private var titleView: TextView? = null
    /**
     * Local copy of SessionFlags enabled. It is re-read on create and on resume and written back
     * by toggleSound.
     */
    var isSoundOn = false
    var forwardLayout: LinearLayout? = null
    var backwardLayout: LinearLayout? = null
    /**
     * Player duration in milliseconds, captured by startProgressUpdates. It is the seek bar
     * maximum and the divisor for the watch-time percentage.
     */
    var duration: Int = 0
    var fastForwardIcon: ImageView? = null
    var fastBackwardIcon: ImageView? = null
    /**
     * Read from the "show_beauty_studio_overlay" preference. While it is false, onPrepared delays
     * the start by 5 s.
     */
    var beautyOverlayShown = false
    private var progressLayout: LinearLayout? = null
    /**
     * Last position in milliseconds sampled by progressRunnable, so it can lag the player by up to
     * a second.
     */
    var playbackPosition = 0
    var doubleTapForwardText: TextView? = null
    var doubleTapBackwardText: TextView? = null
    var productListView: ComposeView? = null
    private var playPauseSeekIcon: ImageView? = null
    /**
     * 0 means not liked. The toggle stores 1 for liked, and the server value is copied in as it
     * arrives.
     */
    private var likedState = 0
    /**
     * A value from 0 to 999, drawn once per instance.
     */
    private val randomId = Random().nextInt(1000)
    /**
     * Compose state that mirrors whether the player was last started or paused.
     */
    private val isPlayingState = mutableStateOf(false)
    /**
     * The LiveData currently observed by fetchVideoDetail. It is kept so its observers can be
     * removed before the next request.
     */
    private var videoDetailData: LiveData<*>? = null

    /**
     * Sends an "interaction" event built with fixed values ("video_detail", "click", "1", "page")
     * plus the event code, the video type and the fifth argument. The callers put the video title
     * in that fifth argument.
     */
    fun trackVideoInteraction(
        eventCode: String,
        action: String,
        watchTimeStr: String,
        videoIsVisible: String,
        watchTimeDisplay: String,
        currentVideoType: String?
    ) {
        val gaEvent2: ProductDetails2 = AnalyticsTracker.newShopHomeEvent(
            "video_detail",
            currentVideoType,
            watchTimeDisplay,
            "",
            "click",
            eventCode,
            "",
            "",
            "1",
            "page"
        )
        EventDataBuilder.trackEvent(appContext, "interaction", gaEvent2)
    }

    /**
     * Fast path: if a resolved address exists, the surface is ready and a player exists, the
     * player is prepared asynchronously and onPrepared takes over. If any of the four caught
     * exceptions is thrown, the method returns without trying the rendition path.
     */
    fun loadVideoSource() {

        val videoFile = videoDetail?.details?.redirectedVideoUrl
        if (videoFile != null && surfaceAvailable && mediaPlayer != null) {
            try {
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer?.setDataSource(videoDetail?.details?.redirectedVideoUrl)
                mediaPlayer?.prepareAsync()
                mediaPlayer?.setOnPreparedListener(this)
                return
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return
            } catch (e: SecurityException) {
                e.printStackTrace()
                return
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                return
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
        }

        // With no rendition table at all, nothing loads and the loader stays visible.
        val videoUrls = videoDetail?.details?.videoUrl ?: return
        var def360Rh = videoUrls.def360
        // Density picks the rendition. At 2.0 it is def540 when present. At 2.625 on Wi-Fi it is
        // def720 when present. At 2.625 on mobile data, or at 1.5 and below, it stays def360.
        val dpi = appContext!!.resources.displayMetrics.density.toDouble()
        when {
            dpi > 1.5 && dpi <= 2.0 && videoUrls.def540 != null -> {
                def360Rh = videoUrls.def540
            }
            dpi > 2.0 -> {
                val cm =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    if (videoUrls.def720 != null) {
                        def360Rh = videoUrls.def720
                    }
                }
            }
        }
        // A null or blank address starts no request. Otherwise the trimmed address goes to
        // RedirectResolveTask, with a RedirectUrlCallback whose client is this fragment.
        if (def360Rh != null && def360Rh.trim().isNotEmpty()) {
            // Resolves the final video address before playback
            val browserLauncher = RedirectUrlCallback()
            browserLauncher.client = this
            val redirectingAsyncTask = RedirectResolveTask()
            redirectingAsyncTask.callback = browserLauncher
            redirectingAsyncTask.execute(def360Rh.trim())
        }
    }

    /**
     * stop() is called only after preparation, because stopping an unprepared player throws
     * IllegalStateException. Any exception is swallowed, and isPrepared is reset either way. The
     * Surface itself is not released here; onSurfaceTextureDestroyed releases it first.
     */
    fun releasePlayer() {
        videoSurface = null
        try {
            if (mediaPlayer != null) {
                if (isPrepared) mediaPlayer?.stop()
                mediaPlayer?.release()
            }
            mediaPlayer = null
        } catch (_: Exception) {

        }
        isPrepared = false
    }

    /**
     * Acts only when the video view overlaps the top half of the screen and the fragment is not
     * paused. It starts the player, applies the sound setting, hides the overlay icons and loader,
     * and restarts seek-bar updates.
     */
    fun resumePlayback() {
        if (isVisibleOnScreen(textureView) && !isPaused) {
            mediaPlayer?.let { it.seekTo(it.currentPosition) }
            mediaPlayer?.start()
            setPlayingState(true)
            applyVolume()
            playPauseIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_video_play
                )
            )
            playPauseSeekIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_seekbar_play
                )
            )
            // Fading the icons to alpha 0 hides them without changing their visibility, so they
            // still take taps.
            playPauseIcon?.animate()?.alpha(0f)
            fastForwardIcon?.animate()?.alpha(0f)
            fastBackwardIcon?.animate()?.alpha(0f)
            loaderView?.visibility = GONE
            startProgressUpdates()
        }
    }

    fun setPlayingState(playing: Boolean) {
        isPlayingState.value = playing
    }

    /**
     * videoAdapter is registered only if it was set before attach. The context is stored before
     * super so it is ready for everything that follows.
     */
    override fun onAttach(context: Context) {
        videoAdapter?.currentFragment = this
        appContext = context
        super.onAttach(context)
    }

    /**
     * Does nothing unless the view is on screen. In that case the player stays prepared while
     * isPrepared stays false, so taps are ignored until the surface is rebuilt.
     */
    override fun onPrepared(mp: MediaPlayer) {
        if (isVisibleOnScreen(textureView)){
        loaderView?.visibility = View.GONE

        val lp: ViewGroup.LayoutParams?
        val hiddenPanelHeight = textureView?.width
        val hiddenPanelWidth = textureView?.height
        val videoWidth = mediaPlayer?.videoWidth?.toFloat()
        val videoHeight = mediaPlayer?.videoHeight?.toFloat()
        if (hiddenPanelHeight != null && hiddenPanelWidth != null && videoWidth != null && videoHeight != null) {
            val hpw_ratio = hiddenPanelHeight / videoWidth
            val hph_ratio = hiddenPanelWidth / videoHeight
            val aspectRatio = videoWidth / videoHeight
            lp = textureView?.layoutParams
            // Fits the video inside the view without distortion. A 1080x1920 view and a 1280x720
            // video give ratios 0.84 and 2.67, so the else branch makes it 1080 wide and 607 high.
            // A 720x1600 video gives 1.5 and 1.2, so it becomes 864x1920.
            if (hpw_ratio > hph_ratio) {
                lp?.width = (hiddenPanelWidth * aspectRatio).toInt()
                lp?.height = hiddenPanelWidth
            } else {
                lp?.width = hiddenPanelHeight
                lp?.height = (hiddenPanelHeight / aspectRatio).toInt()
            }
            textureView?.layoutParams = lp
        }

        // Error, completion and info callbacks are registered only after preparation has
        // succeeded.
        mediaPlayer?.setOnErrorListener(this)
        mediaPlayer?.setOnCompletionListener(this)
        mediaPlayer?.setOnInfoListener(this)

        // On a first visit the start waits 5 s, while the guide overlay is up, and then goes
        // through resumePlayback with its visibility and pause checks. Later visits start at once
        // and mark the player prepared.
        if (!beautyOverlayShown) {
            handler = Handler()
            handler?.postDelayed({
                isPrepared = true
                resumePlayback()
            }, 5000)

        }
        else {
            mediaPlayer?.start()
            isPlayingState.value = true
            playPauseSeekIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_seekbar_play
                )
            )
            playPauseIcon?.animate()?.alpha(0f)
            mediaPlayer?.let { applyVolumeTo(it) }
            isPrepared = true
            startProgressUpdates()
        }
      }
    }

    /**
     * Each call posts one more progress sample 1 s later. The sampled value then becomes the seek
     * bar maximum, in milliseconds.
     */
    fun startProgressUpdates() {
        duration = mediaPlayer?.duration ?: 0
        seekBar?.max = duration
        seekBar?.postDelayed(progressRunnable,1000)
    }

    /**
     * Copies the player position to the seek bar and to playbackPosition. It reschedules itself
     * only while the player is playing, so it stops one tick after a pause or completion.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            seekBar?.let { bar ->
                mediaPlayer?.let {
                    bar.progress = (it.currentPosition)
                    playbackPosition = mediaPlayer?.currentPosition ?: 0

                    if (mediaPlayer?.isPlaying == true) {
                        bar.postDelayed(this, 1000)
                    }
                }
            }
        }
    }

    /**
     * Full or zero volume on both channels, following isSoundOn, with the matching icon.
     */
    fun applyVolume() {
        if (isSoundOn) {
            mediaPlayer?.setVolume(1f, 1f)
            silentIcon?.setImageResource(R.drawable.ic_galbenix_unmute)
        } else {
            mediaPlayer?.setVolume(0f, 0f)
            silentIcon?.setImageResource(R.drawable.ic_mute_beauty_studio)
        }
    }

    /**
     * Same rule as applyVolume, applied to the given player instead of the field.
     */
    fun applyVolumeTo(player: MediaPlayer) {
        if (isSoundOn) {
            player.setVolume(1f, 1f)
            silentIcon?.setImageResource(R.drawable.ic_galbenix_unmute)
        } else {
            player.setVolume(0f, 0f)
            silentIcon?.setImageResource(R.drawable.ic_mute_beauty_studio)
        }
    }

    /**
     * Throws if videoDetail is null. Passes the video and the tapped product's details to a bottom
     * sheet shown in the child fragment manager.
     */
    fun showProductDetails(productDetailsModel: ProductDetailsModel) {
        val detail = videoDetail!!
        val bundle = Bundle()
        bundle.putParcelable("video_detail", detail)
        bundle.putParcelable("product_details_model", productDetailsModel)
        val dialog = BsBottomSheetDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "TAG")
    }

    fun toggleLikeAnimation() {
        // Above API 23 the heart AnimationDrawable runs forward when liking, and is reset to frame
        // 0 and stopped when unliking. On older versions only the final image is swapped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            likeIcon?.background = AppCompatResources.getDrawable(requireContext(), R.drawable.heart_animation)
            val animationDrawable = likeIcon?.background as AnimationDrawable
            if (likedState == 0) {
                animationDrawable.start()
                likeIcon?.setImageResource(R.drawable.ic_anim_10)
                likedState = 1
            } else {
                animationDrawable.selectDrawable(0)
                animationDrawable.stop()
                likeIcon?.setImageResource(R.drawable.ic_anim_01)
                likedState = 0
            }
        } else {
            if (likedState == 0) {
                likedState = 1
                likeIcon?.setImageResource(R.drawable.ic_anim_10)
            } else {
                likedState = 0
                likeIcon?.setImageResource(R.drawable.ic_anim_01)
            }
        }
    }

    /**
     * Reads "videoDetail" and "mPosition" from the arguments. Without details, it returns the bare
     * layout with no player, listeners or fetch.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val convertView: View = inflater.inflate(R.layout.beauty_studio_home_layout, container,false )

        if (arguments != null) {
            if (arguments?.containsKey("videoDetail") == true) {
                videoDetail = arguments?.getParcelable("videoDetail")
            }
            if (arguments?.containsKey("mPosition") == true) {
                position = arguments?.getInt("mPosition", 0) ?: 0
            }
        }

        if (videoDetail != null && this.videoDetail!!.details != null) {
            textureView = convertView.findViewById(R.id.texture_view)
            textureView?.surfaceTextureListener = this
            // This first player is released and replaced in onSurfaceTextureAvailable.
            mediaPlayer = MediaPlayer()
            val backIcon: TextView = convertView.findViewById(R.id.back_icon)
            cartCountView = convertView.findViewById(R.id.cart_counts)
            likeIcon = convertView.findViewById(R.id.icon)
            if (videoDetail?.details != null) {
                if (videoDetail?.details?.typeId != null) {
                    val typeId = videoDetail?.details?.typeId ?: ""
                    fetchVideoDetail(typeId)
                }
            }
            val shareIcon: LinearLayout = convertView.findViewById(R.id.ll_share)
            val likeLayout: LinearLayout = convertView.findViewById(R.id.ll_like)
            val similarVideosIcon: LinearLayout = convertView.findViewById(R.id.ll_similar_videos)
            similarVideosIcon.visibility = VISIBLE
            gradientImage = convertView.findViewById(R.id.gradient_image)
            titleView = convertView.findViewById(R.id.title)
            loaderView = convertView.findViewById(R.id.pb_video_loader)
            // The loader stays up until onPrepared or a rendering or buffering-end info event
            // hides it.
            loaderView?.visibility = VISIBLE
            seekBar = convertView.findViewById<SeekBar?>(R.id.seek_bar)?.apply {
                setOnSeekBarChangeListener(SeekBarListener(this@BSVideoFragment))
            }
            playPauseIcon = convertView.findViewById<ImageView?>(R.id.tv_play_pause)
            playPauseSeekIcon =
                convertView.findViewById<ImageView?>(R.id.tv_play_pause_seek_bar)
            val playPauseLayout: LinearLayout = convertView.findViewById(R.id.ll_play_pause)
            silentIcon = convertView.findViewById(R.id.iv_silent)
            cartLayout = convertView.findViewById(R.id.fl_cart)
            volumeLayout = convertView.findViewById(R.id.ll_volume)
            forwardLayout = convertView.findViewById(R.id.ll_forward)
            backwardLayout = convertView.findViewById(R.id.ll_backward)
            fastForwardIcon = convertView.findViewById(R.id.tv_fast_forward)
            fastBackwardIcon = convertView.findViewById(R.id.tv_fast_backward)
            progressLayout = convertView.findViewById(R.id.progressBar)
            val rlLayout: RelativeLayout = convertView.findViewById(R.id.widget_layout)
            doubleTapBackwardText = convertView.findViewById(R.id.tv_double_tap_backward)
            doubleTapForwardText = convertView.findViewById(R.id.tv_double_tap_forward)
            productListView = convertView.findViewById(R.id.cv_product_list)
            // One sixth of the screen height; a 2400 px screen gives 400 px.
            val size = requireContext().resources.displayMetrics.heightPixels / 6
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size).addRule(
                RelativeLayout.ALIGN_PARENT_BOTTOM)

            productListView?.setContent {
                ProductListContent(
                    fetchProducts = { callback ->
                        val items = videoDetail?.details?.productDetails?.items ?: emptyList()
                        callback(items)
                    },
                    // The tapped product's details and price are fetched, then shown (showProductDetails).
                    onClick = { item ->
                        LambdaFunctionAdapter(this@BSVideoFragment, 0).invoke(item)
                    },
                    emptyStateListener = { onEmptyPlaceholder() },
                    widgetId = videoDetail?.details?.productDetails?.widgetId,
                    videoDetail = videoDetail
                )
            }
            // The cast requires the progress row to sit in a RelativeLayout. The ABOVE rule places
            // it just over the product list.
            val progressBarLayoutParams = progressLayout?.layoutParams as RelativeLayout.LayoutParams

            productListView?.let { progressBarLayoutParams.addRule(RelativeLayout.ABOVE, it.id) }
            progressLayout?.layoutParams = progressBarLayoutParams
            backIcon.setOnClickListener(this)
            cartLayout?.setOnClickListener(this)
            playPauseLayout.setOnClickListener(this)
            likeLayout.setOnClickListener(this)
            shareIcon.setOnClickListener(this)
            similarVideosIcon.setOnClickListener(this)
            volumeLayout?.setOnClickListener(this)
            playPauseSeekIcon?.setOnClickListener(this)
            // A long press on forward, backward or play/pause goes through onLongClick and opens
            // similar videos. Taps on forward and backward go to their own tap listeners.
            forwardLayout?.setOnLongClickListener(this)
            backwardLayout?.setOnLongClickListener(this)
            playPauseLayout.setOnLongClickListener(this)
            backwardLayout?.setOnClickListener(RewindTapListener(this))
            forwardLayout?.setOnClickListener(FastForwardTapListener(this))
            // This runs the ll_volume branch of onClick. isSoundOn is first set to the opposite of
            // the shared SessionFlags value, so the click restores that value. That value
            // is then read back a few lines below and the listener is notified.
            isSoundOn = !SessionFlags.getInstance().enabled
            // For example, with the flag false, isSoundOn starts as true, toggleSound flips it
            // back to false, and the listener receives false.
            volumeLayout?.performClick()
            videoDetail?.details?.let {
                if (it.creationDetails != null) {
                    val userName = it.creationDetails.creatorName
                    val userLogo: String = it.creationDetails.creatorThumb
                }
                val title = it.title
                // Falls back to the app's name string when the video has no title.
                titleView?.text = title ?: PurplleApplication.instance.getString(R.string.purplle)
                updateCartCount(AppPreferences.getCartCount(PurplleApplication.instance))
                cartLayout?.visibility = VISIBLE
                this.likedState = it.isLiked
                // This is a process-wide AppCompat switch, not one limited to this fragment.
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
                if (this.likedState == 0) {
                    likeIcon?.setImageResource(R.drawable.ic_anim_01)
                } else {
                    likeIcon?.setImageResource(R.drawable.ic_anim_10)
                }
                // Reads the flag the click above just wrote, so the icon matches the restored
                // setting.
                isSoundOn = SessionFlags.getInstance().enabled
                if (isSoundOn) {
                    silentIcon?.setImageResource(R.drawable.ic_galbenix_unmute)
                } else {
                    silentIcon?.setImageResource(R.drawable.ic_mute_beauty_studio)
                }
                if ((it.productDetails != null) &&
                    (it.productDetails.items != null) &&
                    (it.productDetails.items != null)
                ) {
                    it.productDetails.items.size
                }
            }
            beautyOverlayShown = AppPreferences2.get(PurplleApplication.instance).prefs.getBoolean("show_beauty_studio_overlay", false)
            // First visit only. The tap-and-hold guide opens once per prefKey, and
            // show_beauty_studio_overlay is set so later fragments skip this block. A follow-up
            // runnable is posted after 3 s. The cast requires the host activity to be
            // GalbeNixActivity.
            if (!beautyOverlayShown) {
                val activity = appContext as GalbeNixActivity
                if (AppPreferences2.get(activity.applicationContext).prefs
                        .getBoolean("isFirstVisitGalbeNixTapHold", true)
                ) {
                    val intent = Intent(activity, BrandsOverlayActivity::class.java)
                    // NEW_TASK is set because the activity is started through the activity
                    // instance taken from appContext.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("isGalbeNix", true)
                    intent.putExtra("layout_id", R.layout.beauty_studio_guideline_overlay)
                    intent.putExtra("gif_url", "https://media.example/mediafiles/ecomm/promo/1594915531_tap-and-hold-2.gif")
                    intent.putExtra("prefKey", "isFirstVisitGalbeNixTapHold")
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
                }

                // Written as soon as the overlay starts, so it holds even if the guide is closed
                // early.
                AppPreferences2.get(PurplleApplication.instance).prefs.putBoolean("show_beauty_studio_overlay", true)
                overlayHandler = Handler()
                // Comes alongside the 5 s start posted by onPrepared. Both go through
                // resumePlayback, so they act only when the view is visible and not paused.
                overlayHandler?.postDelayed({ resumePlayback() }, 3000)
            }
        }
        return convertView
    }

    /**
     * The registration check is needed because EventBus throws when a subscriber is registered
     * twice. Unregistering happens in onDestroyView, not onStop.
     */
    override fun onStart() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        super.onStart()
    }

    /**
     * Re-fetches the like, follow and cart state on every resume. When the host is
     * GalbeNixActivity it also passes the title, widget id (defaulting to "default"), source xId
     * and type id to it. The cart badge is refreshed even without details.
     */
    override fun onResume() {
        if (videoDetail != null && videoDetail?.details != null) {
            videoDetail?.details?.typeId?.let { fetchVideoDetail(it) }
            isSoundOn = SessionFlags.getInstance().enabled
            if (appContext is GalbeNixActivity) {
                val widgetId = videoDetail?.details?.productDetails?.widgetId ?: "default"
                val activity = appContext as GalbeNixActivity
                activity.videoTitle = videoDetail?.details?.title
                activity.widgetId = widgetId
                activity.analyticsSource = videoDetail?.xId
                activity.videoTypeId = videoDetail?.details?.typeId
            }
        }
        updateCartCount(AppPreferences.getCartCount(PurplleApplication.instance))
        super.onResume()
    }

    /**
     * Clearing the resolved address forces loadVideoSource onto the rendition and redirect path
     * with the reset player. Returning true marks the error handled, so the completion callback is
     * not triggered.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        videoDetail?.details?.redirectedVideoUrl = null
        mp.reset()
        isPrepared = false
        loadVideoSource()
        return true
    }

    /**
     * Pending delayed starts are removed first so they cannot touch a released player. Then the
     * player is freed.
     */
    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        overlayHandler?.removeCallbacksAndMessages(null)
        releasePlayer()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Back and share pass the details to the listener, and cart passes null. Cart and share also
     * pause playback.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_icon -> listener?.onViewClick(v, position, videoDetail?.details)
            R.id.fl_cart -> {
                listener?.onViewClick(v, position, null)
                pausePlayback()
            }
            R.id.ll_play_pause, R.id.tv_play_pause_seek_bar -> {
                // After completion the player is already at 0 (see onCompletion), so this restarts
                // from the beginning through resumePlayback.
                if (isCompleted) {
                    isCompleted = false
                    playPauseIcon?.animate()?.alpha(0f)
                    fastForwardIcon?.animate()?.alpha(0f)
                    fastBackwardIcon?.animate()?.alpha(0f)
                    playPauseIcon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_video_play
                        )
                    )
                    playPauseSeekIcon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_seekbar_play
                        )
                    )
                    gradientImage?.visibility = VISIBLE
                    resumePlayback()
                } else {
                    // Taps are ignored until the player is prepared. Any case other than
                    // visible-and-playing, including an off-screen view, takes the start branch.
                    if (mediaPlayer != null && isPrepared) {
                        val player = mediaPlayer
                        if (isVisibleOnScreen(textureView) && player != null && player.isPlaying) {
                            mediaPlayer?.pause()
                            isPlayingState.value = false
                            playPauseIcon?.animate()?.alpha(1f)
                            playPauseIcon?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_video_pause
                                )
                            )
                            playPauseSeekIcon?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_pause_seekbar
                                )
                            )
                            fastForwardIcon?.animate()?.alpha(1f)
                            fastBackwardIcon?.animate()?.alpha(1f)

                            val title = videoDetail?.details?.title ?: "default"
                            val videoType = videoDetail?.details?.typeId
                            trackVideoInteraction(
                                PurplleApplication.instance.getString(R.string.pause),
                                "",
                                "",
                                "1",
                                title,
                                videoType
                            )
                        } else {
                            mediaPlayer?.apply {
                                val currentPosition = mediaPlayer?.currentPosition
                                if (currentPosition != null) {
                                    mediaPlayer?.seekTo(currentPosition)
                                }
                            }
                            mediaPlayer?.start()
                            isPlayingState.value = true
                            applyVolume()
                            playPauseIcon?.animate()?.alpha(0f)
                            playPauseIcon?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_video_play
                                )
                            )
                            playPauseSeekIcon?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_seekbar_play
                                )
                            )
                            fastForwardIcon?.animate()?.alpha(0f)
                            fastBackwardIcon?.animate()?.alpha(0f)
                            loaderView?.visibility = GONE
                            val title = videoDetail?.details?.title ?: "default"
                            val videoType = videoDetail?.details?.typeId
                            trackVideoInteraction(
                                PurplleApplication.instance.getString(R.string.play),
                                "",
                                "",
                                "1",
                                title,
                                videoType
                            )
                        }

                        // Both branches leave the gradient visible and queue a seek-bar sample.
                        gradientImage?.visibility = VISIBLE

                        startProgressUpdates()
                    }
                }
            }
            R.id.ll_share -> {
                listener?.onViewClick(v, position, videoDetail?.details)
                pausePlayback()
            }
            // While playing, the volume is changed here, before toggleSound flips the flag. When
            // paused, only the flag and icon change, and applyVolume uses the new value on the
            // next resume. The listener receives the new sound state.
            R.id.ll_volume -> {
                if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                    if (isSoundOn) {
                        mediaPlayer?.setVolume(0f, 0f)
                    } else {
                        mediaPlayer?.setVolume(1f, 1f)
                    }
                }
                toggleSound()
                listener?.onViewClick(v, position, (isSoundOn))
            }
            // Offline, only a toast is shown. Online, the listener is always notified, but the
            // like animation toggles only for logged-in users.
            R.id.ll_like -> {
                if (ApiUtils.isNetworkAvailable(appContext)) {
                    if (AppPreferences.isUserLoggedIn(requireContext()))
                        toggleLikeAnimation()

                    listener?.onViewClick(v, position, videoDetail?.details)
                } else {
                    Toast.makeText(
                        appContext,
                        appContext?.getString(R.string.network_failure_msg),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.ll_similar_videos -> showSimilarVideos(v)
        }
    }

    /**
     * The icon is picked from the old value, so turning sound off shows the mute icon. The flipped
     * value is written to SessionFlags, which other instances read on create and resume.
     */
    fun toggleSound() {
        val iconResource =
            if (isSoundOn)
                R.drawable.ic_mute_beauty_studio
            else
                R.drawable.ic_galbenix_unmute

        silentIcon?.setImageResource(iconResource)
        isSoundOn = !isSoundOn
        SessionFlags.getInstance().enabled = isSoundOn
    }

    /**
     * A null or empty list shows a toast through the GalbeNixActivity cast. Otherwise the listener
     * opens the similar videos.
     */
    fun showSimilarVideos(v: View) {
        val simvideos = videoDetail?.details?.similarVideos
        if (simvideos != null) {
            if ((videoDetail?.details?.similarVideos?.size ?: 0) > 0) {
                listener?.onViewClick(v, position, videoDetail?.details)
            } else {
                (appContext as GalbeNixActivity).showToast(getString((R.string.no_similar_videos_available)))
            }
        } else {
            (appContext as GalbeNixActivity).showToast(getString((R.string.no_similar_videos_available)))
        }
    }

    /**
     * If a pageHost is set, it is cast to GalbeNixActivity, and a fake drag is begun on its view
     * pager and handed to FakeDragRunnable through a new handler stored on the activity. The
     * player is then rewound to 0 and the repeat icon is shown.
     */
    override fun onCompletion(mp: MediaPlayer) {
        isCompleted = true
        pageHost?.let {
            videoDetail?.details
            val activity = it as GalbeNixActivity
            val productSheet = activity.productDetailsSheet
            if (productSheet == null || productSheet.isVisible) {
                activity.similarVideosDialog?.isVisible
            }
            activity.viewPager?.let { vp ->
                vp.beginFakeDrag()
                val myHandler = Handler()
                activity.handler = myHandler
                myHandler.post(GalbeNixActivity.FakeDragRunnable(myHandler, activity.viewPager))
            }
        }
        mediaPlayer?.seekTo(0)
        playPauseIcon?.animate()?.alpha(1f)
        playPauseIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_video_repeat
            )
        )
        playPauseSeekIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_pause_seekbar
            )
        )
        fastForwardIcon?.animate()?.alpha(0f)
        fastBackwardIcon?.animate()?.alpha(0f)
        gradientImage?.visibility = VISIBLE
    }

    /**
     * Returns early until the views are bound. "0" hides the badge. Any other value, for example
     * "3", shows it with the pop animation.
     */
    fun updateCartCount(cartCount: String?) {
        if (cartCountView == null) return
        cartCountView?.visibility = INVISIBLE
        if (TextUtils.equals(cartCount, "0")) {
            cartCountView?.visibility = INVISIBLE
        } else {
            cartCountView?.visibility = VISIBLE
            cartCountView?.text = cartCount
            val animation = AnimationUtils.loadAnimation(appContext, R.anim.pop_anim)
            cartCountView?.animation = animation

        }
    }

    override fun onEmptyPlaceholder() {
    }


    /**
     * Buffering start shows the loader, and rendering start or buffering end hides it. Returns
     * true only for these three codes and false for every other info code.
     */
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        val gestureEnabled: Boolean
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                loaderView?.visibility = VISIBLE
                gestureEnabled = true
            }
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START,
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                loaderView?.visibility = GONE
                gestureEnabled = true
            }
            else -> gestureEnabled = false
        }
        return gestureEnabled
    }

    /**
     * isPaused is set before pausing, so a resume that is still pending does not restart playback.
     */
    public override fun onPause() {
        isPaused = true
        pausePlayback()
        super.onPause()
    }

    /**
     * A new surface always gets a fresh player: the old one is released, the SurfaceTexture is
     * wrapped in a Surface and loading begins. The page-view event fires once per details object,
     * guarded by its isEventFired flag.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        loaderView?.visibility = VISIBLE
        surfaceAvailable = true
        isCompleted = false

        releasePlayer()
        videoSurface = Surface(surface)
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setSurface(videoSurface)
        loadVideoSource()
        // The casts require the host activity to be GalbeNixActivity.
        if (videoDetail?.details != null && !videoDetail?.details?.isEventFired!! && videoDetail?.details?.typeId != null) {
            (appContext as GalbeNixActivity).setPageInfo(
                "video_detail",
                videoDetail?.details?.typeId,
                videoDetail?.details?.title
            )
            AnalyticsTracker.trackPageView(
                (appContext as GalbeNixActivity).applicationContext,
                "video_detail",
                videoDetail?.details?.typeId,
                videoDetail?.details?.title,
                PurplleApplication.instance.getString(R.string.page),
                (appContext as GalbeNixActivity).analyticsSource
            )
            // Marking the details keeps a recreated surface, for example after swiping back, from
            // sending the page view again.
            videoDetail?.details?.setEventFired(true)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Releases the Surface and the player, then reports watch time only when both duration and
     * sampled position are above 0. Duration 60000 and position 15000 send "60" seconds and "25"
     * percent, and a completed video sends "100".
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        videoSurface?.release()
        releasePlayer()
        if (duration > 0 && playbackPosition > 0) {
            val typeId = videoDetail?.details?.typeId
            if (typeId != null) {
                (appContext as GalbeNixActivity).trackInteraction(
                    (duration / 1000).toString(),
                    "watch_time",
                    if (isCompleted) "100" else ((playbackPosition * 100 / duration)).toString(),
                    position.toString(),
                    videoDetail?.details?.title ?: "default",
                    typeId
                )
            }
        }
        // Returning true lets the TextureView release the SurfaceTexture.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Does nothing until sRepository is set. The observer is tied to the fragment's lifecycle, and
     * the previous request's observer is removed.
     */
    fun fetchVideoDetail(typeId:String) {
        // Both parameter keys come from string resources. The type is always "story".
        val params = HashMap<String, String>()
        params[requireContext().getString(R.string.type)] = "story"
        params[requireContext().getString(R.string.type_id)] = typeId

        // The static field is shared by every instance. While it is null, no request is made and
        // the existing state stays as it is.
        val viewModel = sRepository
        if (viewModel != null) {
            val endpoint = TaggedString("/api/social/discover/videodetail_data")
            val repository = viewModel.availabilityMapper
            val resource = UntypedApiRequest(
                "get",
                repository.application.applicationContext,
                params,
                endpoint,
                VideoDetailsRealData::class.java
            )
            // The request's current result (the Resource in its pair) is handed on as it comes.
            val data = resource.liveData.switchMap { pair -> MutableLiveData((pair as android.util.Pair<*, *>).first) }
            // Removing the previous request's observers keeps repeated resumes from stacking
            // handlers.
            videoDetailData?.removeObservers(this)
            videoDetailData = data
            val activity = appContext as GalbeNixActivity
            // The live like, follow and cart state of the shown video is applied to this page.
            data.observe(this, Observer { result ->
                val res = result as? Resource<*> ?: return@Observer
                val realData = res.data as? VideoDetailsRealData
                if (res.status == Status.SUCCESS && realData != null) {
                    realData.isLiked?.let {
                        likedState = it
                        videoDetail?.details?.setIsLiked(it)
                        likeIcon?.setImageResource(if (it == 0) R.drawable.ic_anim_01 else R.drawable.ic_anim_10)
                    }
                    realData.followStatus?.let { videoDetail?.details?.creationDetails?.isFollow = it }
                    realData.cartCount?.let { updateCartCount(it.toString()) }
                }
            })
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so the view's tap handler also runs when
     * the finger lifts.
     */
    override fun onLongClick(v: View): Boolean {
        showSimilarVideos(v)
        return false
    }

    /**
     * Delivered on the main thread. When a dialog opens, playback pauses. When it closes,
     * resumePlayback runs, still subject to its visibility and pause checks. A cart update
     * refreshes the badge, and other message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusMessage) {
        if (event.type === EventBusMessage.MessageType.IS_DIALOG_OPEN) {
            val args = event.data as Bundle
            val isDialogOpen = args.getBoolean(PurplleApplication.instance.getString(R.string.is_dialog_open))
            if (isDialogOpen) {
                pausePlayback()
            } else {
                resumePlayback()
            }

        } else if (event.type === EventBusMessage.MessageType.CART_UPDATED) {
            updateCartCount(AppPreferences.getCartCount(PurplleApplication.instance))
        }
    }

    /**
     * Does nothing unless the player is playing. The final startProgressUpdates records one more
     * position a second later, and then the runnable stops because the player is paused.
     */
    fun pausePlayback() {
        if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            setPlayingState(false)
            playPauseIcon?.animate()?.alpha(1f)
            playPauseIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_video_pause
                )
            )
            playPauseSeekIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_pause_seekbar
                )
            )
            fastBackwardIcon?.animate()?.alpha(1f)
            fastForwardIcon?.animate()?.alpha(1f)
            gradientImage?.visibility = VISIBLE
            startProgressUpdates()
        }
    }

    /** Observer that hands each value to a function (the product tap's detail and price results). */
    class FunctionObserver(private val function: (Any?) -> Any?) : Observer<Any?> {
        /**
         * The function's return value is discarded.
         */
        override fun onChanged(value: Any?) {
            function(value)
        }
    }

    companion object {

        /**
         * Static and shared across every instance. fetchVideoDetail reads it on each call.
         */
        @JvmField
        var sRepository: FollowViewModel? = null

        @JvmStatic
        fun fadeInView(view: ImageView) {
            view.animate().alpha(1f).setDuration(700).setInterpolator(DecelerateInterpolator()).withEndAction { view.animate().alpha(0f).setDuration(700).start() }.start()
        }

        @JvmStatic
        fun isVisibleOnScreen(view: View?): Boolean {
            if (view == null || !view.isShown) {
                return false
            }

            val actualPosition = Rect()
            view.getGlobalVisibleRect(actualPosition)
            val screen = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels/2)

            return actualPosition.intersect(screen)
        }
    }
}
