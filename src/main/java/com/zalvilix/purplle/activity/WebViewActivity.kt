/*
 * Hosts a web page inside a WebView and connects it to native screens. onCreate first reads intent
 * extras and stored preferences, builds the request headers and a cookie, and registers three
 * JavaScript interfaces and the web view and chrome clients; it calls loadPageUrl last. The page
 * talks back through WebViewAppConnect: its onClick dispatches on an action string to cart, order,
 * login, share, deep link and analytics handling, and its onPageLoad restyles the toolbar. File
 * inputs on the page go through onShowFileChooser to the camera or an in-app gallery, depending on
 * runtime permissions, and the chosen Uris come back through filePathCallback, which each result
 * path answers and then clears. When a stored flag is on, shouldInterceptRequest can answer cached
 * scripts and recompressed images, and a wishlist toggle posts to the server and updates the like
 * counters in onResponse.
 */
package com.zalvilix.purplle.activity

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.database.db.AppDatabase
import com.zalvilix.purplle.fragment.EliteProBottomSheetFragment
import com.zalvilix.purplle.model.CancelOrderShipment.CancelOrderShipmentItem
import com.zalvilix.purplle.model.CancelOrderShipment.ProductDetails
import com.zalvilix.purplle.model.Webview.WebViewActions
import com.zalvilix.purplle.model.Webview.WebViewEventData
import com.zalvilix.purplle.model.Webview.WebViewPageLoad
import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity
import com.zalvilix.purplle.model.createStory.ImageItem
import com.zalvilix.purplle.model.myOrder.OrderImages
import com.zalvilix.purplle.model.myOrder.OrderProducts
import com.zalvilix.purplle.model.user.WishListResponse
import com.zalvilix.purplle.presentation.screens.return_order.return_screen.ReturnOrderActivity
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.model.EventBusMessage
import com.zalvilix.purpllebase.util.KeyboardUtils
import com.zalvilix.purpllebase.util.UrlConfig as UrlUtils
import com.zalvilix.purpllebase.views.MaterialProgressBar

import app.api.ApiUtils
import app.api.TokenRefreshCallback
import app.callbacks.MessageCallback
import app.callbacks.ResultCallback
import app.core2.CartManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.conversion.EcommerceEvents
import app.data.PluginPatternDao
import device.DeviceInfo
import app.model2.ProductDetails2
import app.model2.ProductOption as PageDetails
import app.helpers.StringUtils2
import com.zalvilix.purplle.utils.Util
import app.helpers.DeepLinkNavigator
import helpers.NetworkUtils
import language.LanguagePrefs
import app.permission.PermissionBroadcastReceiver
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import analytics2.EventDataBuilder
import tryon.ImageBridge
import app.notification.ResourceCache
import app.notification.WebViewResourceLoader as WebResourceUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException

/**
 * Besides hosting the page, the activity receives several kinds of callback itself. Network
 * replies arrive in onResponse and reportEvent, permission outcomes in onPermissionGranted and
 * onPermissionDenied, and taps on the share, heart and cross views in onClick. All of them work on
 * the same mutable fields below, so state such as filePathCallback, pageLoad or likedState is
 * shared between the page bridge, the pickers and the server replies.
 */
