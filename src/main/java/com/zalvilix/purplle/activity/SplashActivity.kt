/*
 * Runs the launch screen. It shows either a scheduled splash image or the default artwork, then
 * drives a chain of network calls whose results are cached in preferences before startup moves on.
 * A session token is ensured first, by fetching one if none is stored. Page data, config and
 * either the logged-in profile (aboutme) or the guest state (preliminarystate) are then requested;
 * their replies set A/B flags and the language, and the paths that finish startup request bottom
 * navigation and the header menu and then open MainActivity, or run a launch task after a language
 * change, 1500 ms later. All replies on this activity arrive in onResponse or reportEvent, which
 * dispatch on the request path string, and the shared params field carries the most recent request
 * parameters into error analytics. Alongside, onCreate records notification and deep-link targets,
 * registers the messaging token, and starts font, WebView-cache and cleanup work that nothing in
 * the startup path waits for.
 */
package com.zalvilix.purplle.activity

import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.api.ApiUtils
import app.callbacks.MessageCallback
import app.callbacks.ResultCallback
import app.core2.CartManager
import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.MyNotificationItem
import com.zalvilix.purplle.model.bottomNavigation.BottomNavResponse
import com.zalvilix.purplle.model.bottomNavigation.ForYouResponse
import com.zalvilix.purplle.model.config.Config
import com.zalvilix.purplle.model.config.ConfigItem
import com.zalvilix.purplle.model.drawer.DrawerResponse
import com.zalvilix.purplle.model.token.TokenResponse
import com.zalvilix.purplle.model.user.AboutMe
import com.zalvilix.purplle.model.user.AboutMeDetail
import com.zalvilix.purplle.model.user.PreliminaryState
import com.zalvilix.purplle.model.user.TooltipMessage
import com.zalvilix.purplle.model.user.UserAction
import com.zalvilix.purplle.zenvavex.data.models.ZenvaVexDeepLinkResponse
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.model.EventBusMessage
import com.zalvilix.purpllebase.model.remoteConfig.SplashImageConfig
import com.zalvilix.purpllebase.util.BaseUtils
import app.conversion.EcommerceEvents
import device.DeviceInfo
import events.EventBusHelper
import helpers.AbTestingHelper
import helpers.NetworkUtils
import app.helpers.StringUtils2
import app.helpers.SystemBarUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.LanguagePrefs
import app.http.VolleyClient
import org.json.JSONObject
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.splash.SplashCache
import app.splash.loadSplashBitmap
import app.notification.FontDownloadTask
import app.notification.StaleEntryCleaner
import app.notification.CacheWebViewResourcesJob
import com.zalvilix.purplle.database.db.AppDatabase
import analytics2.EventDataBuilder
import app.viewmodels.PincodeViewModel
import app.viewmodels.ViewModelFactory

/**
 * Implements ResultCallback so that every ApiUtils call given this as its callback reports back
 * through onResponse or reportEvent, and MessageCallback, whose onMessage requests the token
 * again; the error view built on a token failure is handed this as its last argument.
 */
class SplashActivity : AndroidBaseActivity(), ResultCallback<String?>, MessageCallback {

    //For delayed starting of MainActivity
    var delayHandler: Handler? = null

    //To manage activity cycle when back is pressed while waiting on SplashActivity
    var navigationRunnable: ActivityClickAction? = ActivityClickAction(this)

    //To check screen came from which notification
    var notificationSource: String? = null

    /**
     * Assigned in onCreate before the first request is sent; the response handlers dereference it
     * with !!, so it has to stay assigned ahead of any call that can answer.
     */
    var appPreferences: AppPreferences2? = null

    //Variables to handle network issue
    var networkContainer: LinearLayout? = null
    /**
     * Made visible by fetchAuthToken and fetchPreliminaryState when the device is offline.
     */
    var noInternetTextView: TextView? = null
    /**
     * Null until the first token failure builds the error view in reportEvent; a successful token
     * reply sets it back to null, so the next failure rebuilds the view instead of only
     * re-enabling the button.
     */
    var retryButton: TextView? = null
    /**
     * Passed as the display type when MainActivity opens. It starts as an empty string, so the
     * extra is put even when preliminarystate never sets it, while a null from the A/B response
     * makes openMainActivity leave the extra out.
     */
    var onBoardAbTesting: String? = ""
    /**
     * Sent as the For You flag by fetchBottomNavigation. The preliminarystate and aboutme handlers
     * overwrite it before they call applyLanguageSettings, which is what lets the
     * bottom-navigation request carry the server value instead of "default".
     */
    var forYouAbExperiment: String = "default"
    /**
     * Holds the parameter map of whichever request was built most recently; reportEvent attaches
     * it to the error events for bottom navigation, preliminarystate and the token call.
     */
    var params: HashMap<String, String> = HashMap()
    /**
     * Kept apart from params so the aboutme error event carries the user id it was sent with, even
     * after later requests reassign params.
     */
    var aboutMeParams: HashMap<String, String> = HashMap()
    /**
     * Created in onCreate before either startup branch can reach observeHomeData, which
     * dereferences it with !!.
     */
    var homeViewModel: PincodeViewModel? = null
    /**
     * The three splash views are looked up right after setContentView; both the scheduled-image
     * setup and showFallbackSplashImages work on them.
     */
    var splash_for: ImageView? = null
    var logoImage: ImageView? = null
    var ivBkg: ImageView? = null

    //Whether the scheduled splash image is currently active
    var showAnimatedSplash: Boolean = false

    companion object {
        // Default index is 0
        const val INITIAL_INDEX = 0
    }

    /**
     * Forwards the notification source, possibly null, and the onboarding display type only when
     * it is non-null. FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the top of the
     * task and removes the activities above it instead of stacking a second one, and finish()
     * keeps back from MainActivity from returning to the splash.
     */
    fun openMainActivity(displayType: String?) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(getString(R.string.notification_source), notificationSource)
        if (displayType != null)
            intent.putExtra(getString(R.string.onboard_display_type), displayType)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Stores the eligibility flags, decides whether the app language has to change, and then
     * always requests bottom navigation and the header menu. The language argument receives the
     * user's preferred language code, while preferredLanguage receives the vernacular-lite value,
     * which is stored lowercased or as "none". After a language change, or when an eligible user
     * keeps a non-English code and a lite value is present, AndroidBaseLaunchTask runs 1500 ms
     * later with the code; in every other case navigateAfterDelay opens MainActivity.
     */
    fun applyLanguageSettings(vernacularEnable: Boolean? , language: String? , preferredLanguage: String? , vernacularTranslateReviewEnable: Boolean? ) {
        // Updating preferred language as per recommendation from API (auto / none / hi etc)
        if (preferredLanguage != null)
            LanguagePrefs.setVernacularLiteMode(this, preferredLanguage.lowercase())
        else
            LanguagePrefs.setVernacularLiteMode(this, "none")

        // Updating Review Vernacular Eligibility
        if (vernacularTranslateReviewEnable != null)
            // A missing review flag is stored as false, so a true saved on an earlier launch does
            // not survive this one.
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putBoolean("vernacular_translate_review", vernacularTranslateReviewEnable)
        else
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putBoolean("vernacular_translate_review", false)

        // Setting language condition: [Should only apply if current app language is different from preferred language OR vernacularEnable flag is changed]
        var shouldRestart: Boolean
        val userLangCode: String

        // Eligible user: a restart is assumed unless the server code already equals the current
        // language, ignoring case. Example: current "hi" and server "hi" gives no restart; server
        // "ta" restarts to "ta"; no server code restarts to "en", even when the current language
        // is already "en".
        if (vernacularEnable != null && vernacularEnable) {
            // When User is Vernacular Eligible (vernacularEnable = TRUE)
            shouldRestart = true
            AppPreferences.setUserVernacularEligible(true)
            userLangCode = if (language != null && language.isNotEmpty()) {
                if (language.equals(LanguagePrefs.getLanguage(this), ignoreCase = true)) {
                    shouldRestart = false
                }
                language
            } else {
                "en"
            }
        } else {
            // When user is NOT Vernacular Eligible
            shouldRestart = false
            // Not eligible: a restart happens only on a real change. Example: current "hi" and
            // server "en" restarts to "en"; no server code with current "hi" restarts to "en"; no
            // server code with current "en" or no stored language keeps it as it is.
            AppPreferences.setUserVernacularEligible(false)
            userLangCode = if (language != null && language.isNotEmpty()) {
                if (!language.equals(LanguagePrefs.getLanguage(this), ignoreCase = true))
                    shouldRestart = true
                language
            } else {
                if (LanguagePrefs.getLanguage(this) != null && !LanguagePrefs.getLanguage(this).equals("en", ignoreCase = true)) {
                    shouldRestart = true
                }
                "en"
            }
        }

        LanguagePrefs.getLanguage(this)
        // The new code is saved before the delayed task is posted, so LanguagePrefs already holds
        // userLangCode when the task runs 1500 ms later.
        if (shouldRestart) {
            LanguagePrefs.setLanguage(this, userLangCode)

            // fetchHeaderMenu reads the eligibility flag written above, so these requests have to
            // stay after setUserVernacularEligible.
            fetchBottomNavigation(forYouAbExperiment)
            fetchHeaderMenu()
            // AndroidBaseLaunchTask is built with this activity and the chosen code and runs on
            // the main looper after the same 1500 ms delay that navigateAfterDelay uses.
            Handler(Looper.getMainLooper()).postDelayed(AndroidBaseLaunchTask(this, userLangCode), 1500)
        } else {

            // Without a restart, an eligible user whose kept code is not English and whose lite
            // value is present still goes through the launch task; the remaining case opens
            // MainActivity.
            if (preferredLanguage != null && vernacularEnable != null && vernacularEnable && !userLangCode.equals("en", ignoreCase = true)) {
                fetchBottomNavigation(forYouAbExperiment)
                fetchHeaderMenu()
                Handler(Looper.getMainLooper()).postDelayed(AndroidBaseLaunchTask(this, userLangCode), 1500)
            } else {
                fetchBottomNavigation(forYouAbExperiment)
                fetchHeaderMenu()
                navigateAfterDelay()
            }
        }
    }

    /**
     * After the default back handling, requests are cancelled so their callbacks do not reach a
     * finished screen, and navigationRunnable is removed from delayHandler and cleared. cancelAll
     * matches by tag, so it reaches only requests sent with the "SplashActivity" tag; bottom
     * navigation and quick navigation are sent with a null tag.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        VolleyClient.getInstance(applicationContext).getRequestQueue().cancelAll("SplashActivity")
        if (delayHandler != null && navigationRunnable != null) {
            delayHandler?.removeCallbacks(navigationRunnable!!)
            navigationRunnable = null
        }
    }

    /**
     * Restores the bundled foreground, logo and background drawables. onCreate calls it when
     * starting the scheduled-image load throws, because all three images were cleared just before.
     */
    fun showFallbackSplashImages(){
        splash_for?.apply {
            visibility = View.VISIBLE
            setImageDrawable(ContextCompat.getDrawable(this@SplashActivity , R.drawable.splash_foreground_model))
        }
        logoImage?.apply {
            visibility = View.VISIBLE
            setImageDrawable(ContextCompat.getDrawable(this@SplashActivity , R.drawable.splash_foreground_logo))
        }
        ivBkg?.setImageDrawable(ContextCompat.getDrawable(this@SplashActivity , R.drawable.splash_background))

    }

    /**
     * Order matters here: the scheduled-image decision is made before the views are found so the
     * right artwork is applied, and the view model and appPreferences are set before any request
     * can answer. The session-token check then chooses between fetching a token first and starting
     * the data requests directly. Everything after that records launch context (notification, deep
     * link, messaging token) and starts background work that navigation does not wait for.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // layoutInDisplayCutoutMode exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }

        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen decorations, so together
        // with the immersive flags below the splash artwork can fill the whole display.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // A configured splash image is active only between its start and end time (UTC)
        val splashImageData = AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("splash_image_data", null)
        // The stored config is JSON. The image is active only when it has a start time and an end
        // time, and now lies between them. Both times are parsed with SplashCache.dateFormatPattern in
        // UTC.
        var isSplashImageActive = false
        // A missing or empty stored config leaves the flag false, so the views are not cleared and
        // no scheduled image is loaded.
        if (splashImageData != null && splashImageData.length != 0) {
            val gson = Gson()
            try {
                val config = gson.fromJson(splashImageData, SplashImageConfig::class.java)
                if (config != null) {
                    val startTime = config.startTime
                    val endTime = config.endTime
                    val currentTimeMillis = System.currentTimeMillis()
                    // The stored times are read as UTC whatever the device zone is; the default
                    // locale affects only locale-sensitive parts of the pattern.
                    val format: DateFormat = SimpleDateFormat(SplashCache.dateFormatPattern, Locale.getDefault())
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    if (startTime != null && startTime.length != 0) {
                        val startMillis: Long? = format.parse(startTime)?.time
                        // The window is inclusive at both ends: now equal to the start or the end
                        // instant still counts as active. A start later than now, or an empty end
                        // time, leaves the image inactive.
                        if (startMillis != null && currentTimeMillis >= startMillis && endTime != null && endTime.length != 0) {
                            val endDate = format.parse(endTime)
                            isSplashImageActive = endDate != null && currentTimeMillis <= endDate.time
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON, or a time that does not match the pattern, throws and is treated
                // as no active image.
                e.message
                isSplashImageActive = false
            }
        }
        showAnimatedSplash = isSplashImageActive

        // Immersive-sticky full screen: the navigation and status bars are hidden and reappear
        // only briefly after a swipe from the edge.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The BUILD_TYPE string resource is copied into preferences under "build-variant" on every
        // launch.
        var buildNumber = getString(R.string.BUILD_TYPE)

        AppPreferences2.getInstance(this).appStore.putString("build-variant" , buildNumber)
        // is_boot_receive is raised only while is_already_scheduled is still false; once that flag
        // is true, launches leave is_boot_receive as it is.
        if (!AppPreferences2.getInstance(applicationContext).appStore.getBoolean("is_already_scheduled", false)) {
            AppPreferences2.getInstance(applicationContext).appStore.putBoolean("is_boot_receive", true)
        }

        setContentView(R.layout.splash)

        splash_for =  findViewById(R.id.splash_for)
        logoImage =  findViewById(R.id.logo_image)
        ivBkg = findViewById(R.id.iv_bkg)
        // With an active image the three views are emptied and given fixed scale types before the
        // load starts, so the default art does not show while the scheduled bitmaps load.
        if (showAnimatedSplash) {
            try {
                splash_for?.setImageDrawable(null)
                logoImage?.setImageDrawable(null)
                ivBkg?.setImageDrawable(null)
                logoImage?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ivBkg?.scaleType = ImageView.ScaleType.CENTER_CROP
                splash_for?.scaleType = ImageView.ScaleType.CENTER_INSIDE

                try {
                    // Loads the configured splash images in the background
                    val bitmapTarget = SplashBitmapHandler(this)
                    // The load runs on the IO dispatcher in a scope that is not tied to the
                    // activity, and SplashBitmapHandler receives the result. The surrounding try
                    // covers only creating and launching the coroutine, not exceptions raised
                    // inside loadSplashBitmap.
                    CoroutineScope(Dispatchers.IO).launch {
                        loadSplashBitmap(this@SplashActivity, bitmapTarget)
                    }
                } catch (e : Exception) {
                    showFallbackSplashImages()
                    e.message
                }
            } catch (e : Exception) {
                showFallbackSplashImages()
            }
        }

        // The factory receives this activity as well as the application; observeHomeData relies on
        // homeViewModel being set at this point.
        val mFactory = ViewModelFactory(application, this)
        homeViewModel = ViewModelProvider(this, mFactory).get(PincodeViewModel::class.java)
        // Every launch resets the upsell offer ids to an empty set and sets the slotted-delivery
        // tooltip flag back to true.
        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putStringSet("upsell_offer_ids" , HashSet<String>())
        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putBoolean("tool_tip_slotted_delivery" , true)
        var appInstanceID = AppPreferences.getAppInstanceId()
        // Without a stored instance id, the Firebase id is fetched asynchronously and saved under
        // "APP_INSTANCE_ID". The splash page view is tracked exactly once on each path, so on a
        // fresh install it waits for the fetch to complete, whether or not it succeeds.
        if (appInstanceID.isNullOrEmpty()) {
            FirebaseAnalytics.getInstance(this).appInstanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    appInstanceID = task.result
                    AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("APP_INSTANCE_ID", appInstanceID)
                    trackSplashView()
                } else {
                    trackSplashView()
                }
            }
        } else {
            trackSplashView()
        }

        // is_first_onboard defaults to true, so a device that has never stored the flag warms the
        // cache; other launches do so only when web_view_cache_required is set.
        if (AppPreferences2.getInstance(applicationContext).appStore.getBoolean("is_first_onboard", true)) {
            // Warms up the WebView cache
            initWebViewCache()
        } else {
            if (AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getBoolean("web_view_cache_required", false)) {
                initWebViewCache()
            }
        }

        //Adding Hash to preferences
        val hash = com.obmelin.sdk.ObmelinSdk.instance.getSignedRequest()
        // The SDK's signed request string is stored again on every launch, replacing the previous
        // value.
        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("obmelin_hash", hash)

        // This container hosts the error view that reportEvent builds on a token failure, and a
        // successful token reply hides it.
        networkContainer = findViewById(R.id.network_container)
        SystemBarUtils.setSystemBarColors(this, ContextCompat.getColor(this, R.color.transparent), ContextCompat.getColor(this, R.color.transparent), true, true)
        //initializing views
        noInternetTextView = findViewById(R.id.no_internet_textview)

        appPreferences = AppPreferences2.getInstance(applicationContext)
        val context = applicationContext
        // reading the authentication token from preferences
        var authToken = AppPreferences2.getInstance(context).userStore.getString("token", "")
        if (authToken!!.trim().isEmpty()) {
            authToken = AppPreferences2.getInstance(context).appStore.getString("token", "")
        }

        // if auth token exists already then we go for other APIs
        if (AppPreferences.getSessionToken(context).isEmpty()) {
            // No session token yet: the token call comes first, and its success case in onResponse
            // runs the same four steps as the branch below. When offline, fetchAuthToken only
            // shows the no-internet text.
            fetchAuthToken()
        } else {
            // creating handler to load MainActivity after time
            delayHandler = Handler(Looper.getMainLooper())
            // With a stored token the data requests start at once. delayHandler is created only on
            // this branch, so after a fresh token fetch it stays null and the removeCallbacks
            // calls in onBackPressed and onDestroy are skipped.
            observeHomeData()
            fetchPreliminaryState()
            fetchConfig()
            val quickNavParams = HashMap<String, String>()
            // Quick navigation is given its own SplashApiCallback, built with this activity and
            // its parameter map, as its callback instead of this activity.
            ApiUtils.mNeoApiCall(context, quickNavParams, "/neo/onboarding/quick-navigation", null, SplashApiCallback(this, quickNavParams))
        }

        /*checking if the app is being opened from notification by getting the stored intent extra
            from intent sent by the notification*/
        val parcelableExtra: Parcelable? = intent.getParcelableExtra("com.parse.Data")
        // Opened from a notification: the payload arrives as a MyNotificationItem under
        // "com.parse.Data". A non-empty target is stored under "target", and when the item carries
        // a notification source, three analytics events are sent.
        if (parcelableExtra is MyNotificationItem) {
            val notificationItem = parcelableExtra
            if (notificationItem.getTarget() != null && notificationItem.getTarget().isNotEmpty()) {
                appPreferences!!.appStore.putString("target", notificationItem.getTarget())
            }
            //fetching notification source in case of opening splash from notification getting check in main activity
            if (notificationItem.getNotificationSource() != null) {
                // Missing or blank fields become "none" and other values are kept untrimmed.
                // Example: a blank source and a null medium both become "none", while campaign "x"
                // stays "x".
                val source = if (notificationItem.getSource() != null && notificationItem.getSource().trim().isNotEmpty()) notificationItem.getSource() else "none"
                val medium = if (notificationItem.getMedium() != null && notificationItem.getMedium().trim().isNotEmpty()) notificationItem.getMedium() else "none"
                val mCampaign = if (notificationItem.getCampaign() != null && notificationItem.getCampaign().trim().isNotEmpty()) notificationItem.getCampaign() else "none"

                // The campaign click event carries the device id along with the campaign fields
                // and the target.
                val campaignClickEvent = AnalyticsTracker.buildCampaignClickEvent(source, medium, mCampaign, notificationItem.getTarget(), AppPreferences.getDeviceId(context))
                EventDataBuilder.trackEvent(context, "campaign_click", campaignClickEvent)

                // The app open is sent in two forms: as an "app_open" event and as an "APP_OPEN"
                // dispatch with the same source, medium, campaign and target, marked as not a
                // first session and not a clicked branch link.
                EventDataBuilder.trackEvent(context, "app_open", AnalyticsTracker.newSessionEvent(source, medium, mCampaign, "", false, false, "", notificationItem.getTarget()))

                AnalyticsTracker.dispatchEvent(
                    context,
                    hashMapOf<String, Any?>(
                        "source" to source, "medium" to medium, "campaign" to mCampaign, "isFirstSession" to false, "referrer" to "", "clickedBranchLink" to false, "visitorPpl" to "", "gclid" to "", "target" to notificationItem.getTarget()
                    ),
                    "APP_OPEN"
                )
            }
            // Set even when the item has no source, so this value, possibly null, is what
            // openMainActivity forwards.
            notificationSource = notificationItem.getNotificationSource()
        }
        // A data URI on the launch intent is written after the notification target, so when both
        // exist the URI is what "target" holds.
        if (intent.dataString != null) {
            appPreferences!!.appStore.putString("target", intent.dataString)
        }