class WebViewActivity : NavigationBaseActivity(), MessageCallback,
    PermissionBroadcastReceiver.PermissionCallback, View.OnClickListener, ResultCallback<String> {

    /**
     * Product id last reported by the page through store_variable, add_to_cart or add_to_wishlist.
     * onBackPressed returns it to the caller as a RESULT_OK extra, but only when it is non-empty,
     * so a page that never reports one leaves the caller's result untouched.
     */
    private var productId: String? = null
    /**
     * Descriptor from the page's most recent onPageLoad call, or null until the page sends one.
     * The login action, the cart analytics and sendInteractionEvent read it, and each falls back
     * to generic web_view values while it is null.
     */
    private var pageLoad: WebViewPageLoad? = null
    /**
     * Set once the page asks for a cross back arrow; onCreateOptionsMenu uses it to decide whether
     * the cross menu item is visible.
     */
    private var isCrossArrow = false
    /**
     * Pending answer for the page's file input, stored by onShowFileChooser. Whichever result path
     * runs next (camera launcher, gallery launcher or onActivityResult) delivers the Uris or null
     * and then sets the field back to null, so a later chooser starts clean.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var toolbar: Toolbar
    /**
     * Name of a page function to call after a log_in action launched with request code 700.
     * onActivityResult invokes it with true after a completed login and with false on
     * RESULT_CANCELED.
     */
    private var jsCallbackMethod: String? = null
    /**
     * True only when the intent's webViewUseCase extra is VIRTUAL_TRY_ON. It turns on the image
     * bridge, the try-on event types in onClick, the process stop observer and the reload in
     * onStart when the signed-in user has changed.
     */
    private var isVirtualTryOn = false
    /**
     * Set by a use_case_specific_action whose useCase matches the skinAnalyser string. After that,
     * open_deeplink navigates with new-task and clear-top flags and skips the interaction tracking
     * for that message.
     */
    private var isSkinAnalyser = false
    /**
     * Bridge object exposed to the page as Android in try-on mode only. onDestroy shuts down its
     * executor and clears its activity reference.
     */
    private var jsBridge: ImageBridge? = null
    /**
     * Ensures the message-forwarding script is injected once per activity, on the first onPageLoad
     * after the bridge exists. It is not reset when the page reloads.
     */
    private var isBridgeInjected = false
    /**
     * Observer added to the lifecycle of the whole process, not of this activity. onDestroy
     * removes it under the same three conditions that added it.
     */
    private var lifecycleObserver: StopObserver? = null
    /**
     * Raised when the page reports a use_video event and cleared by reloadTryOnIfPending after
     * that method runs the page's reload callback, so the callback fires once per such event.
     */
    private var pendingTryOnReload = false
    /**
     * Remote config switch read in onCreate. While it is off, the stop observer is never
     * registered and reloadTryOnIfPending does nothing.
     */
    private var shouldReloadTryOn = false
    /**
     * Position of the deeplink in deeplinkWhitelist. getSelectedMenuId returns it to highlight the
     * bottom navigation item, and it keeps its default of 1 when the deeplink is not whitelisted.
     */
    private var navIndex = 1
    /**
     * Deeplinks that mark this screen as a bottom navigation root, parsed in onCreate from a
     * stored list string. An empty list means no screen is treated as one.
     */
    private var deeplinkWhitelist = ArrayList<String>()
    /**
     * Resource URLs whose cached copies are looked up once in onCreate to fill cachedFiles.
     */
    private val resourceUrls = ArrayList<String>()
    /**
     * Maps each resource URL to its stored file path, which may be null or empty when nothing is
     * cached. shouldInterceptRequest removes an entry the first time it serves or tries it, so
     * each cached script is answered from this map at most once per activity.
     */
    private val cachedFiles = HashMap<String, String?>()
    /**
     * Segment of webUrlPath between wv/ and the next slash, used to pick the matching resource
     * group. It is null when the path has no such segment, and then only the common group is
     * collected.
     */
    private var resourceType: String? = ""
    /**
     * Either a slash plus url or a slash plus deeplink; it is only used to derive resourceType.
     */
    private var webUrlPath = ""
    /**
     * URL substrings that mark scripts eligible for the on-disk plugin cache. They are read from
     * shared preferences in onCreate and default to an empty set, which makes
     * shouldInterceptRequest skip that cache.
     */
    private var pluginPatterns: Set<String>? = HashSet()

    /**
     * Store of plugin pattern records; shouldInterceptRequest looks records up by URL before it
     * serves a cached plugin file.
     */
    private var pluginPatternDao: PluginPatternDao? = null

    /**
     * Uri of the file the camera writes the captured photo to
     */
    private var cameraOutputUri: Uri? = null
    /**
     * Used by both the return-order and the cancel-order screens. ReloadOnResultCallback reloads
     * the page when either one returns RESULT_OK, so the page shows the changed order.
     */
    private val orderCancelLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            ReloadOnResultCallback()
        )

    /**
     * Opens the camera and hands the captured photo to the page's file chooser
     */
    private val cameraLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(),
        object : ActivityResultCallback<ActivityResult> {
            // launchCamera set cameraOutputUri before the capture started and the camera wrote
            // straight to it, so the result code alone decides whether that Uri or nothing is
            // delivered.
            override fun onActivityResult(result: ActivityResult) {
                val uri =
                    if (result.resultCode == RESULT_OK) cameraOutputUri else null
                // When a chooser is waiting, a cancelled capture is answered with null so the
                // page's file input can be used again.
                if (filePathCallback != null) {
                    try {
                        // The finally block clears both fields even if the page callback throws,
                        // so a stale Uri is never handed to the next chooser.
                        filePathCallback!!.onReceiveValue(if (uri != null) arrayOf(uri) else null)
                    } finally {
                        filePathCallback = null
                        cameraOutputUri = null
                    }
                } else {
                    // No chooser is waiting, so the captured file's Uri is simply dropped.
                    cameraOutputUri = null
                }
            }
        })

    /**
     * Maximum number of images the gallery may return
     */
    private var selectionLimit = 10
    /**
     * Set after onPermissionGranted starts the camera and never reset, so later grant callbacks in
     * this activity do not start it again. A capture whose permissions are already held goes
     * straight through onShowFileChooser instead.
     */
    private var cameraPermissionAsked = false

    /**
     * Opens the gallery, scales the selected images down and hands them to the page's file chooser
     */
    private val galleryLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(),
        object : ActivityResultCallback<ActivityResult> {
            // Each selected image is size-checked, scaled and re-encoded into its own JPEG, and
            // the page's chooser receives the Uris of the files that passed. A cancelled or empty
            // selection yields an empty array rather than null.
            override fun onActivityResult(result: ActivityResult) {
                val imageUris: MutableList<Uri> = ArrayList()
                if (result.resultCode == RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // The picker returns a map from each chosen image to its selection order.
                        // That order becomes part of the output file name, so images written in
                        // the same second get distinct names.
                        @Suppress("UNCHECKED_CAST", "DEPRECATION") val selectedImageSet: HashMap<ImageItem, Int>? =
                            data.getSerializableExtra(this@WebViewActivity.getString(R.string.selected_id_set_list)) as HashMap<ImageItem, Int>?
                        selectedImages = selectedImageSet

                        // selectedImages also keeps the selection in the field;
                        // launchGalleryPicker clears it before the next launch.
                        val selectedIds: MutableSet<ImageItem>? = selectedImages?.keys
                        // iterating selected images
                        if (selectedImages != null && selectedImages!!.size > 0) {
                            for (imageId in selectedIds!!) {
                                val imagePath: String = imageId.getPath()
                                val order: Int = selectedImages!!.get(imageId)!!
                                var out: File? = null

                                val options =
                                    BitmapFactory.Options()
                                // A bounds-only decode reads width and height without allocating
                                // pixels. If the file cannot be decoded, both stay at -1, the
                                // ratio comes out as 1 and the size check below skips the image.
                                options.inJustDecodeBounds = true
                                BitmapFactory.decodeFile(imagePath, options)
                                val imageHeight = options.outHeight.toFloat()
                                val imageWidth = options.outWidth.toFloat()

                                // Width over height: 1.0 is square, below 1 is portrait and above
                                // 1 is landscape. A 300x1200 image has ratio 0.25 and is skipped,
                                // as is a 500x399 image for its height.
                                val imageRatio = imageWidth / imageHeight

                                // Only images of at least 400px a side and an aspect ratio between 0.3 and 3 are used
                                if (imageRatio < 0.3 || imageRatio > 3
                                    || imageHeight < 400 || imageWidth < 400
                                ) {
                                    // Invalid image - skip it
                                } else {
                                    // Target box for the longer side. A 4000x3000 photo has ratio
                                    // 1.33, so its width becomes 1350 and its height
                                    // 1350/4000*3000 = 1012.5. A 1000x800 photo already fits and
                                    // keeps its size.
                                    val maxHeight = 1350.0f
                                    val maxWidth = 1350.0f
                                    var actualHeight = imageHeight
                                    var actualWidth = imageWidth

                                    if (imageHeight > maxHeight || imageWidth > maxWidth) {
                                        // Portrait images are fitted by height and landscape
                                        // images by width, both keeping their aspect ratio. Square
                                        // images take the full box.
                                        if (imageRatio < 1) {
                                            actualWidth = (maxHeight / imageHeight * imageWidth)
                                            actualHeight = maxHeight
                                        } else if (imageRatio > 1) {
                                            actualHeight = (maxWidth / imageWidth * imageHeight)
                                            actualWidth = maxWidth
                                        } else {
                                            actualHeight = maxHeight
                                            actualWidth = maxWidth
                                        }
                                    }

                                    // Conversion to Int truncates, so the 1012.5 of the example
                                    // becomes 1012.
                                    val reqHeight: Int = actualHeight.toInt()
                                    val reqWidth: Int = actualWidth.toInt()
                                    var inSampleSize = 1
                                    // The sample size is the smaller of the two rounded shrink
                                    // factors, so neither side drops below its target. For
                                    // 4000x3000 down to 1350x1012, round(3000/1012) = 3 and
                                    // round(4000/1350) = 3, giving 3. Images that already fit keep
                                    // 1.
                                    if (imageHeight > reqHeight || imageWidth > reqWidth) {
                                        val heightRatio =
                                            Math.round(imageHeight / reqHeight).toFloat()
                                        val widthRatio =
                                            Math.round(imageWidth / reqWidth).toFloat()
                                        inSampleSize = if (heightRatio < widthRatio) {
                                            heightRatio.toInt()
                                        } else {
                                            widthRatio.toInt()
                                        }
                                    }

                                    // Raises the sample size until the decoded pixel count is at
                                    // most twice the target area. In the example, 12,000,000/9 is
                                    // about 1.33 million, which is under the cap of 1350*1012*2 =
                                    // 2,732,400, so the value stays 3. The decoder rounds a sample
                                    // size that is not a power of two down to one, so 3 decodes at
                                    // half size, 2000x1500.
                                    val totalPixels = imageWidth * imageHeight
                                    val totalReqPixelsCap = reqWidth * reqHeight * 2.toFloat()
                                    while (totalPixels / (inSampleSize *
                                                inSampleSize) > totalReqPixelsCap
                                    ) {
                                        inSampleSize++
                                    }

                                    options.inSampleSize = inSampleSize

                                    options.inDither = false
                                    options.inPurgeable = true
                                    options.inInputShareable = true
                                    // inJustDecodeBounds must be switched off again; otherwise the
                                    // second decode would return no bitmap.
                                    options.inJustDecodeBounds = false
                                    // This bitmap is at least the target size and may be larger.
                                    // It is written out as decoded, not resized to exactly 1350.
                                    val bmp: Bitmap =
                                        BitmapFactory.decodeFile(imagePath, options)

                                    // The selection order becomes part of the file name; see
                                    // createImageFile.
                                    out = createImageFile(order)
                                    try {
                                        // The image is compressed as JPEG at quality 70, and use
                                        // closes the stream even when compress or flush throws. An
                                        // IOException is only reported to analytics, and out keeps
                                        // its path, so the Uri below is still produced.
                                        FileOutputStream(out).use { fos ->
                                        bmp.compress(
                                            Bitmap.CompressFormat.JPEG,
                                            70,
                                            fos
                                        )
                                        fos.flush()
                                        }
                                    } catch (e: IOException) {
                                        EcommerceEvents.trackException(
                                            e,
                                            this@WebViewActivity
                                        )
                                    }
                                }


                                // out stays null for images the size check skipped, so they are
                                // left out of the result.
                                if (out != null) {
                                    // The authority is the package name plus a fixed suffix.
                                    // getUriForFile throws when no provider with that authority
                                    // covers the file's directory, and launchCamera builds its Uri
                                    // the same way.
                                    val uri = FileProvider.getUriForFile(
                                        this@WebViewActivity,
                                        getApplicationContext().getPackageName() + ".com.zalvilix.purplle.provider",
                                        out
                                    )

                                    imageUris.add(uri)
                                }
                            }
                        }
                    }
                }

                // An empty array still releases the page's file input when nothing passed. The
                // field is cleared so the next chooser is not answered twice.
                if ((filePathCallback != null)) {
                    filePathCallback!!.onReceiveValue(imageUris.toTypedArray())
                    filePathCallback = null
                }
            }
        })
    /**
     * Last selection returned by the gallery. It is cleared to null before each new launch, so the
     * picker opens without preselected images.
     */
    private var selectedImages: HashMap<ImageItem, Int>? = null

    /**
     * Extra headers sent with every loadUrl from this activity. The field is lateinit, so
     * buildRequestHeaders must run before the first load; onCreate calls it before loadPageUrl,
     * and loadPageUrl rebuilds it so each load carries the current token and user.
     */
    private lateinit var headers: HashMap<String, String?>
    /**
     * User id saved in onStop, or -1 when none is stored or it is not numeric. onStart compares it
     * with the current id to reload a try-on page after a login or logout. On the first start, a
     * signed-in numeric id already differs from -1, so such a page loads once in onCreate and
     * again in onStart.
     */
    private var lastUserId = -1

    /**
     * Glyph strings for the heart in its liked and unliked states, set from resources in onCreate.
     */
    var likedIconId: String? = null
    var unlikedIconId: String? = null
    /**
     * Heart colours for the unliked and liked states.
     */
    var mediumGrayColor = 0
    var redColor = 0
    /**
     * Feature name sent with the wishlist analytics; a null or empty value is sent as default.
     */
    var featureValue: String? = null
    /**
     * Story id used by the wishlist request, its analytics and the share button.
     */
    var itemId: String?=null
    /**
     * Displayed like count. A successful add raises it by one and a successful remove lowers it by
     * one, and the result is shown through likes_count_text.
     */
    var likeTotal = 0
    /**
     * 1 means the story is liked; any other value makes toggleWishlist send an add.
     */
    var likedState = 0
    var pendingCount = 0


    /**
     * Title from the intent's title extra; updateToolbarTitle replaces null with an empty string.
     */
    var pageTitle: String?=null
    /**
     * Page address from the weburl extra. loadPageUrl, onPermissionDenied and open_deeplink
     * dereference it with !!, so the intent must supply it.
     */
    private var url: String? = null
    /**
     * Empty when the intent has no nav_deeplink extra.
     */
    private var deeplink = ""

    lateinit var webView: WebView
    private lateinit var progressBar: MaterialProgressBar
    private lateinit var networkErrorContainer: LinearLayout
    lateinit var likeIcon: TextView
    lateinit var likeCount: TextView
    lateinit var shareCount: TextView
    lateinit var shareLayout: View

    override fun getLayoutResId(): Int {
        return R.layout.webview
    }

    /**
     * Only a non-blank deeplink selects a navigation item. Its index is navIndex, which stays 1
     * when the deeplink is not whitelisted, and 0 means no item is selected. The trim with it <= '
     * ' strips spaces and control characters alike.
     */
    override fun getSelectedMenuId(): Int {
        return if (!deeplink.isNullOrEmpty() && !deeplink.trim { it <= ' ' }.isEmpty()) navIndex else 0
    }


    /**
     * Setup runs in a fixed order: whitelist, caches and intent extras first, then views and
     * headers, then the JavaScript interfaces and clients, and the first load last. The page
     * therefore cannot call into the activity or request resources before those handlers exist.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The stored value is a bracketed list. For example, [home, wv/beauty,] loses its brackets
        // and every whitespace character to become home,wv/beauty, and splits into home, wv/beauty
        // and an empty string; dropLastWhile then removes the trailing empty entry. Whitespace
        // inside an entry is removed as well.
        val `val` = AppPreferences.getBottomNavScreenDeeplinks()
        if (`val` != null && `val`.isNotEmpty()) {
            deeplinkWhitelist = ArrayList<String>(
                `val`.replace("\\[".toRegex(), "").replace("\\]".toRegex(), "")
                    .replace("\\s".toRegex(), "")
                    .split(",".toRegex()).dropLastWhile { it.isEmpty() }
            )
        }

        // The default empty set makes an absent preference behave like a list with no plugin
        // patterns.
        val preferenceStore = AppPreferences2.getInstance(getApplicationContext()).store
        @Suppress("DEPRECATION")
        pluginPatterns = preferenceStore.sharedPreferences
            .getStringSet("plugin_pattern_url", HashSet<String>())

        pluginPatternDao = AppDatabase.getInstance(getApplicationContext()).searchHistoryDao()

        url = intent.getStringExtra(getResources().getString(R.string.weburl))

        deeplink = if (getIntent()
                .getStringExtra(getString(R.string.nav_deeplink)) != null
        ) getIntent().getStringExtra(
            getString(R.string.nav_deeplink)
        ).toString() else ""
        // Clears the process-wide reload flag, so onResume does not reload this page until an
        // open_deeplink action sets the flag again.
        PurplleApplication.getInstance().isReloadOnResume = false
        // Process-wide flag that says whether the address is an /elite or /writereview page. Any
        // other address, including a null url, clears it.
        if (url != null && (url!!.contains("/elite") || url!!.contains("/writereview"))) PurplleApplication.getInstance().isEliteOrReviewPage =
            true
        else PurplleApplication.getInstance().isEliteOrReviewPage = false

        // A url ending in /wv/offers/list gives a path from which resourceType becomes offers, and
        // a deeplink of wv/quiz/1 gives /wv/quiz/1 and resourceType quiz. A null url yields /null
        // and no resource type.
        if (deeplink.isEmpty()) {
            webUrlPath = "/" + url
        } else {
            webUrlPath = '/' + deeplink

        }



        // The navigation bar is shown only for a non-blank deeplink that appears in the whitelist.
        // With the whitelist home, wv/beauty and the deeplink wv/beauty, navIndex becomes 1.
        if (!deeplink.trim { it <= ' ' }.isEmpty() && deeplinkWhitelist.isNotEmpty() && deeplinkWhitelist.contains(
                deeplink
            )
        ) {
            navIndex = deeplinkWhitelist.indexOf(deeplink)
            findViewById<View>(R.id.navigation_view)!!.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.navigation_view)!!.visibility = View.GONE
        }

        // substringBetween returns null when wv/ or a following slash is absent. equals(null,
        // ignoreCase = true) is then false for every group, so only the common group contributes.
        resourceType = StringUtils.substringBetween(webUrlPath, "wv/", "/")
        // Resource groups are matched by type. A group typed as common_str contributes whenever
        // the loop reaches it, and the group whose type equals resourceType contributes and ends
        // the loop. ngsw entries are relative and get the base URL prepended.
        val webViewResource = AppDatabase.getInstance(getApplicationContext()).webResourceDao()
            .getResource()
        if (webViewResource != null && webViewResource.resourceData != null) {
            for (i in webViewResource.resourceData!!.indices) {
                if (webViewResource.resourceData!![i]!!.resourceType
                        .equals(getString(R.string.common_str), ignoreCase = true)
                ) {
                    resourceUrls.addAll(webViewResource.resourceData!![i]!!.urlPaths!!)

                    for (ngswData in webViewResource.resourceData!![i]!!.ngswURLs!!) {
                        resourceUrls.add(UrlUtils.getBaseUrl(PurplleApplication.getAppContext()) + ngswData.url)
                    }
                }
                if (webViewResource.resourceData!![i]!!.resourceType.equals(
                        resourceType,
                        ignoreCase = true
                    )
                ) {
                    if ((webViewResource.resourceData!![i]!!.urlPaths != null) && webViewResource.resourceData!![i]!!.urlPaths!!
                            .isNotEmpty()
                    ) resourceUrls.addAll(webViewResource.resourceData!![i]!!.urlPaths!!)

                    for (ngswData in webViewResource.resourceData!![i]!!.ngswURLs!!) {

                        resourceUrls.add(UrlUtils.getBaseUrl(PurplleApplication.getAppContext()) + ngswData.url)
                    }
                    // Stopping here means that groups after the matching one, including a common
                    // group listed later, are never read.
                    break
                }
            }
        }
        // Paths are looked up once. getCachedFilePath may give null or an empty string for
        // uncached URLs, and shouldInterceptRequest treats both as a miss.
        if (!resourceUrls.isEmpty()) {
            for (i in resourceUrls.indices) {
                val path = AppPreferences.getCachedFilePath(resourceUrls.get(i))
                cachedFiles.put(resourceUrls.get(i), path)
            }
        }

        // The same whitelist test as for navigation_view, applied to the navigation view itself.
        if (!deeplink.trim { it <= ' ' }.isEmpty() && deeplinkWhitelist.isNotEmpty() && deeplinkWhitelist.contains(
                deeplink
            )
        ) {
            findViewById<View?>(R.id.navigation)!!.visibility = View.VISIBLE
        } else {
            findViewById<View?>(R.id.navigation)!!.visibility = View.GONE
        }

        isVirtualTryOn =
            "VIRTUAL_TRY_ON" == getIntent().getStringExtra("webViewUseCase")
        shouldReloadTryOn = FirebaseRemoteConfig.getInstance()
            .getBoolean(getString(R.string.should_reload_try_on_solution))
        // ProcessLifecycleOwner reports ON_STOP only when the whole app goes to the background,
        // not when another activity of the app covers this one. The try-on reload therefore runs
        // when the user leaves the app.
        if (isVirtualTryOn && getApplication() is PurplleApplication && shouldReloadTryOn) {
            lifecycleObserver = StopObserver()
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver!!)
        }

        pageTitle = getIntent().getStringExtra(getString(R.string.title))
        StringUtils2.setupWindow(this)
        StringUtils2.setupTheme(this)
        // updateToolbarTitle reads pageTitle, which is set just above.
        updateToolbarTitle()
        // setupScreen takes the cart, search, profile and offers flags in that order, as
        // onPageLoad shows. All are off here until the page describes itself.
        setupScreen(false, false, false, false)
        // The cookie for the page's host carries the stored JWT token and device id, so the page
        // receives them with its own requests as well as in the headers.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(
            "shop.example", "app_token=" + AppPreferences.getJwtToken(
                baseContext
            ) + ";test_app_device=" + AppPreferences.getDeviceId(
                getApplicationContext()
            ) + ";"
        )


        toolbar = findViewById(R.id.tool_bar_generic)!!
        progressBar = findViewById(R.id.progress_bar)!!
        // The bar stays visible until the page finishes loading, fails, or sends
        // hide_center_progress_bar.
        progressBar.setVisibility(View.VISIBLE)

        networkErrorContainer = findViewById(R.id.network_error_container)!!
        webView = findViewById(R.id.webview)!!
        likeIcon = findViewById(R.id.discover_heart_icon)!!
        likeCount = findViewById(R.id.discover_item_like_count)!!
        shareCount = findViewById(R.id.discover_share_count)!!
        val shareIcon = findViewById<TextView>(R.id.share_plus_icon)!!


        shareLayout = findViewById(R.id.share_layout)!!
        likedIconId = getString(R.string.heart_icon_id)
        unlikedIconId = getString(R.string.heart_unfilled_icon_id)

        mediumGrayColor = ContextCompat.getColor(
            getBaseContext(),
            R.color.medium_gray_color
        )
        redColor = ContextCompat.getColor(getBaseContext(), R.color.primary_red_color_revamp)

        // Both taps go through onClick, which requires a network connection.
        shareIcon.setOnClickListener(this)
        likeIcon.setOnClickListener(this)

        // empty_view follows the navigation bar's visibility, which was set above.
        if (findViewById<View>(R.id.navigation_view)!!.visibility == View.VISIBLE) {
            findViewById<View?>(R.id.empty_view)!!.visibility = View.VISIBLE
        } else {
            findViewById<View?>(R.id.empty_view)!!.visibility = View.GONE
        }

        // The headers must exist before any load; loadPageUrl rebuilds them as well.
        buildRequestHeaders()
        webView.addJavascriptInterface(object : Any() {
            /* Closes this screen when the page reports that it has finished */
            @JavascriptInterface
            fun finished() {
                // JavaScript interface methods run on a WebView background thread, so UI work such
                // as finish is posted to the view's thread. Every handler below follows the same
                // pattern.
                webView.post(object : Runnable {
                    override fun run() {
                        finish()
                    }
                })
            }
        }, "AssistanceGuide")


        // A second interface, exposed to the page as DeepLinkJSInterface.
        webView.addJavascriptInterface(
            JsBridge(this),
            "DeepLinkJSInterface"
        )
        // Main bridge, exposed as WebViewAppConnect. onClick carries an action message from the
        // page, and onPageLoad carries a description of the page that has just loaded.
        webView.addJavascriptInterface(object : Any() {
            /**
             * To Handle On item click event for tracking on analytics and open corresponding screen
             * Create object of [WebViewActions] on the basis of Json response which is returned by clicking action
             */
            @JavascriptInterface
            fun onClick(json: String?) {
                webView.post(object : Runnable {
                    override fun run() {
                        if (json != null) {
                            // The JSON is parsed into WebViewActions. The action switch runs only
                            // for a non-empty action, but the event tracking after it runs for
                            // every message whose run block gets that far.
                            val webViewActions = PathBuilderUtils.parseJson(
                                WebViewActions::class.java,
                                json
                            ) as WebViewActions
                            if (webViewActions.getAction() != null && !webViewActions.getAction().isEmpty()) {
                                // Unrecognised actions do nothing here but still reach the event
                                // tracking below.
                                when (webViewActions.getAction()) {
                                    "store_variable" -> {
                                        productId = webViewActions.getActionValue()
                                    }

                                    /* Hide Webview Progress Bar*/
                                    "hide_center_progress_bar" -> progressBar.setVisibility(View.GONE)
                                    "is_elite" -> {
                                        // The value goes to Integer.parseInt, so it must be a
                                        // decimal integer string. A null or empty value skips both
                                        // the update and the IS_ELITE message.
                                        if (webViewActions.getActionValue() != null && !webViewActions.getActionValue()
                                                .isEmpty()
                                        ) {

                                            AppPreferences.setEliteStatus(
                                                Integer.parseInt(
                                                    webViewActions.getActionValue()
                                                ),
                                                getApplicationContext()
                                            )
                                            // Posted on the default EventBus so that subscribed
                                            // screens can react to the new elite status.
                                            EventBus.getDefault().post(
                                                EventBusMessage(EventBusMessage.MessageType.IS_ELITE)
                                            )
                                        }
                                    }

                                    "token_expired" -> {
                                        ApiUtils.handleUnauthorized(this@WebViewActivity)
                                    }

                                    "token_update" -> {
                                        // Posts to the token update endpoint without parameters.
                                        // This screen reloads itself whenever a TOKEN_UPDATE
                                        // message arrives on the EventBus; see onMessageEvent.
                                        val ctx = getBaseContext()
                                        val endpoint = "/neo/auth/update/v1"
                                        ApiUtils.sendPostRequest(
                                            ctx, null, endpoint,
                                            TokenRefreshCallback(ctx)
                                        )
                                    }

                                    "add_to_cart" -> {
                                        // The page sends the current cart count in its web data,
                                        // and one is added for the new item, so a count of 2
                                        // stores cart_count 3. When the web data is null, Gson
                                        // writes the text null, JSONObject rejects it, the
                                        // exception is printed, and a count of 0 stores 1.
                                        var cartCount = 0
                                        if (webViewActions.getActionValue() != null && !webViewActions.getActionValue()
                                                .isEmpty()
                                        ) {
                                            productId = webViewActions.getActionValue()
                                            try {
                                                val jsonObject =
                                                    JSONObject(Gson().toJson(webViewActions.getWebData()))
                                                cartCount = jsonObject.optInt(
                                                    getString(R.string.count),
                                                    0
                                                )
                                            } catch (e: JSONException) {
                                                e.printStackTrace()
                                            }
                                            // Each add_to_cart that carries a value sets the
                                            // stored elite status to 1.
                                            AppPreferences.setEliteStatus(
                                                1,
                                                getApplicationContext()
                                            )
                                            AppPreferences2.getInstance(
                                                getApplicationContext()
                                            ).store
                                                .putString(
                                                    "cart_count",
                                                    (cartCount + 1).toString()
                                                )
                                            // CartManager records the product, and updateCartBadge
                                            // refreshes the toolbar badge.
                                            CartManager.getInstance().addToCart(productId)
                                            updateCartBadge()
                                        }

                                        // The elite pro sheet is shown whenever the message
                                        // carries elitePro, even without an action value. The
                                        // observer receives this activity and the model so it can
                                        // act on the sheet's lifecycle events.
                                        if (webViewActions.getElitePro() != null) {
                                            val eliteProModel = webViewActions.getElitePro()
                                            val fragment = EliteProBottomSheetFragment.newInstance(
                                                eliteProModel,
                                                "web_view"
                                            )
                                            fragment.show(supportFragmentManager, "")
                                            fragment.lifecycle.addObserver(
                                                WebViewEliteProObserver(this@WebViewActivity, eliteProModel)
                                            )
                                        }
                                    }

                                    "elite_pro_added" -> {
                                        // The page is reloaded first; then the same sheet as for
                                        // add_to_cart is shown when elitePro is present.
                                        webView.reload()
                                        if (webViewActions.getElitePro() != null) {
                                            val eliteProModel = webViewActions.getElitePro()
                                            val fragment = EliteProBottomSheetFragment.newInstance(
                                                eliteProModel,
                                                "web_view"
                                            )
                                            fragment.show(supportFragmentManager, "")
                                            fragment.lifecycle.addObserver(
                                                WebViewEliteProObserver(this@WebViewActivity, eliteProModel)
                                            )
                                        }
                                    }

                                    "add_to_wishlist" -> {
                                        // Only the product id is recorded for this action.
                                        if (webViewActions.getActionValue() != null && !webViewActions.getActionValue()
                                                .isEmpty()
                                        ) {
                                            productId = webViewActions.getActionValue()
                                        }
                                    }

                                    "return_order" -> {
                                        // Order, shipment and product ids come from the web data;
                                        // absent keys give empty strings and 0. The local
                                        // productId is a Long that shadows the field, so the field
                                        // keeps its previous value.
                                        try {
                                            var orderId = ""
                                            var shipmentId = ""
                                            var productId: Long = 0
                                            val jsonObject = JSONObject(
                                                Gson().toJson(
                                                    webViewActions.getWebData()
                                                )
                                            )

                                            orderId = jsonObject.optString(
                                                getString(R.string.orderIDKey),
                                                ""
                                            )
                                            shipmentId = jsonObject.optString(
                                                getString(R.string.shipmentIDKey),
                                                ""
                                            )
                                            productId = jsonObject.optLong(
                                                getString(R.string.productId),
                                                0
                                            )
                                            val intent = Intent(
                                                this@WebViewActivity,
                                                ReturnOrderActivity::class.java
                                            )
                                            intent.putExtra(getString(R.string.order_id), orderId)
                                            intent.putExtra(getString(R.string.shipment_id), shipmentId)
                                            intent.putExtra(getString(R.string.product_id), productId)
                                            // Launched through orderCancelLauncher, so a
                                            // successful return reloads this page.
                                            orderCancelLauncher.launch(intent)
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    }

                                    "cancel_order" -> {
                                        // Builds the cancel screen's input from the web data: item
                                        // count, payment method, display order id, two reason
                                        // lists and the products. Absent keys give 0, empty
                                        // strings and empty lists.
                                        try {
                                            val jsonObject = JSONObject(
                                                Gson().toJson(
                                                    webViewActions.getWebData()
                                                )
                                            )
                                            val cancelItemCount = jsonObject.optInt(
                                                getString(R.string.order_item_count_key),
                                                0
                                            )
                                            val paymentMethod = jsonObject.optString(
                                                getString(R.string.payment_method_key),
                                                ""
                                            )
                                            // The display id is sent under both order_id and
                                            // display_order_id_key.
                                            val displayOrderId = jsonObject.optString(
                                                getString(R.string.order_id),
                                                ""
                                            )
                                            // Each reason list comes from a nested object whose
                                            // values jsonObjectToStringList collects. An absent
                                            // key gives an empty list.
                                            val cancellationReasons =
                                                jsonObjectToStringList(jsonObject,getString(R.string.cancellationReasonsListKey))
                                           val cancellationReasonsInEng =
                                                jsonObjectToStringList(jsonObject,getString(R.string.cancellationReasonsEngListKey))

                                            var itemsToCancelInShipment: List<CancelOrderShipmentItem> =
                                                ArrayList()
                                            // Without the products key the list stays empty.
                                            // getJSONArray throws when the value is not an array;
                                            // that is caught here and also leaves the list empty.
                                            if (jsonObject.has(getString(R.string.list_of_products_key))) {
                                                try {
                                                    itemsToCancelInShipment =
                                                        Arrays.asList(
                                                            *Gson().fromJson(
                                                                jsonObject.getJSONArray(
                                                                    getString(R.string.list_of_products_key)
                                                                ).toString(),
                                                                Array<CancelOrderShipmentItem>::class.java
                                                            )
                                                        )
                                                } catch (e: JSONException) {
                                                    e.printStackTrace()
                                                }
                                            }

                                            val intent = Intent(
                                                this@WebViewActivity,
                                                OrderCancelActivity::class.java
                                            )
                                            intent.putExtra(getString(R.string.order_id), displayOrderId)
                                            intent.putExtra(
                                                getString(R.string.display_order_id_key),
                                                displayOrderId
                                            )
                                            intent.putExtra(
                                                getString(R.string.order_item_count_key),
                                                cancelItemCount
                                            )
                                            intent.putExtra(
                                                getString(R.string.payment_method_key),
                                                paymentMethod
                                            )
                                            intent.putExtra(
                                                getString(R.string.is_cancel_order),
                                                true
                                            )
                                            intent.putStringArrayListExtra(
                                                getString(R.string.cancel_reasons_key),
                                                cancellationReasons
                                            )
                                            intent.putStringArrayListExtra(
                                                getString(R.string.cancel_reasons_key_en),
                                                cancellationReasonsInEng
                                            )
                                            // toOrderProducts flattens each shipment item's
                                            // product details into OrderProducts.
                                            intent.putParcelableArrayListExtra(
                                                getString(R.string.items_untranslatable),
                                                toOrderProducts(itemsToCancelInShipment)
                                            )
                                            // The same launcher as return_order, so a RESULT_OK
                                            // from the cancel screen reloads the page.
                                            orderCancelLauncher.launch(intent)
                                            overridePendingTransition(
                                                R.anim.slide_up,
                                                R.anim.no_change
                                            )
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    }

                                    "open_email" -> {
                                        // The action value is the recipient address; see
                                        // sendSupportEmail.
                                        sendSupportEmail(webViewActions.getActionValue())
                                    }

                                    "log_in" -> {
                                        // Opens the login screen, tagged with the current page
                                        // type, or web_view when the page has not described
                                        // itself.
                                        val intent = Intent(
                                            this@WebViewActivity,
                                            AuthenticationActivity::class.java
                                        )
                                        intent.putExtra(
                                            getString(R.string.page_type),
                                            if (pageLoad != null && pageLoad!!.getPageType() != null) pageLoad!!
                                                .getPageType() else "web_view"
                                        )
                                        // There are three outcomes. A refresh-required login uses
                                        // request code 500 and reloads the page on success. One
                                        // with a JS callback name uses 700 and reports the result
                                        // to that function. Any other login opens without
                                        // expecting a result.
                                        if (webViewActions.getIsRefershRequired()) {
                                            startActivityForResult(
                                                intent,
                                                500
                                            )
                                        } else {
                                            if (webViewActions.getJsCallBackMethodName() != null) {
                                                jsCallbackMethod =
                                                    webViewActions.getJsCallBackMethodName()
                                                startActivityForResult(
                                                    intent,
                                                    700
                                                )
                                            } else {
                                                startActivity(intent)
                                            }
                                        }
                                        overridePendingTransition(
                                            R.anim.slide_up,
                                            R.anim.no_change
                                        )
                                    }

                                    "open_dailer" -> {
                                        // Opens the dialer prefilled with the action value; see
                                        // dialNumber.
                                        dialNumber(webViewActions.getActionValue())
                                    }

                                    "open_deeplink" -> {
                                        // When a refresh is requested, the original url is loaded
                                        // again with headers before navigating.
                                        if (webViewActions.getIsRefershRequired()) {
                                            webView.loadUrl(url!!, headers)
                                        }
                                        // In skin analyser mode the deeplink opens in a new task
                                        // that clears the activities above it. The return leaves
                                        // run, so the event tracking at the end of this message is
                                        // skipped.
                                        if (isSkinAnalyser) {
                                            DeepLinkNavigator.navigateWithFlags(
                                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                                                this@WebViewActivity,
                                                webViewActions.getActionValue(),
                                                true
                                            )
                                            return
                                        } else {
                                            // Otherwise the process-wide flag is set, so onResume
                                            // reloads this page when the user comes back from the
                                            // deeplink target.
                                            PurplleApplication.getInstance()
                                                .isReloadOnResume = true
                                            DeepLinkNavigator.navigate(
                                                getApplicationContext(),
                                                webViewActions.getActionValue()
                                            )
                                        }
                                    }

                                    "use_case_specific_action" -> try {
                                        val jsonObject = JSONObject(webViewActions.getActionValue())
                                        if (jsonObject.has(getString(R.string.useCase)) && getString(
                                                R.string.skinAnalyser
                                            )
                                                .equals(jsonObject.get(getString(R.string.useCase)))
                                        ) {
                                            isSkinAnalyser = true
                                            if (jsonObject.has(getString(R.string.quiz_id)) && jsonObject.get(
                                                    getString(R.string.quiz_id)
                                                ) is String
                                            ) {
                                                AppPreferences2.getInstance(PurplleApplication.getAppContext()).store
                                                    .putString(
                                                        "skin_analyser_quiz_id",
                                                        jsonObject.get(getString(R.string.quiz_id)) as String
                                                    )
                                            }
                                        }
                                    } catch (je: JSONException) {
                                        je.printStackTrace()
                                    }

                                    "gallery" -> selectionLimit =
                                        webViewActions.getActionValue().toInt()
                                    "copy" -> {
                                        // Copies the action value to the clipboard as plain text
                                        // with the label copy.
                                        val clipboard =
                                            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                                        val clip = ClipData.newPlainText(
                                            "copy",
                                            webViewActions.getActionValue()
                                        )
                                        clipboard.setPrimaryClip(clip)
                                    }

                                    "share" -> if (webViewActions.getEventData() != null) {
                                        val webViewEventData =
                                            PathBuilderUtils.parseJson(
                                                WebViewEventData::class.java,
                                                Gson().toJson(webViewActions.getEventData())
                                            ) as WebViewEventData
                                        when (webViewEventData.getValue()) {
                                            "fb" ->
                                                run {
                                                    val fbintent = Intent()
                                                    fbintent.setAction(Intent.ACTION_SEND)
                                                    fbintent.putExtra(
                                                        Intent.EXTRA_TEXT,
                                                        webViewEventData.getMessage()
                                                    )
                                                    fbintent.setType("text/plain")
                                                    startActivity(
                                                        Intent.createChooser(
                                                            fbintent,
                                                            "SHARE"
                                                        )
                                                    )
                                                }

                                            "gmail" -> {
                                                val sendIntent =
                                                    Intent(Intent.ACTION_SEND)
                                                sendIntent.setType("text/plain")
                                                val pm: PackageManager =
                                                    this@WebViewActivity.getPackageManager()
                                                // getPackageInfo throws NameNotFoundException when
                                                // the package is absent. The empty catch then leaves
                                                // the intent unrestricted, so the chooser offers
                                                // every text target.
                                                try {
                                                    pm.getPackageInfo(
                                                        "com.google.android.gm",
                                                        PackageManager.GET_ACTIVITIES
                                                    )
                                                    // Gmail is installed: share straight to it
                                                    sendIntent.setPackage("com.google.android.gm")
                                                } catch (e: PackageManager.NameNotFoundException) {
                                                }
                                                sendIntent.putExtra(
                                                    Intent.EXTRA_TEXT,
                                                    webViewEventData.getMessage()
                                                )
                                                startActivity(
                                                    Intent.createChooser(
                                                        sendIntent,
                                                        "SHARE"
                                                    )
                                                )
                                            }

                                            "whatsapp" -> {
                                                val sendWhatsappIntent =
                                                    Intent(Intent.ACTION_SEND)
                                                sendWhatsappIntent.setType("text/plain")
                                                val whatsappPackageManager: PackageManager =
                                                    this@WebViewActivity.getPackageManager()
                                                // The same installed-package test as in the gmail
                                                // branch, for the package named here.
                                                try {
                                                    whatsappPackageManager.getPackageInfo(
                                                        "com.whatsapp",
                                                        PackageManager.GET_ACTIVITIES
                                                    )
                                                    // WhatsApp is installed: share straight to it
                                                    sendWhatsappIntent.setPackage("com.whatsapp")
                                                } catch (e: PackageManager.NameNotFoundException) {
                                                }
                                                sendWhatsappIntent.putExtra(
                                                    Intent.EXTRA_TEXT,
                                                    webViewEventData.getMessage()
                                                )
                                                startActivity(
                                                    Intent.createChooser(
                                                        sendWhatsappIntent,
                                                        "SHARE"
                                                    )
                                                )
                                            }

                                            "all" -> {
                                                val sharingIntent =
                                                    Intent(Intent.ACTION_SEND)
                                                sharingIntent.putExtra(
                                                    Intent.EXTRA_TEXT,
                                                    webViewEventData.getMessage()
                                                )
                                                sharingIntent.setType("text/plain")
                                                startActivity(
                                                    Intent.createChooser(
                                                        sharingIntent,
                                                        "SHARE"
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    "logout" -> {
                                        // Shows the action value as a toast when it is not blank
                                        // and clears the stored user data for the current page
                                        // type. It then restarts MainActivity on a cleared stack
                                        // and closes this screen.
                                        if (StringUtils2.isNotBlank(
                                                webViewActions.getActionValue()
                                            )
                                        ) Toast.makeText(
                                            this@WebViewActivity,
                                            webViewActions.getActionValue(),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        StringUtils2.clearUserData(getApplicationContext(), PurplleApplication.instance.currentPageType)
                                        val intent = Intent(
                                            this@WebViewActivity,
                                            MainActivity::class.java
                                        )
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        startActivity(intent)
                                        finish()
                                    }

                                    "close" -> finish()
                                }
                            }

                            // Runs for every message that gets this far, whatever its action. Null
                            // event data is serialized to the text null, which JSONObject rejects,
                            // so such messages are neither checked for try-on types nor tracked.
                            try {
                                val jsonObject = JSONObject(
                                    Gson().toJson(
                                        webViewActions.getEventData()
                                    )
                                )
                                // In try-on mode the event type drives the flow. try_on_initiated
                                // hides the progress bar, use_video marks a reload as pending, and
                                // image_video_popup runs it through reloadTryOnIfPending.
                                if (isVirtualTryOn && jsonObject.has(
                                        getString(R.string.type)
                                    )
                                ) {
                                    if (getString(R.string.try_on_initiated) == jsonObject.get(
                                            getString(R.string.type)
                                        )
                                    ) {
                                        progressBar.setVisibility(View.GONE)
                                    } else if (getString(R.string.use_video) == jsonObject.get(
                                            getString(R.string.type)
                                        )
                                    ) {
                                        pendingTryOnReload = true
                                    } else if (getString(R.string.image_video_popup) == jsonObject.get(
                                            getString(R.string.type)
                                        )
                                    ) {
                                        reloadTryOnIfPending()
                                    }
                                }
                                // Tracked with the page details attached; see
                                // sendInteractionEvent.
                                sendInteractionEvent(jsonObject)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
            }

            // Receives the page's own description each time a page loads. It sets the page info
            // and analytics, restyles the action bar, and in try-on mode injects the
            // message-forwarding script once.
            @JavascriptInterface
            fun onPageLoad(json: String?) {
                webView.post(object : Runnable {
                    override fun run() {
                        if (json != null) {
                            // The newest descriptor replaces the previous one. A null json leaves
                            // pageLoad unchanged and does nothing.
                            pageLoad = PathBuilderUtils.parseJson(WebViewPageLoad::class.java, json) as WebViewPageLoad
                            // A descriptor with a page type is reported as a PAGE_SCREEN_VIEW with
                            // all its fields. Without one, the page is reported as web_view, with
                            // the url as its value and an empty title.
                            if (pageLoad!!.getPageType() != null) {
                                setPageInfo(
                                    pageLoad!!.getPageType(),
                                    pageLoad!!.getPageTypeValue(), pageLoad!!.getPageTitle()
                                )
                                AnalyticsTracker.dispatchEvent(
                                    getApplicationContext(), AnalyticsTracker.newPageScreenEvent(pageLoad!!.getPageNumber(), pageLoad!!
                                        .getPageType(), pageLoad!!.getPageTypeValue(), pageLoad!!.getTargetEntityType(), pageLoad!!.getTargetEntityId(), pageLoad!!.getPageTitle(), pageLoad!!.getEventViewType(), pageLoad!!.getExperimentalId()
                                    ),
                                    "PAGE_SCREEN_VIEW"
                                )
                            } else {
                                setPageInfo(
                                    "web_view", url,
                                    ""
                                )

                                AnalyticsTracker.trackPageView(
                                    getApplicationContext(),
                                    "web_view",
                                    url,
                                    "",
                                    "page",
                                    ""
                                )
                            }

                            // Everything below needs the action bar, so a theme without one skips
                            // all toolbar styling.
                            if (getSupportActionBar() != null) {
                                val supporActionBar = getSupportActionBar()!!

                                // A non-empty page title replaces the title taken from the intent.
                                if (pageLoad!!.getPageTitle() != null && !pageLoad!!.getPageTitle()
                                        .isEmpty()
                                ) StringUtils2.setToolbarTitle(
                                    this@WebViewActivity,
                                    pageLoad!!.getPageTitle()
                                )

                                // A back arrow style of cross, in any letter case, swaps the up
                                // icon for the cross drawable and lets the cross menu item show.
                                // Any other style restores the normal home button rules.
                                if (pageLoad!!.getBackArrowStyle() != null && pageLoad!!.getBackArrowStyle()
                                        .equals("cross", ignoreCase = true)
                                ) {
                                    supporActionBar.setDisplayHomeAsUpEnabled(true)
                                    isCrossArrow = true
                                    supporActionBar.setHomeAsUpIndicator(
                                        ContextCompat.getDrawable(
                                            this@WebViewActivity,
                                            R.drawable.cross_vector
                                        )
                                    )
                                } else {
                                    configureHomeButton(supporActionBar)
                                }

                                // The page's menu items decide the logo, the toolbar title and the
                                // four toolbar entries. Without them, cart, search and profile are
                                // shown and offers is hidden.
                                if (pageLoad!!.getWebViewMenuItems() != null) {
                                    val webViewMenuItems = pageLoad!!.getWebViewMenuItems()

                                    // The logo is only turned on here, never off.
                                    if (webViewMenuItems!!.getShowLogo()) {
                                        findViewById<View>(R.id.purplle_logo)!!.visibility =
                                            View.VISIBLE
                                    }

                                    if (webViewMenuItems.getToolbarTitle() != null) {
                                        StringUtils2.setToolbarTitle(
                                            this@WebViewActivity,
                                            webViewMenuItems.getToolbarTitle()
                                        )
                                    }

                                    setupScreen(
                                        webViewMenuItems.isShowCart(),
                                        webViewMenuItems.isShowSearch()
                                        , webViewMenuItems.isShowProfile(),
                                        webViewMenuItems.isShowOffersMenu()
                                    )
                                } else {
                                    setupScreen(true, true, true, false)
                                }

                                // After trimming, Color.parseColor accepts forms such as #RRGGBB
                                // or #AARRGGBB and throws IllegalArgumentException for others. The
                                // primary colour goes to the action bar and the secondary one to
                                // the status bar.
                                if (pageLoad!!.getColorPrimary() != null && !pageLoad!!.getColorPrimary()
                                        .isEmpty()
                                ) {
                                    supporActionBar.setBackgroundDrawable(
                                        ColorDrawable(
                                            Color.parseColor(
                                                pageLoad!!.getColorPrimary().trim()
                                            )
                                        )
                                    )
                                }

                                if (pageLoad!!.getColorSecondry() != null && !pageLoad!!.getColorSecondry()
                                        .isEmpty()
                                ) {
                                    Util.applyStatusBarColor(
                                        this@WebViewActivity,
                                        Color.parseColor(
                                            pageLoad!!.getColorSecondry().trim()
                                        )
                                    )
                                }
                            }

                            // Injected only in try-on mode, once, after the bridge is registered.
                            // The script listens for message events on the parent window and
                            // passes each event's data as a JSON string to Android.handleMessage,
                            // where Android is the name the image bridge is registered under.
                            if (isVirtualTryOn && jsBridge != null && !isBridgeInjected) {
                                isBridgeInjected = true
                                webView.loadUrl("javascript:(function() {window.parent.addEventListener ('message', function(event) {Android.handleMessage(JSON.stringify(event.data));});})()")
                            }
                        }
                    }
                })
            }
        }, "WebViewAppConnect")


        // Only try-on pages get the Android interface.
        if (isVirtualTryOn) {
            if (jsBridge == null) {
                jsBridge = ImageBridge(this@WebViewActivity)
                webView.addJavascriptInterface(jsBridge!!, "Android")
            }
        }

        // JavaScript must be on for the interfaces above to be reachable, and DOM storage and file
        // access are enabled for the page too. A wide viewport with overview mode fits wide pages
        // to the screen width.
        val webViewSettings = webView.getSettings()
        if (webViewSettings != null) {
            webViewSettings.setDefaultFontSize(12)
            webViewSettings.setUseWideViewPort(true)
            webViewSettings.setLoadWithOverviewMode(true)
            webViewSettings.setJavaScriptEnabled(true)
            webViewSettings.setAllowFileAccess(true)
            webViewSettings.setDomStorageEnabled(true)
            CookieManager.getInstance().setAcceptCookie(true)
        }

        // This client decides which navigations stay in the web view and drives the progress bar
        // and toolbar shadow. With caching enabled, it also answers resource requests from disk or
        // with recompressed images.
        webView.setWebViewClient(object : com.obmelin.sdk.ObmelinWebViewClient() {
            init {
                injecting = false
            }

            // pages of the app's own host load here, anything else opens in an external app
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                // The pattern must match the whole string: http or https, the host named in the
                // pattern or any subdomain of it, and optionally a path that starts with a slash.
                // A subdomain address with a path matches and is loaded with the app headers. An
                // address with a port after the host, or any other host, goes to an external app,
                // and returning true keeps it out of this web view.
                val requestUrl = request.getUrl().toString()
                if (requestUrl.matches("(https?:\\/\\/([A-Za-z0-9\\-]+\\.)*shop\\.example(\\/[A-Za-z0-9\\-\\._~:\\/\\?#\\[\\]@!$&'\\(\\)\\*\\+,;\\=]*)?)".toRegex())) {
                    view!!.loadUrl(requestUrl, headers)
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW, request.getUrl()))
                    return true
                }
                return false
            }

            // The next line shows the bar whatever the first one did, so it is visible at the
            // start of every page load. The toolbar loses its shadow until the page finishes or
            // fails.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!isVirtualTryOn) progressBar.setVisibility(View.GONE)
                progressBar.setVisibility(View.VISIBLE)
                ViewCompat.setElevation(toolbar, 0f)
            }

            // Restores the toolbar shadow to the 4dp dimension and makes the web view visible.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.setVisibility(View.GONE)
                ViewCompat.setElevation(toolbar, getResources().getDimension(R.dimen._4dp))
                webView.setVisibility(View.VISIBLE)
            }

            // This callback also fires for failed sub-resources such as images, not only for the
            // main page, so one failed resource hides the progress bar.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                progressBar.setVisibility(View.GONE)
                ViewCompat.setElevation(toolbar, getResources().getDimension(R.dimen._4dp))
            }

            // Called on a background thread for every request the page makes, which lets the
            // blocking Glide fetch in loadCompressedImage run here. Returning null lets the web
            // view load the resource itself. All of this work is skipped unless the
            // web_view_cache_required preference is true.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                var extension: String = ""

                val webResources = cachedFiles
                if (request!!.getUrl() == null) {
                    return super.shouldInterceptRequest(view, request)
                }
                val isWebViewCacheRequired =
                    AppPreferences2.getInstance(PurplleApplication.getAppContext()).store
                        .getBoolean("web_view_cache_required", false)
                if (isWebViewCacheRequired) {
                    // The extension is everything after the last dot in the whole URL. A URL
                    // ending in app.js gives js, one ending in photo.jpg?w=200 gives jpg?w=200
                    // with no mime type, and a host with the path /page gives the part after the
                    // dot in the host name.
                    val fileName = request.getUrl().toString()
                    extension =
                        fileName.substring(
                            fileName.lastIndexOf(".") + 1,
                            fileName.length
                        )
                    var mimeType = ""
                    // Only exact extensions get a mime type; every other value leaves it empty.
                    when (extension) {
                        "jpg" -> mimeType = "image/jpg"
                        "js" -> mimeType = "text/javascript"
                        "css" -> mimeType = "text/css"
                        "ico" -> mimeType = "image/x-icon"
                        "ttf" -> mimeType = "application/x-font-opentype"
                        "eot" -> mimeType = "application/x-font-opentype"
                        "woff" -> mimeType = "application/x-font-opentype"
                        "woff2" -> mimeType = "application/x-font-opentype"
                        "png" -> mimeType = "image/png"
                        "jpeg" -> mimeType = "image/jpg"
                        "webp" -> mimeType = "image/webp"
                    }
                    // Images are chosen by a substring anywhere in the URL, so a .jpg inside a
                    // query string also routes here, possibly with an empty mime type. JPEG and
                    // PNG images are recompressed in their own format.
                    if ((request.getUrl().toString().lowercase(Locale.ROOT)
                            .contains(".jpg"))
                        || (request.getUrl().toString().lowercase(Locale.ROOT)
                            .contains(".jpeg"))
                    ) {
                        return loadCompressedImage(
                            request.getUrl(),
                            mimeType, Bitmap.CompressFormat.JPEG
                        )
                    } else if (request.getUrl().toString().lowercase(Locale.ROOT)
                            .contains(".png")
                    ) {
                        return loadCompressedImage(
                            request.getUrl(),
                            mimeType, Bitmap.CompressFormat.PNG
                        )
                    } else if (request.getUrl().toString().lowercase(Locale.ROOT)
                            .contains(".webp")
                    ) {
                        // WEBP_LOSSY exists from API 30 on. Older devices fall through to the
                        // final return null and load the image normally.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            return loadCompressedImage(
                                request.getUrl(),
                                mimeType, Bitmap.CompressFormat.WEBP_LOSSY
                            )
                        }
                    } else if (extension.endsWith("js")) {
                        // A script with a path in cachedFiles is served once, because its entry is
                        // removed first. The mime type must be non-empty, which excludes names
                        // such as bundle.mjs that end in js but do not equal it. When
                        // loadCachedResponse throws FileNotFoundException, the request gets the
                        // default handling.
                        val filePath = webResources[request.getUrl().toString()]
                        if (filePath != null && !filePath.isEmpty()) {
                            webResources.remove(request.getUrl().toString())
                            if (!mimeType.isEmpty()) {
                                try {
                                    val response = WebResourceUtils.loadCachedResponse(filePath, mimeType)
                                    return response
                                } catch (e: FileNotFoundException) {
                                    return super.shouldInterceptRequest(view, request)
                                }
                            }
                        } else {
                            // Scripts not in cachedFiles are checked against the plugin patterns;
                            // with no patterns stored, the request gets the default handling.
                            val patterns = pluginPatterns
                            if (patterns == null || patterns.isEmpty()) return super.shouldInterceptRequest(
                                view,
                                request
                            )
                            // For each pattern contained in the URL, a stored path means the file
                            // is served from disk after its record's use time is refreshed. No
                            // stored path starts a background download, so a later request can be
                            // served from disk. An uncached URL that matches several patterns
                            // starts one download per pattern.
                            for (pattern in patterns) {
                                if (request.getUrl().toString().contains(pattern)) {
                                    val filePath =
                                        AppPreferences.getCachedFilePath(request.getUrl().toString())
                                    if (!filePath.isEmpty()) {
                                        val pp =
                                            pluginPatternDao!!.findByUrl(request.getUrl().toString())
                                        if (pp != null && !pp.url.isEmpty()) {
                                            // A new entity is written, not the one found, carrying
                                            // the downloaded flag, the URL and the current time as
                                            // its last use.
                                            val pluginPatternEntity = PluginPatternEntity()
                                            pluginPatternEntity.isDownloaded = true
                                            pluginPatternEntity.url = request.getUrl().toString()
                                            pluginPatternEntity.newUseTime =
                                                StringUtils2.currentTimeString()
                                            // The scope is created per request and is not tied to
                                            // the activity, so the update keeps running after the
                                            // activity is gone.
                                            CoroutineScope(Dispatchers.IO).launch {
                                                AppDatabase.getInstance(PurplleApplication.getAppContext())
                                                    .searchHistoryDao().update(pluginPatternEntity)
                                            }
                                        }
                                        try {
                                            val response = WebResourceUtils.loadCachedResponse(filePath, mimeType)
                                            return response
                                        } catch (e: FileNotFoundException) {
                                            return super.shouldInterceptRequest(view, request)
                                        }
                                    } else {
                                        val resourceCache = ResourceCache()
                                        val fileUrl = request.getUrl().toString()
                                        CoroutineScope(Dispatchers.IO).launch {
                                            resourceCache.downloadFile(fileUrl)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // In cache mode, any request not answered above loads normally.
                    return null
                }
                return super.shouldInterceptRequest(view, request)
            }
        })

        webView.setWebChromeClient(object : WebChromeClient() {
            // Grants every resource the page asks for, such as camera or microphone, when the web
            // view's current top-level URL matches the host pattern, and denies the whole request
            // otherwise. The check uses the page URL, not the request's origin.
            override fun onPermissionRequest(request: PermissionRequest?) {
                // device resources are only granted while one of the app's own pages is shown
                val pageUrl = this@WebViewActivity.webView.getUrl()
                if (pageUrl != null && pageUrl.matches("(https?:\\/\\/([A-Za-z0-9\\-]+\\.)*shop\\.example(\\/[A-Za-z0-9\\-\\._~:\\/\\?#\\[\\]@!$&'\\(\\)\\*\\+,;\\=]*)?)".toRegex())) {
                    request!!.grant(request.getResources())
                } else {
                    request!!.deny()
                }
            }

            // Returning true tells the web view that filePathCallback will be answered. A
            // capture-enabled input goes to the camera and any other input to the gallery. Each
            // path first checks the permissions its API level needs and otherwise requests them,
            // and the outcome arrives in onPermissionGranted or onPermissionDenied.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams
            ): Boolean {
                this@WebViewActivity.filePathCallback = filePathCallback
                if (fileChooserParams.isCaptureEnabled()) {
                    // Camera permissions by API level: 34 and later need only CAMERA. 29 to 33
                    // also need ACCESS_MEDIA_LOCATION. Older levels also need
                    // WRITE_EXTERNAL_STORAGE, which covers the shared picture folder
                    // createImageFile uses there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        if (KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.CAMERA"
                            )
                        ) {
                            launchCamera()
                        } else {
                            PermissionBroadcastReceiver.getInstance(this@WebViewActivity)
                                .requestPermissions(
                                    arrayOf<String>("android.permission.CAMERA"),
                                    getString(R.string.read_storage_permission_msg_dont_ask),
                                    this@WebViewActivity
                                )
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.CAMERA"
                            ) && KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.ACCESS_MEDIA_LOCATION"
                            )
                        ) {
                            launchCamera()
                        } else {
                            PermissionBroadcastReceiver.getInstance(this@WebViewActivity)
                                .requestPermissions(
                                    arrayOf<String>(
                                        "android.permission.CAMERA",
                                        "android.permission.ACCESS_MEDIA_LOCATION"
                                    ),
                                    getString(R.string.read_storage_permission_msg_dont_ask),
                                    this@WebViewActivity
                                )
                        }
                    } else {
                        if (KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            ) && KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.CAMERA"
                            )
                        ) {
                            launchCamera()
                        } else {
                            PermissionBroadcastReceiver.getInstance(this@WebViewActivity)
                                .requestPermissions(
                                    arrayOf<String>(
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.CAMERA"
                                    ),
                                    getString(R.string.read_storage_permission_msg_dont_ask),
                                    this@WebViewActivity
                                )
                        }
                    }
                } else {
                    // Gallery permissions by API level: 34 and later accept either full image
                    // access or access to a user-selected subset. 33 needs READ_MEDIA_IMAGES
                    // together with ACCESS_MEDIA_LOCATION. 29 to 32 need READ_EXTERNAL_STORAGE
                    // together with ACCESS_MEDIA_LOCATION. Older levels need read and write
                    // storage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        if (KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.READ_MEDIA_IMAGES"
                            ) || KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                            )
                        ) {
                            launchGalleryPicker()
                        } else {
                            PermissionBroadcastReceiver.getInstance(this@WebViewActivity)
                                .requestPermissions(
                                    arrayOf<String>(
                                        "android.permission.READ_MEDIA_IMAGES",
                                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                                    ),
                                    getString(R.string.read_storage_permission_msg_dont_ask),
                                    this@WebViewActivity
                                )
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.READ_MEDIA_IMAGES"
                            ) && KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.ACCESS_MEDIA_LOCATION"
                            )
                        ) {
                            launchGalleryPicker()
                        } else {
                            PermissionBroadcastReceiver.getInstance(this@WebViewActivity)
                                .requestPermissions(
                                    arrayOf<String>(
                                        "android.permission.READ_MEDIA_IMAGES",
                                        "android.permission.ACCESS_MEDIA_LOCATION"
                                    ),
                                    getString(R.string.read_storage_permission_msg_dont_ask),
                                    this@WebViewActivity
                                )
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        if (KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.READ_EXTERNAL_STORAGE"
                            ) && KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.ACCESS_MEDIA_LOCATION"
                            )
                        ) {
                            launchGalleryPicker()
                        } else {
                            PermissionBroadcastReceiver.getInstance(this@WebViewActivity)
                                .requestPermissions(
                                    arrayOf<String>(
                                        "android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.ACCESS_MEDIA_LOCATION"
                                    ),
                                    getString(R.string.read_storage_permission_msg_dont_ask),
                                    this@WebViewActivity
                                )
                        }
                    } else {
                        if (KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.READ_EXTERNAL_STORAGE"
                            ) && KeyboardUtils.hasPermission(
                                this@WebViewActivity,
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                        ) {
                            launchGalleryPicker()
                        } else {
                            PermissionBroadcastReceiver.getInstance(this@WebViewActivity)
                                .requestPermissions(
                                    arrayOf<String>(
                                        "android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                    ),
                                    getString(R.string.read_storage_permission_msg_dont_ask),
                                    this@WebViewActivity
                                )
                        }
                    }
                }
                return true
            }

            // Console messages get the default handling.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }
        })

        // The first load comes last, after the interfaces and both clients are attached, so they
        // already handle the first page.
        loadPageUrl()
    }

    /**
     * A null title becomes an empty string and the logo is left as it is, while any given title
     * hides the logo. The home button then follows the deeplink rules in configureHomeButton.
     */
    fun updateToolbarTitle() {
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            if (pageTitle == null) {
                pageTitle = ""
            } else {
                findViewById<View?>(R.id.purplle_logo)!!.visibility = View.GONE
            }
            configureHomeButton(supportActionBar)
            StringUtils2.setToolbarTitle(this, pageTitle)
        }
    }

    /**
     * Signed in and online, it sends an add when the story is not liked and a remove when
     * likedState is 1, with fixed story_detail paging values, and expects the reply in onResponse.
     * Offline, it only shows a toast. Signed out, it opens login with request code 600, and
     * onActivityResult calls this method again after a login that was not cancelled.
     */
    fun toggleWishlist() {
        if (AppPreferences.isUserLoggedIn(baseContext)) {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                if (!isVirtualTryOn) progressBar.setVisibility(View.VISIBLE)
                val params: HashMap<String, String?> = HashMap()
                params.put(
                    getString(R.string.type),
                    getString(R.string.story_text)
                )
                params.put(getString(R.string.type_id), itemId)
                params.put(
                    getString(R.string.page_type),
                    "story_detail"
                )
                params.put(getString(R.string.page_value), itemId)
                params.put(getString(R.string.page_title), pageTitle)
                params.put(getString(R.string.feature_type), "default")
                params.put(getString(R.string.feature_value), "default")
                params.put(getString(R.string.feature_position), "default")
                params.put(getString(R.string.item_position), "0")
                if (likedState != 1) params.put(
                    getString(R.string.action),
                    getString(R.string.add)
                )
                else params.put(
                    getString(R.string.action),
                    getString(R.string.remove_untranslatable)
                )
                ApiUtils.sendPostRequest(
                    applicationContext, params, "wishlist",
                    this
                )
            } else {
                Toast.makeText(
                    getApplicationContext(),
                    getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            //logged out then open authentication activity
            val authenticateIntent = Intent(this, AuthenticationActivity::class.java)
            authenticateIntent.putExtra(
                getString(R.string.page_type),
                "web_view"
            )
            startActivityForResult(authenticateIntent, 600)
            overridePendingTransition(R.anim.slide_up, R.anim.no_change)
        }
    }

    /**
     * Clears the progress bar and the error view, and shows errorMsg as a toast when it is not
     * blank. The like state is not touched here.
     */
    override fun reportEvent(event: String?, method: String?, errorMsg: String?, statusCode: Int,  jsonObject: String?, message: String?) {
        progressBar.setVisibility(View.GONE)
        networkErrorContainer.setVisibility(View.GONE)
        if (StringUtils2.isNotBlank(errorMsg)) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Messages are ignored on this screen.
     */
    override fun onMessage(message: String?) {
    }

    /**
     * Only the wishlist reply is handled. A null response becomes the text null, Gson returns null
     * for it, and the like state stays as it was.
     */
    override fun onResponse(response: JSONObject?, type: String?) {
        progressBar.setVisibility(View.GONE)
        networkErrorContainer.setVisibility(View.GONE)
        var status: String?=null
        var message: String?=null
        var action: String?=null
        when (type) {
            "wishlist" -> {
                val wishlistResponse = Gson().fromJson(
                    response.toString(), WishListResponse::class.java
                )
                if (wishlistResponse != null) {
                    status = wishlistResponse.getStatus()
                    message = wishlistResponse.getMessage()
                    action = wishlistResponse.getAction()
                    // status and action may be null, and the nullable equals then returns false,
                    // so a reply with a null status shows the server message instead.
                    if (status.equals(getString(R.string.success), ignoreCase = true)) {
                        // An add marks the story as liked and adds one; any other successful
                        // action is treated as a removal. With 5 likes, an add gives 6 and a later
                        // remove gives 5 again.
                        if (action.equals(
                                getString(R.string.add),
                                ignoreCase = true
                            )
                        ) {
                            Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.added_wish_list), Toast.LENGTH_SHORT
                            ).show()
                            likeIcon.setText(likedIconId)
                            likeIcon.setTextColor(redColor)
                            likedState = 1
                            likeTotal = likeTotal + 1

                            val feature = if (featureValue.isNullOrEmpty()) "default" else featureValue

                            AnalyticsTracker.dispatchEvent(
                                getApplicationContext(),
                                AnalyticsTracker.newBasicProductEvent(
                                    itemId,
                                    pageTitle,
                                    feature,
                                    "story_detail",
                                    itemId,
                                    pageTitle,
                                    null,
                                    null,
                                    wishlistResponse.getDataPricing()
                                ),
                                "add_to_wishlist"
                            )

                            AnalyticsTracker.dispatchEvent(
                                getApplicationContext(),
                                AnalyticsTracker.newStoryEvent(
                                    itemId,
                                    feature,
                                    "story_detail",
                                    itemId,
                                    pageTitle,
                                    1
                                ),
                                "feature_like"
                            )


                        } else {
                            likedState = 0
                            likeTotal = likeTotal - 1
                            likeIcon.setText(unlikedIconId)
                            likeIcon.setTextColor(mediumGrayColor)
                            Toast.makeText(
                                getApplicationContext(),
                                R.string.remove_wish_list,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // The count text is refreshed after both kinds of successful reply.
                        likeCount.setText(
                            getString(
                                R.string.likes_count_text,
                                likeTotal
                            )
                        )
                    } else if (message != null) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                // broadcast the story's new like state
                val storyUpdateIntent = Intent(
                    "updateStoryWishList"
                )
                // The broadcast goes out after every wishlist reply, even a failed or unparsable
                // one, carrying the current state so listening story screens stay in step.
                // pageType comes from the intent's pageType extra.
                storyUpdateIntent.putExtra(getString(R.string.is_liked), likedState)
                storyUpdateIntent.putExtra(
                    getString(R.string.like_count),
                    likeTotal.toString()
                )
                storyUpdateIntent.putExtra(
                    getString(R.string.page_type), getIntent().getStringExtra(
                        "pageType"
                    )
                )

                sendBroadcast(storyUpdateIntent)
            }
        }
    }

    /**
     * Login results: 600 repeats the wishlist toggle, 500 reloads the page, and 700 calls the
     * page's callback with true; a login extra equal to the cancel string does nothing. 800 hands
     * the returned data URI to a waiting file chooser, or null when the intent carries none.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 600) {
                if (data.getStringExtra(getString(R.string.login))
                        .equals(getString(R.string.cancel), ignoreCase = true)
                ) {
                } else {
                    toggleWishlist()
                }
            } else if (requestCode == 500) {
                if (data.getStringExtra(getString(R.string.login))
                        .equals(getString(R.string.cancel), ignoreCase = true)
                ) {
                } else {
                    loadPageUrl()
                }
            } else if (requestCode == 700) {
                if (data.getStringExtra(getString(R.string.login))
                        .equals(getString(R.string.cancel), ignoreCase = true)
                ) {
                } else {
                    // The call text is javascript:name&&name(true). The prefix parses as a label,
                    // and the function is only called when the name evaluates to a truthy value.
                    if (jsCallbackMethod != null) webView.evaluateJavascript(
                        "javascript:" + jsCallbackMethod + "&&" + jsCallbackMethod + "(true)", null
                    )
                }
            } else if (requestCode == 800) {
                if (filePathCallback != null) {
                    val dataString = data.getDataString()
                    val results: Array<Uri>? =
                        if (dataString != null) arrayOf(Uri.parse(dataString)) else null
                    filePathCallback!!.onReceiveValue(results)
                    filePathCallback = null
                }
            }
        } else {
            //if user press back
            if (filePathCallback != null) {
                // Any other result, including RESULT_OK without data, first answers a waiting
                // chooser with null. Only when no chooser is waiting does a cancelled 700 login
                // report false to the page.
                filePathCallback!!.onReceiveValue(null)
                filePathCallback = null
            } else if (resultCode == RESULT_CANCELED) {
                if (requestCode == 700) {
                    if (jsCallbackMethod != null) webView.evaluateJavascript(
                        "javascript:" + jsCallbackMethod + "&&" + jsCallbackMethod + "(false)", null
                    )
                }
            }
        }
    }

    /**
     * Builds a new map on each call, so every load carries the token, user id, email, language and
     * experiment value as they are at that moment. Keys come from string resources, and the map
     * accepts null values.
     */
    fun buildRequestHeaders() {
        val vernacularABExperiment =
            AppPreferences2.getInstance(this).store
                .getString("vernacular_ab_testing", "")

        headers = HashMap<String, String?>()
        headers.put(getString(R.string.type), "android")
        headers.put(getString(R.string.source), "app")
        headers.put(
            getString(R.string.version),
            DeviceInfo.getInstance(getBaseContext()).versionName
        )
        headers.put(
            getString(R.string.device_id),
            AppPreferences.getDeviceId(getApplicationContext())
        )
        headers.put(
            getString(R.string.mac_id),
            DeviceInfo.getInstance(getBaseContext()).macAddress
        )
        headers.put(
            getString(R.string.user_id),
            AppPreferences.getUserId(getBaseContext())
        )
        headers.put(getString(R.string.email), AppPreferences.getEmail(getBaseContext()))
        headers.put(
            getString(R.string.android_id),
            DeviceInfo.getInstance(getBaseContext()).androidId
        )
        headers.put(
            getString(R.string.token),
            AppPreferences.getJwtToken(getBaseContext())
        )
        headers.put(
            getString(R.string.build_number),
            DeviceInfo.getInstance(getApplicationContext()).versionCode
        )
        // The version key is written a second time; this later entry replaces the first.
        headers.put(
            getString(R.string.version),
            DeviceInfo.getInstance(getApplicationContext()).versionName
        )

        headers.put(
            getString(R.string.lang_code),
            LanguagePrefs.getLanguageCode(this)
        )
        headers.put(
            getString(R.string.vernacular_ab_experiment),
            vernacularABExperiment
        )
    }

    /**
     * A whitelisted deeplink marks a bottom navigation root. That screen shows no up button and
     * pads the title 20px from the left instead, while every other screen gets the up button.
     */
    fun configureHomeButton(supportActionBar: ActionBar) {
        if (!deeplink.trim { it <= ' ' }.isEmpty() && deeplinkWhitelist.isNotEmpty() && deeplinkWhitelist.contains(
                deeplink
            )
        ) {
            supportActionBar.setDisplayHomeAsUpEnabled(false)
            supportActionBar.setHomeButtonEnabled(false)
            (findViewById<View>(R.id.toolbar_title) as TextView).setPadding(20, 0, 0, 0)
        } else {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * The cross menu item is visible only when the page asked for a cross back arrow. Its action
     * view sends taps to onClick, which passes them on to the base class.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = MenuInflater(this)
        inflater.inflate(R.menu.cross_menu, menu)
        val crossMenu = menu!!.findItem(R.id.cross)
        val actionView = crossMenu.getActionView() as RelativeLayout
        crossMenu.setVisible(isCrossArrow)
        actionView.setOnClickListener(this)
        super.onCreateOptionsMenu(menu)
        return true
    }

    /**
     * To handle on back button click about when user press back button of android or back button of activity
     */
    override fun onBackPressed() {
        // The product id result is set before any navigation, so it is in place whether the web
        // view goes back or the activity finishes.
        if (!productId.isNullOrEmpty()) {
            val intent = Intent()
            intent.putExtra(getString(R.string.product_id), productId)
            setResult(RESULT_OK, intent)
        }

        // Web history is used first, and the activity closes only when the page cannot go back.
        // The isInitialized check covers a back press that arrives before onCreate has set the
        // view.
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
            overridePendingTransition(R.anim.no_change, R.anim.slide_down)
        } else {
            super.onBackPressed()
            // Screens opened from the navigation drawer slide out to the right; all others slide
            // down.
            if (getIntent().getBooleanExtra(
                    getString(R.string.is_from_navigation_drawer),
                    false
                )
            ) overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right)
            else overridePendingTransition(R.anim.no_change, R.anim.slide_down)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The toolbar's up or cross button behaves exactly like the system back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reloads the page whenever a TOKEN_UPDATE message is posted, and loadPageUrl rebuilds the
     * headers for it. Other message types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(eventBusMessage: EventBusMessage) {
        if (eventBusMessage.getType() == EventBusMessage.MessageType.TOKEN_UPDATE) {
            loadPageUrl()
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check prevents a second registration when the activity starts again
        // after a stop, and a NoClassDefFoundError from EventBus is swallowed.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: NoClassDefFoundError) {

        }
        // Try-on pages reload when the signed-in user differs from the one saved in onStop, so a
        // login or logout done elsewhere shows up when the user returns.
        val currentUserId =
            AppPreferences.getUserId(PurplleApplication.getAppContext())?.toIntOrNull() ?: -1
        if (isVirtualTryOn &&
            currentUserId != lastUserId
        ) loadPageUrl()

    }

    override fun onStop() {
        super.onStop()
        // Saved at stop for the comparison in onStart.
        lastUserId = AppPreferences.getUserId(PurplleApplication.getAppContext())?.toIntOrNull() ?: -1
    }

    override fun onResume() {
        super.onResume()
        // Reloads when any screen has set the process-wide flag, as open_deeplink does before
        // leaving. onCreate clears the flag for new instances.
        if (PurplleApplication.getInstance().isReloadOnResume) {
            if (::webView.isInitialized) {
                webView.reload()
            }
        }
    }

    /**
     * Unregisters from EventBus, releases the image bridge and removes the process observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: NoClassDefFoundError) {

        }

        if (jsBridge != null) {
            jsBridge!!.executor.shutdown()
            jsBridge!!.activityRef.clear()
        }

        // Uses the same condition as the registration in onCreate, so lifecycleObserver is
        // non-null here.
        if (isVirtualTryOn && getApplication() is PurplleApplication && shouldReloadTryOn) {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver!!)
       }
    }

    /**
     * A denied permission reloads the page with the current headers and hides the error view.
     */
    override fun onPermissionDenied(requestCode: String?) {
        networkErrorContainer.setVisibility(View.GONE)
        webView.loadUrl(url!!, headers)
    }

    /**
     * Gallery grants open the picker, and from API 34 on either image permission does so at once.
     * Other grants start the camera only once the full camera permission set for the API level is
     * held. When two permissions were requested, the grant callback that finds both held is the
     * one that launches the camera, and cameraPermissionAsked prevents a second launch.
     */
    override fun onPermissionGranted(permission: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (permission!!.equals(
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                    ignoreCase = true
                ) || permission.equals("android.permission.READ_MEDIA_IMAGES", ignoreCase = true)
            ) {
                launchGalleryPicker()
                return
            }
        }

        // Below API 34, a READ_EXTERNAL_STORAGE or READ_MEDIA_IMAGES grant opens the gallery even
        // when ACCESS_MEDIA_LOCATION has not been granted yet.
        if (permission!!.equals(
                "android.permission.READ_EXTERNAL_STORAGE",
                ignoreCase = true
            ) || permission.equals("android.permission.READ_MEDIA_IMAGES", ignoreCase = true)
        ) {
            launchGalleryPicker()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && KeyboardUtils.hasPermission(
                    this@WebViewActivity,
                    "android.permission.CAMERA"
                ) && !cameraPermissionAsked
            ) {
                launchCamera()
                cameraPermissionAsked = true
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && KeyboardUtils.hasPermission(
                    this@WebViewActivity,
                    "android.permission.CAMERA"
                ) && KeyboardUtils.hasPermission(
                    this@WebViewActivity,
                    "android.permission.ACCESS_MEDIA_LOCATION"
                ) && !cameraPermissionAsked
            ) {
                launchCamera()
                cameraPermissionAsked = true
            } else if (KeyboardUtils.hasPermission(
                    this@WebViewActivity,
                    "android.permission.CAMERA"
                ) && KeyboardUtils.hasPermission(
                    this@WebViewActivity,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) && !cameraPermissionAsked
            ) {
                launchCamera()
                cameraPermissionAsked = true
            }
        }
    }

    /**
     * Every tap needs a network connection; offline, only a toast appears and the base class never
     * receives the tap. The cart tap is only tracked here, in try-on mode, before super.onClick
     * receives it. Share and heart taps go to ShareContentRequest and toggleWishlist.
     */
    override fun onClick(v: View) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            when (v.getId()) {
                R.id.menu_cart_bag -> {
                    if (isVirtualTryOn) {
                        EventDataBuilder.trackEvent(
                            PurplleApplication.getAppContext(), "interaction", AnalyticsTracker.newShopHomeEvent(
                                if (pageLoad != null) pageLoad!!.getPageType() else "",
                                if (pageLoad != null) pageLoad!!.getPageTypeValue() else "", if ((pageLoad != null && pageLoad!!.getPageTitle() != null)) pageLoad!!
                                    .getPageTitle() else "", "", "CLICK", "cart_icon", "cart_icon", "PRODUCT",
                                "", ""
                            )
                        )
                    }
                }

                R.id.share_plus_icon -> ShareContentRequest.shareContent(this, getString(R.string.story), itemId)
                R.id.discover_heart_icon -> toggleWishlist()
            }

            super.onClick(v)
        } else {
            Toast.makeText(
                getApplicationContext(),
                getString(R.string.network_failure_msg),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Evaluates the page's try-on reload callback once a video was used
     */
    fun reloadTryOnIfPending() {
        // Needs try-on mode, a pending use_video event and the remote flag. The page function name
        // comes from a string resource and is called with no arguments. Clearing the pending flag
        // means a further stop or popup does nothing until the next use_video.
        if (isVirtualTryOn && pendingTryOnReload && shouldReloadTryOn) {
            webView.evaluateJavascript(
                "javascript:" + getString(R.string.reload_try_on_solution_callback) + "()",
                null
            )
            pendingTryOnReload = false
        }
    }

    /**
     * Sends the page's event data, tagged with the current page details
     */
    fun sendInteractionEvent(eventData: JSONObject) {
        // Page details come from pageLoad when it has a page type. Otherwise they come from
        // page_type and page_type_value in the event data when both are strings, and failing that
        // the generic web_view with the url is used. With no descriptor and event data holding
        // page_type pdp and page_type_value 12, the event is tagged pdp and 12 with no title.
        val event = ProductDetails2()
        event.eventData = eventData
        val pageDetails = PageDetails()
        val load = pageLoad
        if (load != null && load.getPageType() != null) {
            pageDetails.pageTitle = pageLoad!!.getPageTitle()
            pageDetails.pageType = pageLoad!!.getPageType()
            pageDetails.pageTypeValue = pageLoad!!.getPageTypeValue()
            pageDetails.eventViewType = pageLoad!!.getEventViewType()
            pageDetails.pageNumber = pageLoad!!.getPageNumber()
        } else if (eventData.has("page_type") && eventData.has("page_type_value")) {
            try {
                val pageType = eventData.get("page_type")
                val pageTypeValue = eventData.get("page_type_value")
                if (pageType is String && pageTypeValue is String) {
                    pageDetails.pageType = pageType
                    pageDetails.pageTypeValue = pageTypeValue
                } else {
                    pageDetails.pageTitle = ""
                    pageDetails.pageType = "web_view"
                    pageDetails.pageTypeValue = url
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                pageDetails.pageTitle = ""
                pageDetails.pageType = "web_view"
                pageDetails.pageTypeValue = url
            }
        } else {
            pageDetails.pageTitle = ""
            pageDetails.pageType = "web_view"
            pageDetails.pageTypeValue = url
        }
        event.pageData = pageDetails
        EventDataBuilder.trackEvent(getApplicationContext(), "default", event)
    }

    /**
     * Turns the shipment items sent by the page into the order products shown on cancellation
     */
    fun toOrderProducts(items: List<CancelOrderShipmentItem>?): ArrayList<OrderProducts> {
        // One OrderProducts is created per product detail, across all items, so two items with one
        // and two products give three entries. Product id and quantity become strings, and a null
        // list gives an empty result.
        val orderProducts = ArrayList<OrderProducts>()
        if (items != null) {
            for (item in items) {
                for (details: ProductDetails in item.getProductDetails()) {
                    orderProducts.add(
                        OrderProducts(
                            "" + details.getProductId(), OrderImages(details.getAppImage()),
                            details.getName(), "" + details.getQuantity()
                        )
                    )
                }
            }
        }
        return orderProducts
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. A null number becomes tel:null, and devices without a dialer show a toast.
     */
    fun dialNumber(number: String?) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.setData(Uri.parse("tel:" + number))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(getApplicationContext(), R.string.dialer_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The address must be non-null, because Uri.fromParts throws NullPointerException for a null
     * scheme-specific part. The subject includes the app's version name, and the chooser lets the
     * user pick a mail app.
     */
    fun sendSupportEmail(email: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(
                R.string.we_would_love_to_hear_from_you,
                DeviceInfo.getInstance(getApplicationContext()).versionName
            )
        )
        startActivity(Intent.createChooser(intent, getString(R.string.contact_us)))
    }

    /**
     * Loads an image through Glide and answers the request with it, recompressed
     */
    fun loadCompressedImage(uri: Uri, mimeType: String, format: Bitmap.CompressFormat): WebResourceResponse? {
        // Blocks on Glide's future, which is only allowed off the main thread;
        // shouldInterceptRequest provides such a thread. DiskCacheStrategy.ALL keeps both the
        // source and the decoded result in Glide's disk cache for repeated requests. The bitmap is
        // re-encoded at quality 80, which the lossless PNG format ignores. A failed or interrupted
        // load returns null, and the web view then loads the image itself.
        try {
            val bitmap = Glide.with(webView).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(uri).submit().get()
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(format, 80, outputStream)
            val bytes = outputStream.toByteArray()
            val inputStream = ByteArrayInputStream(bytes)
            return WebResourceResponse(mimeType, "UTF-8", inputStream)
        } catch (e: ExecutionException) {
            e.printStackTrace()
            return null
        } catch (e: InterruptedException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Collects the values of the JSON object stored under the given key
     */
    fun jsonObjectToStringList(jsonObject: JSONObject, key: String): ArrayList<String> {
        // Collects the nested object's values in the order its keys() iterator returns them. A key
        // reasons holding an object that maps 1 to Late and 2 to Wrong size gives Late and Wrong
        // size. An absent key or a value that is not an object gives an empty list, and optString
        // turns non-string values into text.
        val values = ArrayList<String>()
        val nested = jsonObject.optJSONObject(key)
        if (nested != null) {
            val keys = nested.keys()
            while (keys.hasNext()) {
                values.add(nested.optString(keys.next(), ""))
            }
        }
        return values
    }

    /**
     * This method is used to open selected image gallery activity
     */
    fun launchGalleryPicker() {
        // A limit of 0 or below, as a gallery action can set, opens nothing. The picker receives
        // the review flag, the limit and a null preselection, and its result goes to
        // galleryLauncher.
        if (selectionLimit > 0) {
            // clearing selected image list
            selectedImages = null
            //starting gallery activity for image selection
            val intent =
                Intent(this, CreateStoryActivity::class.java)
            intent.putExtra(getString(R.string.is_from_review), true)
            intent.putExtra(getString(R.string.selection_limit), selectionLimit)
            intent.putExtra(
                getString(R.string.selected_id_set_list), selectedImages
            )
            galleryLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_up, R.anim.no_change)
        }
    }

    /**
     * Creates the file a picked or captured image is written to
     */
    fun createImageFile(position: Int): File? {
        // From API 29 on, the AppImages folder sits in the app's own external pictures directory;
        // below that it sits at the root of shared external storage, which the older permission
        // sets cover with write access. Only the path is returned, and the file itself is created
        // when it is first written.
        val STORAGE_DIRECTORY =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) File(
                getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES
                ), "/AppImages"
            ) else File(Environment.getExternalStorageDirectory(), "/AppImages"))
        // Returns null when the folder neither exists nor can be created.
        if (!STORAGE_DIRECTORY.exists() && !STORAGE_DIRECTORY.mkdirs()) {
            return null
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // The name is IMG_, a timestamp to the second, the position when it is above 0, and .jpg.
        // The camera passes 0 and gets no suffix, and gallery images add their selection order, so
        // files written in the same second differ.
        val imageFileName: String = if (position > 0) timeStamp + position else timeStamp
        return File(STORAGE_DIRECTORY.getPath() + File.separator + "IMG_" + imageFileName + ".jpg")
    }

    /**
     * This method is used to open the camera activity
     */
    fun launchCamera() {
        // The capture only starts when an app can handle the intent and the output file can be
        // placed. The camera writes to cameraOutputUri, which cameraLauncher then hands to the
        // page.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            val file = createImageFile(0)
            if (file != null) {
                cameraOutputUri = FileProvider.getUriForFile(
                    this@WebViewActivity, getApplicationContext().getPackageName() +
                            ".com.zalvilix.purplle.provider", file
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri)
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                cameraLauncher.launch(takePictureIntent)
            }
        }
    }

    /**
     * url must be set. Addresses on the host in the pattern are loaded with freshly built headers
     * when online, or replaced by the network error view when offline. Other addresses open
     * externally, with ActivityNotFoundException ignored, and onBackPressed then goes back in web
     * history or closes the screen.
     */
    fun loadPageUrl() {
        val finalUrl = this.url!!

        if (finalUrl.matches("(https?:\\/\\/([A-Za-z0-9\\-]+\\.)*shop\\.example(\\/[A-Za-z0-9\\-\\._~:\\/\\?#\\[\\]@!$&'\\(\\)\\*\\+,;\\=]*)?)".toRegex())) {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                buildRequestHeaders()
                webView.loadUrl(finalUrl, headers)
            } else {
                StringUtils2.showErrorView(
                    getApplicationContext(), networkErrorContainer,
                    getString(R.string.network_failure_msg), "webView"
                    , this
                )
            }
        } else {
            try {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
                startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
            }
            onBackPressed()
        }
    }

    companion object {
        const val defaultFlag = 0
    }
    /**
     * Bound to the process lifecycle in onCreate; when the whole app stops, it runs any pending
     * try-on reload.
     */
    inner class StopObserver : LifecycleEventObserver {
        override fun onStateChanged(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            if (Lifecycle.Event.ON_STOP == event) {
                reloadTryOnIfPending()
            }
        }
    }

    /**
     * Result handler for the return-order and cancel-order screens. Only RESULT_OK reloads the
     * page; a cancellation leaves it as it is.
     */
    internal inner class ReloadOnResultCallback : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                webView.reload()
            }
        }

    }
}