        //Registering the FCM Token once per build
        val fcm_token = AppPreferences2.getInstance(context).appStore.getString("FCM_TOKEN" , null)
        // No stored token: it is requested with a listener bound to this activity, which the Tasks
        // API removes when the activity stops.
        if (fcm_token.isNullOrEmpty()) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener(this, FcmTokenSuccessListener(this))
        } else {
            try {
                val fcmRegisteredBuildNumber: Int? = AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getInt("fcm_registered_build_number", 0)
                // With a stored token the device is registered again only when the stored build
                // marker differs from 615, and 615 is then saved, so this runs once until that
                // constant changes. A fresh install reads the default 0 and registers. If
                // registerDevice throws, the marker is not written and the next launch tries
                // again.
                if (fcmRegisteredBuildNumber != 615) {
                    EventDataBuilder.registerDevice(context, fcm_token)
                    AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putInt("fcm_registered_build_number", 615)
                }
            } catch (ignored: Exception) {
            }
        }

        // Action notifications are dismissed on open: the notification with the passed id is
        // cancelled. Any failure, including a missing NotificationManager, is ignored.
        if (intent.hasExtra("pp_action_notification") && intent.getBooleanExtra("pp_action_notification", false)) {
            if (intent.hasExtra("notificationId")) {
                val notificationId = intent.getIntExtra("notificationId", -1)

                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
                try {
                    manager!!.cancel(notificationId)
                } catch (ignored: Exception) {
                }
            }
        }

        // Fifteen fonts are checked. A font is downloaded only when appStore has no string under
        // its URL key, so once a value is stored there it is not fetched again. Each
        // FontDownloadTask is started with execute(), and nothing in startup waits for it.
        run {
            // Downloading phosphate inline font
            if (AppPreferences2.getInstance(context).appStore.getString("https://media5.cdn.example/mediafiles/ecomm/misc/1501224718_phosphateinline.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media5.cdn.example/mediafiles/ecomm/misc/1501224718_phosphateinline.ttf")
                downloadTask.execute()
            }
            // Downloading caveat font
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/mobile/1503136158_caveat-regular.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/mobile/1503136158_caveat-regular.ttf")
                downloadTask.execute()
            }
            // Downloading satisfy font
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/misc/1536316950_satisfy-regular.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/misc/1536316950_satisfy-regular.ttf")
                downloadTask.execute()
            }
            // Downloading ptserif bolditalic font
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1563792758_ptserif-bolditalic.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1563792758_ptserif-bolditalic.ttf")
                downloadTask.execute()
            }
            // Downloading bodoni bold font
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1573796555_bodoniflf-bold.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1573796555_bodoniflf-bold.ttf")
                downloadTask.execute()
            }
            // Downloading aqleema italic font
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1573796522_aqleema-italic.otf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1573796522_aqleema-italic.otf")
                downloadTask.execute()
            }
            // Downloading airbnbcereal book
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1591769929_airbnbcerealbook.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1591769929_airbnbcerealbook.ttf")
                downloadTask.execute()
            }
            // Downloading airbnbcereal light
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1591769931_airbnbcereallight.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1591769931_airbnbcereallight.ttf")
                downloadTask.execute()
            }
            // Downloading airbnbcereal medium
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1591769932_airbnbcerealmedium.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1591769932_airbnbcerealmedium.ttf")
                downloadTask.execute()
            }
            // Downloading airbnbcereal bold
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1591682557_airbnbcerealbold.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1591682557_airbnbcerealbold.ttf")
                downloadTask.execute()
            }
            // The five manrope weights go through the same check.
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1619618123_manrope-bold.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1619618123_manrope-bold.ttf")
                downloadTask.execute()
            }
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1619618152_manrope-semibold.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1619618152_manrope-semibold.ttf")
                downloadTask.execute()
            }
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1619618134_manrope-medium.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1619618134_manrope-medium.ttf")
                downloadTask.execute()
            }
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1619783193_manrope-extrabold.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1619783193_manrope-extrabold.ttf")
                downloadTask.execute()
            }
            if (AppPreferences2.getInstance(context).appStore.getString("https://media6.cdn.example/mediafiles/ecomm/promo/1619618145_manrope-regular.ttf", null) == null) {
                val downloadTask = FontDownloadTask("https://media6.cdn.example/mediafiles/ecomm/promo/1619618145_manrope-regular.ttf")
                downloadTask.execute()
            }
        }

        /*
        * Skin Analyzer Feature - API Call - To get Deeplinks
        * */
        if (NetworkUtils.isNetworkAvailable(context)) {
            // An empty parameter map is sent, and assigning it to params replaces whatever request
            // parameters were recorded before.
            params = HashMap()
            ApiUtils.mNeoApiCall(context, params, "zenvaVexDeeplinks", "SplashActivity" ,  this)
        }

        // Deferred app links are fetched asynchronously and passed to DeferredLinkHandler.
        AppLinkData.fetchDeferredAppLinkData(this, DeferredLinkHandler(this))

        // StaleEntryCleaner runs on the IO dispatcher in a scope that nothing cancels, so
        // finishing the splash does not stop it.
        CoroutineScope(Dispatchers.IO).launch {
            StaleEntryCleaner().clean()
        }

        // Both values are reset at the end of every creation: language_changed becomes false and
        // the vernacular-lite mode becomes "none". When applyLanguageSettings runs after this, it
        // writes the server's lite value again.
        AppPreferences2.getInstance(this).appStore.putBoolean("language_changed", false)
        LanguagePrefs.setVernacularLiteMode(this, "none")
    }

    /**
     * Overwrites the priority, message and date on the passed object itself, stores it as JSON
     * under "tooltip_message_object", and returns the new message.
     */
    fun saveTooltipMessage(tooltipMessage: TooltipMessage, priority: Long, message: String?, format: String) : String? {

        tooltipMessage.setPriority(priority)
        tooltipMessage.setMessage(message)
        tooltipMessage.setTime(format)
        val appPreferences = AppPreferences2.getInstance(applicationContext)
        val gson = Gson()
        val json: String = gson.toJson(tooltipMessage)
        appPreferences.appStore.putString("tooltip_message_object" , json)
        return tooltipMessage.getMessage()
    }

    /**
     * Opens MainActivity 1500 ms later through a fresh Handler. The lambda is not
     * navigationRunnable, so removeCallbacks in onBackPressed and onDestroy does not remove it;
     * the isFinishing and isDestroyed check is what stops a late start after the screen has ended.
     */
    fun navigateAfterDelay() {
        Handler(Looper.getMainLooper()).postDelayed({ if (!isFinishing && !isDestroyed) openMainActivity(onBoardAbTesting) }, 1500)
    }

    /**
     * Requests eleven config keys as one pipe-separated string. The config case in onResponse
     * stores eight of them; the three version keys have no case there. Nothing is sent while
     * offline, and any exception is reported through EcommerceEvents.
     */
    fun fetchConfig() {
        try {
            val context = applicationContext
            if (NetworkUtils.isNetworkAvailable(context)) {
                val configParams = HashMap<String, String>()
                configParams[getString(R.string.config_key)] = "APP_T_AND_C_URL|APP_ABOUT_URL|CONTACT_US_NUMBER_BOOKINGS|CONTACT_US_NUMBER_SHOP|VALID_ANDROIDAPP_VERSION|CURRENT_APP_VERSION_DROID|APP_UPDATE_MESSAGE_DROID|LUXURY_URL|CUSTOMER_SUPPORT_URL|CART_IDEAL_TIMEOUT|BOT_URL"
                params = configParams
                ApiUtils.mNeoApiCall(applicationContext, configParams, "config", "SplashActivity", this)
            }
        } catch (e: Exception) {
            EcommerceEvents.trackException(e, applicationContext)
        }
    }

    /**
     * Without network the no-internet text is shown and startup goes on to the menus and
     * MainActivity. A logged-in user gets aboutme; anyone else gets
     * preliminarystate.
     */
    fun fetchPreliminaryState() {
        val context = applicationContext
        if (NetworkUtils.isNetworkAvailable(context)) {
            // if user is already logged in we will get data from AboutMe
            if (AppPreferences.isUserLoggedIn(context)) {
                // The user id sent to aboutme is also kept in aboutMeParams for the aboutme error
                // event.
                val userParams = HashMap<String, String>()
                userParams[getString(R.string.user_id)] = AppPreferences.getUserId(context)
                aboutMeParams = userParams
                ApiUtils.mNeoApiCall(context, userParams, "aboutme", "SplashActivity", this@SplashActivity)
            } else {
                // Checking if app is installed first time on device. 1=yes
                if (AppPreferences.isFirstOnboard(context)) {
                    // Devices on their first onboarding send is_first_session "1"; other guests
                    // send null parameters rather than an empty map.
                    val sessionParams = HashMap<String, String>()
                    sessionParams[getString(R.string.is_first_session)] = "1"
                    params = sessionParams
                    ApiUtils.mNeoApiCall(context, sessionParams, "preliminarystate", "SplashActivity", this)
                } else {
                    ApiUtils.mNeoApiCall(context, null, "preliminarystate", "SplashActivity", this)
                }
            }
        } else {
            // The offline path skips the state call but still requests the menus and schedules
            // navigation, so startup does not wait on a network that is absent.
            noInternetTextView?.visibility = View.VISIBLE
            fetchBottomNavigation(forYouAbExperiment)
            fetchHeaderMenu()
            navigateAfterDelay()
        }
    }

    /**
     * Sends the For You flag and the device mode with a null tag. Its reply is matched in
     * onResponse, and its failure in reportEvent, by the same path string.
     */
    fun fetchBottomNavigation(abTestingFlag : String) {
        val context = applicationContext
        val navigationParams = HashMap<String, String>()
        navigationParams[getString(R.string.ab_exp_foryou_flag)] = abTestingFlag
        navigationParams[getString(R.string.mode_device)] = getString(R.string.mode_device_android)
        params = navigationParams
        ApiUtils.mNeoApiCall(context, navigationParams, "/api/v2/shop/bottom_navigation_v2", null, this)
    }

    /**
     * Asks only for the "menus" field. The vernacular flag is sent as its string form and read
     * from the value applyLanguageSettings stores before calling this.
     */
    fun fetchHeaderMenu() {
        val context = applicationContext
        val menuParams = HashMap<String, String>()
        menuParams[getString(R.string.fields)] = "menus"
        menuParams[getString(R.string.mode_device)] = "AndroidApp"
        menuParams[getString(R.string.build_number)] = DeviceInfo.getInstance(context).versionCode
        menuParams[getString(R.string.vernacular_enable)] = AppPreferences.getUserVernacularEligible().toString()
        params = menuParams

        ApiUtils.mNeoApiCall(context, menuParams, "header_menu", "SplashActivity", this)
    }

    /**
     * Sends the device id, MAC address and app version, plus email and user id when logged in. A
     * failure goes to reportEvent, which builds the retry view; when offline only the no-internet
     * text is shown, and no retry view is built here.
     */
    fun fetchAuthToken() {
        val context = applicationContext
        if (NetworkUtils.isNetworkAvailable(context)) {
            val tokenParams = HashMap<String, String>()
            tokenParams[getString(R.string.device_id)] = AppPreferences.getDeviceId(context)
            tokenParams[getString(R.string.mac_id)] = DeviceInfo.getInstance(context).macAddress
            tokenParams[getString(R.string.version)] = DeviceInfo.getInstance(context).versionName
            if (AppPreferences.isUserLoggedIn(context)) {
                tokenParams[getString(R.string.email)] = AppPreferences.getEmail(context)
                tokenParams[getString(R.string.user_id)] = AppPreferences.getUserId(context)
            }
            params = tokenParams
            ApiUtils.mNeoApiCall(context, tokenParams, "/neo/auth/get/v1", "SplashActivity", this)
        } else {
            noInternetTextView?.visibility = View.VISIBLE
        }
    }

    /**
     * Retry: the button is disabled and greyed until the token call answers. On another failure
     * reportEvent re-enables it in purple; on success onResponse hides the error view.
     */
    override fun onMessage(buttonData: String) {
        retryButton!!.isEnabled = false
        retryButton!!.background = BaseUtils.getRoundedDrawable(0f, ContextCompat.getColor(this, R.color.grey))
        fetchAuthToken()
    }

    /**
     * Dispatch is by the request path in objectType. An auth success hides the error view and resets
     * retryButton.
     */
    override fun onResponse(response: JSONObject?, objectType: String?) {
        // This check runs before the dispatch, so a token reply hides the error view even when its
        // body is null.
        if (objectType.toString() == "/neo/auth/get/v1") {
            networkContainer?.visibility = View.GONE
            retryButton = null
        }

        // objectType.toString() turns a null type into the text "null", which matches no case and
        // goes to the For You branch at the end.
        val urlPath = objectType.toString()
        when(urlPath){
            //Skin Analyzer Feature
            "zenvaVexDeeplinks" -> {
                // All six skin-analyzer deeplinks are written from one parsed reply, each
                // replacing the earlier value under its key.
                val mApiData: ZenvaVexDeepLinkResponse = Gson().fromJson(response.toString(), ZenvaVexDeepLinkResponse::class.java)
                AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("skin_analyser_demo_url", mApiData.getDeeplinks().getSkinAnalyserDemoUrl())
                AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("skin_analyzer_click_selfie_deeplink", mApiData.getDeeplinks().getZenvaVexClickSelfieDeeplink())
                AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("skip_selfie_deeplink", mApiData.getDeeplinks().getSkipSelfieDeeplink())
                AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("skin_analyzer_proceed_button_click", mApiData.getDeeplinks().getZenvaVexProceedButtonClick())
                AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("skin_analyzer_get_products_deeplink", mApiData.getDeeplinks().getZenvaVexGetProductsDeeplink())
                AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("skin_analyzer_get_products_skintype_deeplink", mApiData.getDeeplinks().getZenvaVexGetProductsSkintypeDeeplink())
            }

            //Get Token Response
            "/neo/auth/get/v1" -> if (response != null) {
                // The token is saved before the follow-up requests are built. These four steps
                // mirror the stored-token branch in onCreate, so the two places have to change
                // together.
                val tokenResponse: TokenResponse = Gson().fromJson(response.toString(), TokenResponse::class.java)
                AppPreferences.setSessionToken(applicationContext, tokenResponse.getToken())
                observeHomeData()
                fetchPreliminaryState()
                fetchConfig()

                val quickNavParams = HashMap<String, String>()
                ApiUtils.mNeoApiCall(applicationContext, quickNavParams, "/neo/onboarding/quick-navigation", null, SplashApiCallback(this, quickNavParams))
            }

            //Config Response
            "config" -> if (response != null) {
                isFinishing
                // Items are matched by key. Unknown keys, including the three version keys, are
                // skipped, and each matched value replaces the previous one under its preference
                // key.
                val config = Gson().fromJson(response.toString(), Config::class.java)
                var configItem: ConfigItem
                var configItemKey: String?
                if (config?.getList() != null) {
                    for (i in config.getList().indices) {
                        configItem = config.getList()[i]
                        configItemKey = configItem.getKey()
                        when (configItemKey) {
                            "APP_ABOUT_URL" -> appPreferences!!.appStore.putString("about_url_key", configItem.getValue())
                            "APP_T_AND_C_URL" -> appPreferences!!.appStore.putString("tnc_url_key", configItem.getValue())
                            "CONTACT_US_NUMBER_BOOKINGS" -> appPreferences!!.appStore.putString("salon_contact_no_key", configItem.getValue())
                            "CONTACT_US_NUMBER_SHOP" -> appPreferences!!.appStore.putString("shop_contact_no_key", configItem.getValue())
                            "CART_IDEAL_TIMEOUT" -> appPreferences!!.appStore.putString("cart_idle_timeout", configItem.getValue())
                            "BOT_URL" -> appPreferences!!.appStore.putString("chat_bot_url", configItem.getValue())
                            "CUSTOMER_SUPPORT_URL" -> appPreferences!!.appStore.putString("CUSTOMER_SUPPORT_URL", configItem.getValue())
                            "LUXURY_URL" -> appPreferences!!.appStore.putString("luxury_url", configItem.getValue())
                        }
                    }
                }
            }


            //Preliminary State Response
            "preliminarystate" -> {
                val preliminaryState: PreliminaryState = Gson().fromJson(response.toString(), PreliminaryState::class.java)
                val status = preliminaryState.getStatus()
                val cashbackProperties = preliminaryState.getProps()

                // Props are saved whatever the status; everything after this applies only when
                // status equals the success string, ignoring case.
                BaseUtils.saveProps(applicationContext, cashbackProperties)

                if (status != null && status.equals(getString(R.string.success), ignoreCase = true)){

                    val userPreferredLanguage  = preliminaryState.getUserPreferredLanguage()
                    val vernacularLiteEnable = preliminaryState.getVernacularLiteEnable()
                    val vernacularEnable = preliminaryState.getVernacularEnable()


                    if (preliminaryState.getXId() != null) {
                        AppPreferences.setXId(preliminaryState.getXId())
                    }
                    if(preliminaryState.getLogo()!=null){
                        // The guest logo block resets is_elite to 0 in the user store and replaces
                        // the nine logo and theme entries.
                        appPreferences!!.userStore.putInt("is_elite", 0)
                        appPreferences!!.appStore.putString("is_elite_deeplink",preliminaryState.getLogo().getDeepLinkElite())
                        appPreferences!!.appStore.putString("is_elite_additional_deeplink",preliminaryState.getLogo().getDeepLinkAdditional())
                        appPreferences!!.appStore.putString("purplle_logo",preliminaryState.getLogo().getPurplleLogo())
                        appPreferences!!.appStore.putString("purplle_elite_logo",preliminaryState.getLogo().getPurplleEliteLogo())
                        appPreferences!!.appStore.putString("purplle_additional_logo",preliminaryState.getLogo().getPurplleAdditionalLogo())
                        appPreferences!!.appStore.putString("join_elite_light_theme",preliminaryState.getLogo().getJoinEliteLightTheme())
                        appPreferences!!.appStore.putString("join_elite_dark_theme",preliminaryState.getLogo().getJoinEliteDarkTheme())
                        appPreferences!!.appStore.putString("elite_light_theme",preliminaryState.getLogo().getEliteLightTheme())
                        appPreferences!!.appStore.putString("elite_dark_theme",preliminaryState.getLogo().getEliteDarkTheme())
                    }
                    AppPreferences.setBeautyProfilePercent(preliminaryState.getBeautyPercent(), applicationContext)
                    val cartAction: UserAction? = preliminaryState.getCart()
                    val cartManager = CartManager.getInstance()
                    preliminaryState.getIsImageExtraction()
                    // Rotates the stored tooltip against the list in this reply; when the parsed
                    // stored tooltip is null, showTooltipIfNeeded starts a new object.
                    showTooltipIfNeeded(preliminaryState.getTooltipMessage(), Gson().fromJson<TooltipMessage>(AppPreferences.getTooltipMessage(applicationContext), TooltipMessage::class.java))
                    // The cart ids are replaced and the count is stored as text; without a cart
                    // action both keep their earlier values.
                    if (cartAction != null) {
                        cartManager.cartIds = cartAction.getProductIds()
                        appPreferences!!.appStore.putString("cart_count", cartAction.getCount().toString())
                    }
                    if (preliminaryState.getAbTesting() != null) {
                        if (preliminaryState.getAbTesting().getAbExperiment() != null)
                            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("pdp_ab_experiment", preliminaryState.getAbTesting().getAbExperiment())
                        if (preliminaryState.getAbTesting().getPdpAbListingPage() != null)
                            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("listing_variant_ab_testing", preliminaryState.getAbTesting().getPdpAbListingPage())

                        // Taken as it is, including null, and later used as the display type when
                        // MainActivity opens.
                        onBoardAbTesting = preliminaryState.getAbTesting().getOnBoardAbTesting()

                        // Only a non-blank value replaces forYouAbExperiment, so a blank one keeps
                        // the current value for the bottom-navigation call that
                        // applyLanguageSettings makes.
                        if (preliminaryState.getAbTesting().getForYouAbExperiment() != null && !preliminaryState.getAbTesting().getForYouAbExperiment()!!.trim().isEmpty())
                        {
                            forYouAbExperiment = preliminaryState.getAbTesting().getForYouAbExperiment()!!
                            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("foryou_ab_testing", preliminaryState.getAbTesting().getForYouAbExperiment())
                        }

                        if (preliminaryState.getAbTesting().getChooseFreebieAbTesting() != null)
                            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("ab_testing_choose_freebie",
                                preliminaryState.getAbTesting().getChooseFreebieAbTesting())

                        if (preliminaryState.getAbTesting().getBogoAbTesting() != null)
                            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("bogo_ab_testing",
                                preliminaryState.getAbTesting().getBogoAbTesting())

                        if(preliminaryState.getAbTesting().getVernacularAbTesting()!=null) {
                            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("vernacular_ab_testing", preliminaryState.getAbTesting().getVernacularAbTesting())
                            preliminaryState.getAbTesting().getVernacularAbTesting()
                        }
                        if(preliminaryState.getAbTesting().getPricePerUnitAbTesting()!=null){
                            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("price_per_unit_ab", preliminaryState.getAbTesting().getPricePerUnitAbTesting())
                        }

                        if (preliminaryState.getAbTesting().getAtcPopupRecosExpFlag() != null)
                            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("atc_popup_recos_experiment", preliminaryState.getAbTesting().getAtcPopupRecosExpFlag())
                        if (preliminaryState.getAbTesting().getLatLongCollectionAB() != null)
                            AppPreferences.setLatLongAb(preliminaryState.getAbTesting().getLatLongCollectionAB())
                        if (preliminaryState.getAbTesting().getAbSuggestionExpFlag() != null)
                            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("ab_experiment_suggestion", preliminaryState.getAbTesting().getAbSuggestionExpFlag())

                        if (preliminaryState.getAbTesting().getSlottedDeliveryABTesting() != null)
                            AppPreferences.setSlottedDeliveryAb(preliminaryState.getAbTesting().getSlottedDeliveryABTesting())

                        if (preliminaryState.getAbTesting().getEtaOnPdpFlag() != null)
                            AppPreferences.setEtaOnPdpAb(preliminaryState.getAbTesting().getEtaOnPdpFlag())

                        if (preliminaryState.getAbTesting().getPdpRangeWidgetAbFlag() != null)
                            AppPreferences.setPdpRangeWidgetAb(preliminaryState.getAbTesting().getPdpRangeWidgetAbFlag())
                        if (preliminaryState.getAbTesting().getPdpRoutineWidgetAbFlag() != null)
                            AppPreferences.setPdpRoutineWidgetAb(preliminaryState.getAbTesting().getPdpRoutineWidgetAbFlag())

                        if (preliminaryState.getAbTesting().getPdpPdaAbFlag() != null)
                            AppPreferences.setPdpPdaAb(preliminaryState.getAbTesting().getPdpPdaAbFlag())
                        if (preliminaryState.getAbTesting().getPdpReviewsAbFlag() != null)
                            AppPreferences.setPdpReviewsAb(preliminaryState.getAbTesting().getPdpReviewsAbFlag())

                        // The whole A/B object is also handed to AbTestingHelper after the
                        // individual keys have been written.
                        AbTestingHelper.saveAbTesting(preliminaryState.getAbTesting())

                    }

                    // Screen A/B data is saved even when the reply has no abTesting object, and
                    // the saved product ids are cleared on every successful guest reply.
                    StringUtils2.saveScreenAbTesting(Gson(), preliminaryState.getScreenABTesting())
                    cartManager.savedIds.clear()

                    // Runs last so that forYouAbExperiment and the stored flags are in place
                    // before it requests bottom navigation and the header menu. The user's
                    // preferred language goes in as language and the vernacular-lite value as
                    // preferredLanguage.
                    applyLanguageSettings(vernacularEnable , userPreferredLanguage, vernacularLiteEnable, preliminaryState.getVernacularReviewEnableFlag())
                }
            }

            //AboutMe Response
            "aboutme" -> {
                val gson = Gson()
                val aboutMe: AboutMe = gson.fromJson(response.toString(), AboutMe::class.java)
                // Only the first tooltip's message is put in app state, and only when the list and
                // that message exist. Together with the image-extraction flag, props and aboutme
                // data, this is saved before the detail check, so it applies even to a reply
                // without detail.
                if (aboutMe.getTooltipMessage() != null && !aboutMe.getTooltipMessage()!!.isEmpty() && aboutMe.getTooltipMessage()!!.get(0) != null && aboutMe.getTooltipMessage()!!.get(0).getMessage() != null)
                    PurplleApplication.appState.tooltipMessage = (aboutMe.getTooltipMessage()!!.get(0).getMessage())
                PurplleApplication.appState.isImageExtraction = aboutMe.getIsImageExtraction()

                val cashbackProperties = aboutMe.getProps()
                BaseUtils.saveProps(applicationContext, cashbackProperties)
                StringUtils2.saveAboutMeData(gson, aboutMe)

                // Without detail the menus are requested and MainActivity opens; with detail the
                // profile is stored, and applyLanguageSettings decides how startup ends.
                if (aboutMe.getDetail() != null) {
                    if (aboutMe.getXId() != null) {
                        AppPreferences.setXId(aboutMe.getXId())
                    }
                    // Unlike the preliminarystate case, any non-null value is taken here, even a
                    // blank one.
                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getForYouAbExperiment() != null)
                        forYouAbExperiment = aboutMe.getAbTesting().getForYouAbExperiment()!!

                    if(aboutMe.getAbTesting()!=null && aboutMe.getAbTesting().getVernacularAbTesting()!=null) {
                        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("vernacular_ab_testing", aboutMe.getAbTesting().getVernacularAbTesting())
                        aboutMe.getAbTesting().getVernacularAbTesting()
                    }
                    if(aboutMe.getAbTesting()!=null && aboutMe.getAbTesting().getPricePerUnitAbTesting()!=null) {
                        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("price_per_unit_ab", aboutMe.getAbTesting().getPricePerUnitAbTesting())
                    }
                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getLatLongCollectionAB() != null)
                        AppPreferences.setLatLongAb(aboutMe.getAbTesting().getLatLongCollectionAB())
                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getAbSuggestionExpFlag() != null)
                        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("ab_experiment_suggestion", aboutMe.getAbTesting().getAbSuggestionExpFlag())

                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getSlottedDeliveryABTesting() != null)
                        AppPreferences.setSlottedDeliveryAb(aboutMe.getAbTesting().getSlottedDeliveryABTesting())

                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getEtaOnPdpFlag() != null)
                        AppPreferences.setEtaOnPdpAb(aboutMe.getAbTesting().getEtaOnPdpFlag())
                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getPdpRangeWidgetAbFlag() != null)
                        AppPreferences.setPdpRangeWidgetAb(aboutMe.getAbTesting().getPdpRangeWidgetAbFlag())
                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getPdpRoutineWidgetAbFlag() != null)
                        AppPreferences.setPdpRoutineWidgetAb(aboutMe.getAbTesting().getPdpRoutineWidgetAbFlag())
                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getPdpPdaAbFlag() != null)
                        AppPreferences.setPdpPdaAb(aboutMe.getAbTesting().getPdpPdaAbFlag())
                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getPdpReviewsAbFlag() != null)
                        AppPreferences.setPdpReviewsAb(aboutMe.getAbTesting().getPdpReviewsAbFlag())
                    AbTestingHelper.saveAbTesting(aboutMe.getAbTesting())
                    val cartManager = CartManager.getInstance()
                    aboutMe.getIsImageExtraction()
                    showTooltipIfNeeded(aboutMe.getTooltipMessage(), Gson().fromJson<TooltipMessage>(AppPreferences.getTooltipMessage(applicationContext), TooltipMessage::class.java))
                    if (aboutMe.getCart() != null)
                        cartManager.cartIds = aboutMe.getCart().getProductIds()
                    // Wishlist ids replace the saved ids here, while the guest case clears them.
                    if (aboutMe.getWishList() != null)
                        cartManager.savedIds = aboutMe.getWishList().getProductIds()
                    val aboutMeDetail: AboutMeDetail = aboutMe.getDetail()
                    // The stored display name joins first and last name with one space; for
                    // example, "X" and "Y" give "X Y". Without a last name only the first name is
                    // stored, and the last-name key keeps its earlier value.
                    var name: String? = aboutMeDetail.getName()
                    if (aboutMeDetail.getLastName() != null) {
                        name = "$name ${aboutMeDetail.getLastName()}"
                        appPreferences!!.userStore.putString("user_last_name_key", aboutMeDetail.getLastName())
                    }
                    if (aboutMeDetail.getSex() != null) {
                        appPreferences!!.userStore.putString("sex", aboutMeDetail.getSex())
                    }
                    appPreferences!!.userStore.putString("user_first_name_key", aboutMeDetail.getName())
                    appPreferences!!.userStore.putString("user_name", name)
                    appPreferences!!.userStore.putString("email", aboutMeDetail.getEmail())
                    appPreferences!!.userStore.putString("user_dob", aboutMeDetail.getDob())
                    appPreferences!!.userStore.putBoolean("edit_dob_flag", aboutMeDetail.getIsDobEditable())
                    appPreferences!!.userStore.putInt("notificationCount", aboutMeDetail.getNotificationCount())
                    appPreferences!!.userStore.putInt("is_elite", aboutMeDetail.getIsElite())
                    if (aboutMe.getLogo() != null) {
                    appPreferences!!.appStore.putString("is_elite_deeplink", aboutMe.getLogo().getDeepLinkElite())
                    appPreferences!!.appStore.putString("is_elite_additional_deeplink", aboutMe.getLogo().getDeepLinkAdditional())
                    appPreferences!!.appStore.putString("purplle_logo", aboutMe.getLogo().getPurplleLogo())
                    appPreferences!!.appStore.putString("purplle_elite_logo", aboutMe.getLogo().getPurplleEliteLogo())
                    appPreferences!!.appStore.putString("purplle_additional_logo", aboutMe.getLogo().getPurplleAdditionalLogo())
                    appPreferences!!.appStore.putString("join_elite_light_theme", aboutMe.getLogo().getJoinEliteLightTheme())
                    appPreferences!!.appStore.putString("join_elite_dark_theme", aboutMe.getLogo().getJoinEliteDarkTheme())
                    appPreferences!!.appStore.putString("elite_light_theme", aboutMe.getLogo().getEliteLightTheme())
                    appPreferences!!.appStore.putString("elite_dark_theme", aboutMe.getLogo().getEliteDarkTheme())
                    }
                    val mobile = aboutMeDetail.getMobile()
                    appPreferences!!.userStore.putString("user_phone", mobile)
                    // Only the value 1 counts as verified; any other value stores false.
                    if (aboutMeDetail.getIsPhoneVerified() == 1) {
                        appPreferences!!.userStore.putBoolean("is_verified", true)
                    } else {
                        appPreferences!!.userStore.putBoolean("is_verified", false)
                    }

                    // Image, activity count, cart count and wallet balance are written only when
                    // present, so missing fields keep their earlier stored values.
                    if (aboutMeDetail.getImage() != null)
                        appPreferences!!.userStore.putString("profile_image", aboutMeDetail.getImage())
                    if (aboutMeDetail.getActivityCount() != null)
                        appPreferences!!.userStore.putString("userActivityCount", aboutMeDetail.getActivityCount())
                    if (aboutMeDetail.getCartCount() != null)
                        appPreferences!!.appStore.putString("cart_count", aboutMeDetail.getCartCount().toString())
                    if (aboutMeDetail.getWalletBalance() != null)
                        appPreferences!!.userStore.putString("wallet_balance", aboutMeDetail.getWalletBalance().toString())
                    AppPreferences.setBeautyProfilePercent(aboutMeDetail.getProfilePercent(), applicationContext)
                    appPreferences!!.userStore.putInt("is_default_user_image", aboutMeDetail.getIsDefaultImage())
                    val userPreferredLanguage  = aboutMe.getUserPreferredLanguage()
                    // Runs after forYouAbExperiment is set above, so the bottom-navigation request
                    // made from applyLanguageSettings carries the aboutme value.
                    applyLanguageSettings(aboutMe.getVernacularEnable(), userPreferredLanguage, aboutMe.getVernacularLiteEnable(), aboutMe.getVernacularReviewEnableFlag())
                } else {
                    fetchBottomNavigation(forYouAbExperiment)
                    fetchHeaderMenu()
                    navigateAfterDelay()
                }
            }

            //HeaderMenu Response
            "header_menu" -> {
                // The raw reply text is stored rather than the parsed object, and only when it has
                // drawer items; otherwise the earlier menu stays.
                val drawerResponse: DrawerResponse? = Gson().fromJson(response.toString(), DrawerResponse::class.java)
                if (drawerResponse != null && drawerResponse.getDrawerItems() != null) {
                    appPreferences!!.appStore.putString("drawer_menu_items", response.toString())
                }
            }


            //Bottom Navigation Response
            "/api/v2/shop/bottom_navigation_v2" -> {
                // Only the first entry of type "foryou" (case ignored) is handled, because of the
                // break. When it is active, its URL is called with the base64 user id and
                // remembered in "for_you_api_url"; when it is inactive, that key is set to empty.
                var bottomNavResp: BottomNavResponse = Gson().fromJson(response.toString(), BottomNavResponse::class.java)
                if (bottomNavResp.getNavigation() != null && bottomNavResp.getNavigation().size > 0) {
                    for (menuItem in 0 until bottomNavResp.getNavigation().size) {
                        if (bottomNavResp.getNavigation()[menuItem].getType().equals("foryou", ignoreCase = true)) {
                            if (bottomNavResp.getNavigation()[menuItem].getIsActive()){
                                val subUrl = bottomNavResp.getNavigation()[menuItem].getApiUrl()
                                val paramsForyou = HashMap<String, String>()
                                if (AppPreferences.getUserId(applicationContext) != null) {
                                    // Base64.DEFAULT wraps lines and ends with a
                                    // newline. Example: "123" becomes "MTIz\n".
                                    val encodedBase64 = Base64.encodeToString(AppPreferences.getUserId(applicationContext).toByteArray(), Base64.DEFAULT)
                                    paramsForyou[getString(R.string.user_Id)] = encodedBase64
                                } else {
                                    paramsForyou[""] = ""
                                }
                                params = paramsForyou
                                // onResponse has no case for this URL, so a reply whose objectType
                                // is the URL reaches the else branch there.
                                ApiUtils.mNeoApiCallWithUrl(applicationContext, paramsForyou, subUrl, this)
                                AppPreferences2.getInstance(applicationContext).appStore.putString("for_you_api_url" ,bottomNavResp.getNavigation()[menuItem].getApiUrl())
                            }else{
                                AppPreferences2.getInstance(applicationContext).appStore.putString("for_you_api_url" ,"")
                            }
                            break
                        }
                    }

                    // The raw reply is stored and the success message posted even when no foryou
                    // entry exists; an empty or missing list instead sends a "no items" error
                    // event and posts the error message.
                    AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("bottom_nav_menu", response.toString())
                    EventBusHelper.getDefault().post(EventBusMessage(EventBusMessage.MessageType.BOTTOM_NAV_RESPONSE_SUCCESS))
                } else {
                    val a = AnalyticsTracker.newApiErrorEvent("splash_screen", getString(R.string.default_str), "", 0, getString(R.string.page), "/api/v2/shop/bottom_navigation_v2", getString(R.string.bottom_nav), "no items", HashMap<String, String>(), null, 0)
                    EventDataBuilder.trackEvent(applicationContext, "activity_response", a)
                    EventBusHelper.getDefault().post(EventBusMessage(EventBusMessage.MessageType.BOTTOM_NAV_RESPONSE_ERROR))
                }
            }

            else -> {
                // Any objectType without its own case lands here and is parsed as a For You reply.
                // The image and deeplink are stored only when data exists, but FOR_YOU_UPDATED is
                // posted either way.
                val forYouResponse: ForYouResponse = Gson().fromJson(response.toString(), ForYouResponse::class.java)

                if (forYouResponse.getData() != null) {
                    AppPreferences2.getInstance(applicationContext).appStore.putString("for_you_img", forYouResponse.getData().getImageUrl())
                    AppPreferences2.getInstance(applicationContext).appStore.putString("gratification_link", forYouResponse.getData().getDeepLink())
                }
                EventBusHelper.getDefault().post(EventBusMessage(EventBusMessage.MessageType.FOR_YOU_UPDATED))
            }
        }
    }

    /**
     * Failures are matched by the same path strings as onResponse. Config, header menu, deeplinks
     * and For You have no case and produce nothing here. The two state calls still request the
     * menus and schedule navigation, so a failed state call does not leave the user on the splash.
     */
    override fun reportEvent(redirectionUrl: String?, errorMessage: String?, responseDuration: String?, responseCode: Int, objectType: String?, errorSource: String?) {
        val urlPath = objectType.toString()
        when (urlPath) {
            "/api/v2/shop/bottom_navigation_v2" -> {
                // Carries the shared params field, which holds whichever request map was assigned
                // last.
                val a = AnalyticsTracker.newApiErrorEvent("splash_screen", getString(R.string.default_str), "", 0, getString(R.string.page), "/api/v2/shop/bottom_navigation_v2", errorSource, errorMessage, params, redirectionUrl, responseCode)
                EventDataBuilder.trackEvent(applicationContext, "activity_response", a)
                EventBusHelper.getDefault().post(EventBusMessage(EventBusMessage.MessageType.BOTTOM_NAV_RESPONSE_ERROR))
            }
            "preliminarystate" ->{
                fetchBottomNavigation(forYouAbExperiment)
                this.fetchHeaderMenu()

                // The path recorded in the event comes from a string resource, not from the
                // literal the case is matched on.
                val a = AnalyticsTracker.newApiErrorEvent("splash_screen", PurplleApplication.appContext.getString(R.string.default_str), "", 0, PurplleApplication.appContext.getString(R.string.page), PurplleApplication.appContext.getString(R.string.prelim_path), errorSource, errorMessage, params, redirectionUrl, responseCode)
                EventDataBuilder.trackEvent(applicationContext, "activity_response", a)
                navigateAfterDelay()
            }
            "aboutme" ->{
                fetchBottomNavigation(forYouAbExperiment)
                this.fetchHeaderMenu()

                val a = AnalyticsTracker.newApiErrorEvent("splash_screen", PurplleApplication.appContext.getString(R.string.default_str), "", 0, PurplleApplication.appContext.getString(R.string.page), PurplleApplication.appContext.getString(R.string.aboutme_path), errorSource, errorMessage, aboutMeParams, redirectionUrl, responseCode)
                EventDataBuilder.trackEvent(applicationContext, "activity_response", a)
                navigateAfterDelay()
            }
            "/neo/auth/get/v1" ->{
                // First failure: the error view is built with this as its callback, and its retry
                // button is looked up and enabled. Later failures reuse that button and restore
                // the purple background that onMessage replaced with grey.
                if(retryButton  == null){
                    StringUtils2.showErrorView(this, networkContainer, getString(R.string.something_went_wrong), "splash_screen", this)
                    retryButton = networkContainer!!.findViewById<View>(R.id.button_card)!!.findViewById<TextView>(R.id.retry_button)
                    retryButton!!.isEnabled = true
                }else {
                    retryButton!!.background = BaseUtils.getRoundedDrawable(0f, ContextCompat.getColor(this, R.color.primary_purple_color_revamp))
                    retryButton!!.isEnabled = true
                }

                val a = AnalyticsTracker.newApiErrorEvent("splash_screen", getString(R.string.default_str), "", 0, getString(R.string.page), "/neo/auth/get/v1", errorSource, errorMessage, params, redirectionUrl, responseCode)
                EventDataBuilder.trackEvent(applicationContext, "activity_response", a)
            }
        }
    }

    /**
     * Sends an "activity_response" event with the fixed source "splash_screen" and page "page",
     * filled with the caller's values.
     */
    fun sendActivityAnalytics(responseCode:Int, response_duration : String, errorSource : String, redirectionUrl : String, params : HashMap<*,*>) {
        val source = "splash_screen"
        val page = "page"
        val a = AnalyticsTracker.newApiErrorEvent(source, "", "", 0, page, redirectionUrl, errorSource, response_duration, params, null, responseCode)
        EventDataBuilder.trackEvent(applicationContext, "activity_response", a)
    }

    /**
     * Requests the splash page data and observes the result with this activity as lifecycle owner,
     * so the observer stops with the activity. The local params map shadows the field, so this
     * request does not change what error events report.
     */
    fun observeHomeData() {
        val params = HashMap<String, String>()
        params[getString(R.string.page_type)] = getString(R.string.splash)
        homeViewModel!!.fetchPageData(params)
        homeViewModel!!.pageDataResponse.observe(this, PincodeObserver(this, params))
    }

    /**
     * Picks which tooltip to store next by rotating through the given list; it stores the choice
     * and shows nothing itself. Days are compared as "dd/MM/yyyy" strings. Example with list A, B,
     * C: a stored B from today gives C, a stored C wraps to A, a stored message from another day
     * or one not in the list gives A, and no stored message creates a new object with A. A null or
     * empty list changes nothing.
     */
    fun showTooltipIfNeeded(listTooltip: ArrayList<TooltipMessage>?, storedTooltipMessage: TooltipMessage?) {
        val currentDate = Date()
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val format: String = simpleDateFormat.format(currentDate)

        if (listTooltip != null && listTooltip.size > 0) {
            if (storedTooltipMessage != null) {
                if (storedTooltipMessage.getTime().compareTo(format) == 0) {
                    for (messageIndex in listTooltip.indices) {
                        // A match needs both the same priority and the same message text.
                        if ((listTooltip[messageIndex].getPriority() == storedTooltipMessage.getPriority() && listTooltip[messageIndex].getMessage().compareTo(storedTooltipMessage.getMessage()) == 0)) {
                            if ((messageIndex + 1) < listTooltip.size) saveTooltipMessage(storedTooltipMessage, listTooltip[messageIndex + 1].getPriority(), listTooltip[messageIndex + 1].getMessage(), format)
                            else saveTooltipMessage(storedTooltipMessage, listTooltip[0].getPriority(), listTooltip[0].getMessage(), format)
                            return
                        }
                    }
                    // Reached only when the message stored today is not in the list, which starts
                    // the rotation again at the first entry.
                    if (listTooltip.size > 0) {
                        saveTooltipMessage(storedTooltipMessage, listTooltip[0].getPriority(), listTooltip[0].getMessage(), format)
                    }
                } else saveTooltipMessage(storedTooltipMessage, listTooltip[0].getPriority(), listTooltip[0].getMessage(), format)
            } else saveTooltipMessage(TooltipMessage(), listTooltip[0].getPriority(), listTooltip[0].getMessage(), format)
        }
    }

    /**
     * Removes the pending runnable, unregisters from the event bus joined in onStart, and cancels
     * tagged requests before the base class tears down.
     */
    override fun onDestroy() {
        // Remove the navigationRunnable from the Handler when the Activity is destroyed
        if (delayHandler != null) {
            // navigationRunnable is null once back has been pressed, so nothing is removed a
            // second time.
            navigationRunnable?.let { delayHandler!!.removeCallbacks(it) }
        }
        if (EventBusHelper.getDefault().isRegistered(this)) EventBusHelper.getDefault().unregister(this)
        VolleyClient.getInstance(applicationContext).getRequestQueue().cancelAll("SplashActivity")
        super.onDestroy()
    }

    /**
     * Tells the Branch SDK to wait for an explicit session initialization instead of starting one
     * on its own. The event-bus registration is guarded, so a repeated onStart does not register
     * twice.
     */
    override fun onStart() {
        super.onStart()
        io.branch.referral.Branch.expectDelayedSessionInitialization(true)
        if (!EventBusHelper.getDefault().isRegistered(this)) EventBusHelper.getDefault().register(this)
        AppPreferences.onAppStart(applicationContext)
    }

    /**
     * Records the page info and sends the splash page view; onCreate calls it once, either
     * directly or after the instance-id fetch finishes.
     */
    fun trackSplashView() {
        setPageInfo("splash_screen", getString(R.string.default_str), "")
        AnalyticsTracker.trackPageView(applicationContext, "splash_screen", getString(R.string.default_str), "", getString(R.string.page), "")
    }

    /**
     * Warms up the WebView cache: downloads, off the main thread, the files of every web resource type
     * that the stored resource lists and that are not cached yet.
     */
    private fun initWebViewCache() {
        CoroutineScope(Dispatchers.IO).launch {
            // A missing resource row or missing data ends the coroutine without starting the job;
            // null resource types are dropped, so the job receives only non-null types.
            val resourceTypes = AppDatabase.getInstance(applicationContext).webResourceDao().getResource()
                ?.resourceData?.mapNotNull { it.resourceType } ?: return@launch
            CacheWebViewResourcesJob(resourceTypes).run()
        }
    }
}
