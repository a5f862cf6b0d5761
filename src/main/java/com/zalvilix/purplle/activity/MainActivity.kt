/*
 * Hosts the home screen. onCreate copies remote-config values into preferences, builds the view
 * models and text-to-speech, handles stored deep links, starts a Branch session, requests startup
 * permissions, adds HomeScreenFragment and collects the home view model's events. It also caches
 * splash images on IO coroutines. EventBus messages, registered in onStart and unregistered in
 * onDestroy, drive login/logout refreshes, logout and the location picker; a refresh that arrives
 * while paused is held in pendingRefresh until onResume. Logout and voice search send network
 * requests whose answers come back to onResponse, or to reportEvent on failure, matched by API
 * name. Deep link targets pass through the "target" and "deeplink_target" preference keys, which
 * handleDeeplinkTarget consumes.
 */
package com.zalvilix.purplle.activity

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.service.notification.StatusBarNotification
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.Insets
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.room.RoomDatabase
import app.api.ApiUtils as ApiCaller
import app.callbacks.ResultCallback
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.commonViews.MultiStateToggleButton
import com.zalvilix.purplle.database.db.AppDatabase
import com.zalvilix.purplle.dialog.AppUpdateDialog
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.zalvilix.purpllebase.activity.BaseActivity
import com.zalvilix.purpllebase.activity.UpdateStateListener
import com.zalvilix.purplle.dialog.LocationPickBottomSheet
import com.zalvilix.purplle.fragment.OnBoardModelFragment
import com.zalvilix.purplle.helper.PushTemplateRichNotificationReceiver
import com.zalvilix.purplle.model.config.onBoard.OnBoardFive
import com.zalvilix.purplle.model.config.onBoard.OnboardData
import com.zalvilix.purplle.model.token.TokenResponse
import com.zalvilix.purplle.presentation.screens.home.HomeScreenFragment
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.model.EventBusMessage
import com.zalvilix.purpllebase.model.common.AppUpdateResponse
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse
import com.zalvilix.purpllebase.model.remoteConfig.SplashImageConfig
import com.zalvilix.purpllebase.util.KeyboardUtils
import com.zalvilix.purpllebase.views.ProgressDialogFragment
import analytics3.AnalyticsEvents2
import logging.ErrorLogger
import events.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import app.model2.ProductOption
import app.core2.FontUtils
import app.helpers.ApiUtils
import app.helpers.logUserProperties
import app.helpers.DeepLinkNavigator
import app.helpers.StringUtils2
import app.helpers.ThemeConfig
import home.events.HomeAction
import home.events.HomeViewModel
import io.branch.referral.Branch
import io.branch.referral.BranchError
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.http.VolleyClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.permission.PermissionBroadcastReceiver
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.splash.cleanOldImages
import app.splash.ClearSplashCacheTask
import app.splash.FetchSplashBackground
import app.splash.FetchSplashImage
import app.splash.FetchSplashLogo
import app.splash.SplashCache
import com.getkeepsafe.taptargetview.TapTarget
import analytics2.EventDataBuilder
import app.notification.LocationTracker
import app.notification.WebViewCacheUtils
import app.viewmodels.PincodeViewModel
import app.viewmodels.ViewModelFactory

/**
 * The activity is the ResultCallback for its own ApiCaller requests (onResponse/reportEvent), the
 * PostalCodeListener of every LocationPickBottomSheet it opens, and the init listener of its own
 * TextToSpeech.
 */
class MainActivity : InjectedNavigationActivity(), ResultCallback<String>,
    LocationPickBottomSheet.PostalCodeListener,
    TextToSpeech.OnInitListener {

    /**
     * Holds the one flag that outlives activity instances in the process, plus the Branch error
     * reporter that branchCallback calls.
     */
    companion object {
        /**
         * Starts true; branchCallback sets it to false once it has stored a Branch deep link
         * target under "target".
         */
        var shouldHandleDeeplink = true

        @JvmStatic
        fun reportBranchError(activity: MainActivity, error: String?) {
            activity.shouldLogAnalytics = false
            // Any notification_source extra marks a launch from a notification, and such launches
            // skip branch-open tracking.
            val notificationSource = activity.intent.getStringExtra(activity.getString(R.string.notification_source))
            if (!ThemeConfig.branchHandled && notificationSource == null && !ThemeConfig.notificationHandled && activity.analyticsEnabled) {
                val params = JSONObject()
                ThemeConfig.branchHandled = false
                AnalyticsTracker.trackBranchOpen(activity.applicationContext, params)
            }
            val eventMap = AnalyticsTracker.newApiErrorEvent(
                "shop_home", activity.getString(R.string.default_str), "",
                0, "page", null, activity.getString(R.string.branch_init_exception),
                error, HashMap<String, String?>(), null, 0
            )
            EventDataBuilder.trackEvent(activity.applicationContext, "application_errors", eventMap)
        }
    }

    /**
     * Counts permission results reported to PermissionResultCallback; each grant or denial adds
     * one, and the callback compares it with its expected total to detect the last result.
     */
    var permissionResultCount = 0
    /**
     * Assigned in onCreate to the same AppPreferences2 object as appPrefs; handleDeeplinkTarget
     * reads it, so it must not run before onCreate (lateinit would throw).
     */
    lateinit var prefManager: AppPreferences2
    /**
     * Used by onResume and showAppUpdateDialog to read and write "app_update_time".
     */
    lateinit var appPrefs: AppPreferences2
    /**
     * One-shot gate for app-open tracking in branchCallback: onNewIntent sets it, and a logged
     * open or a Branch error clears it.
     */
    var shouldLogAnalytics = true
    var isTooltipShown = false
    /**
     * Created in onCreate and given the default locale in onInit; onResponse speaks with it, and
     * onDestroy shuts it down.
     */
    var textToSpeech: TextToSpeech? = null

    // View model
    var viewModel: PincodeViewModel? = null
    /**
     * Receives AuthenticationChange on login, logout and the onboarding result, and
     * RefreshHomePage or Reload on each resume; onCreate collects its pageEvents.
     */
    lateinit var homeViewModel: HomeViewModel

    // Location
    @JvmField
    var locationObserver: LocationTracker? = null

    // Activity lifecycle
    var isActivityPaused: Boolean? = false
    /**
     * Set when login/logout arrives while paused or when a new intent comes in; onPause clears it
     * and the end of onResume clears it again.
     */
    var pendingRefresh = false

    // Flags
    var deeplinkHandled = false
    /**
     * Must be true for both branch-open and app-open tracking to fire.
     */
    var analyticsEnabled = true

    override fun getLayoutResId(): Int = R.layout.main

    override fun getSelectedMenuId(): Int = 0

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    /**
     * Order matters here: instance must be set before the splash and tooltip code reads
     * instance!!, and prefManager must be set before handleDeeplinkTarget and initBranchSession
     * run.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        PurplleApplication.instance.homeVisitCount = 0
        super.onCreate(savedInstanceState)
        instance = this

        // The web caching flag is always copied to preferences. The resource version is copied
        // only when it has non-blank text, so a blank remote value keeps the version already
        // stored.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val config = remoteConfig.getBoolean(getString(R.string.web_caching_enabled))
        val version = remoteConfig.getString(getString(R.string.web_resource_version))
        AppPreferences2.get(PurplleApplication.appContext).prefs.putBoolean("web_view_cache_required", config)
        if (version.trim { it <= ' ' }.isNotEmpty()) {
            AppPreferences2.get(PurplleApplication.appContext).prefs.putString("wv_resource_version", version)
        }

        // Initialize ViewModels
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        // Initialize TTS
        textToSpeech = TextToSpeech(applicationContext, this)

        // Build flavour switch (non-release builds)
        if (!AppPreferences.getBuildVariant(applicationContext).equals("release", ignoreCase = true)) {
            // In non-release builds the layout must contain build_type_layout and
            // build_type_switch, or the !! throws.
            findViewById<View>(R.id.build_type_layout)!!.visibility = View.VISIBLE
            val switch = findViewById<MultiStateToggleButton>(R.id.build_type_switch)!!
            val currentState = AppPreferences.getBuildSwitchState(applicationContext)
            // Exactly one of the three states is on. A stored switch state of 1 gives [false,
            // true, false]; a state outside 0..2 throws ArrayIndexOutOfBoundsException.
            val states = BooleanArray(3)
            states[currentState] = true
            switch.setStates(states)
            switch.setOnValueChangedListener(BuildTypeChangeListener(this, currentState, switch, states))
        }

        // Onboard display type
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, replacing the "" default.
            onboardDisplayType = intent.getStringExtra(getString(R.string.onboard_display_type))
        }

        val application = PurplleApplication.instance
        val currentPage = getString(R.string.shop_home)
        val currentPageValue = getString(R.string.default_str)
        // The previous current page becomes the referrer before the current page is overwritten
        // with shop home; done in the other order, both would read shop home.
        application.referrerPageType = application.currentPageType
        application.referrerPageTypeValue = application.currentPageTypeValue
        application.currentPageType = currentPage
        application.currentPageTypeValue = currentPageValue
        application.currentPageExtra = ""
        val context = applicationContext
        // The stored shop-home page type and value, the selected slot and the GST invoice data are
        // discarded on every creation of this activity.
        AppPreferences2.get(context).prefs.remove("SHOP_HOME_PAGE_TYPE")
        AppPreferences2.get(context).prefs.remove("SHOP_HOME_PAGE_TYPE_VALUE")
        AppPreferences.clearSelectedSlot()
        AppPreferences2.get(applicationContext).userPrefs.remove("gst_invoice_data")
        appPrefs = AppPreferences2.get(applicationContext)
        prefManager = AppPreferences2.get(applicationContext)

        setSupportActionBar(findViewById<Toolbar>(R.id.tool_bar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        // Used as the source screen in the location-permission analytics events.
        sourceScreen = AppPreferences.getLatLongCacheKey()
        // The FCM token is pushed to CleverTap only once. The pushed flag is set only after a
        // CleverTap instance was obtained, so a null instance means another try on the next
        // onCreate.
        val fcmToken = AppPreferences2.get(applicationContext).prefs.getString("FCM_TOKEN", null)
        val isCTTokenPushed = AppPreferences2.get(applicationContext).prefs.getBoolean("is_ct_token_pushed", false)

        if (fcmToken != null && !isCTTokenPushed) {
            val cleverTapAPI = CleverTapAPI.getDefaultInstance(applicationContext)
            if (cleverTapAPI != null) {
                cleverTapAPI.pushFcmRegistrationId(fcmToken, true)
                AppPreferences2.get(this).prefs.putBoolean("is_ct_token_pushed", true)
            }
        }

        AnalyticsEvents2.sendDeviceInfo(applicationContext)
        getSharedPreferences("google.analytics.deferred.deeplink.prefs", MODE_PRIVATE)

        // On first onboarding, two runnables are posted on the current thread's looper, one after
        // 4 s and one after 10 s.
        if (AppPreferences.isFirstOnboard(applicationContext)) {
            Handler().postDelayed(androidx.camera.core.imagecapture.DeepLinkRunnable(this, 1), 4000)
            Handler().postDelayed(DispatchRunnable(0, this), 10000)
        }

        // Navigates to any target already stored in preferences. Because the keys are removed
        // after navigating, the second call inside initBranchSession finds nothing unless a new
        // target was written in between.
        handleDeeplinkTarget()
        setupScreen(true, false, true, false)
        // The cut-off is the current time in whole seconds; integer division drops the
        // milliseconds, so 12,345,678 ms becomes 12,345.
        AppDatabase.getInstance(applicationContext).inAppNotificationDao()
            .deleteExpired(System.currentTimeMillis() / 1000L)

        // Initialize Branch session
        initBranchSession()

        // App install from Play Store check
        run installCheck@{
            // Runs only in release builds and only while the flag is true. An install from either
            // accepted installer package leaves the flag set, so the check repeats next launch. A
            // null or other installer, or an exception while reading it, falls through: the flag
            // is cleared and the alert is shown once.
            if (AppPreferences2.get(applicationContext).prefs.getBoolean("is_show_alert_app_install_from_play_store", true)
                && AppPreferences.getBuildVariant(applicationContext).equals("release", ignoreCase = true)) {
                try {
                    val installerPackageName = packageManager.getInstallerPackageName(packageName)
                    if (installerPackageName != null) {
                        if (installerPackageName.equals("com.android.vending", ignoreCase = true)) {
                            return@installCheck
                        }
                        if (installerPackageName.equals("com.xiaomi.mipicks", ignoreCase = true)) {
                            return@installCheck
                        }
                    }
                } catch (e: Throwable) {
                    e.message
                }
                prefManager.prefs.putBoolean("is_show_alert_app_install_from_play_store", false)
                KeyboardUtils.showAlertDialog(this, 1, "Alert",
                    getString(R.string.get_app_from_play_store_mssg), false, PlayStoreAlertListener(this))
            }
        }

        // "is_first_onboard" reads true until openOnboardingForm clears it, so only those launches
        // also ask for the notification permission.
        if (AppPreferences2.get(applicationContext).prefs.getBoolean("is_first_onboard", true)) {
            requestStartupPermissions(true)
        } else {
            requestStartupPermissions(false)
        }

        // The onboarding launch task runs 2.5 s later on the main looper.
        if (AppPreferences.isFirstOnboard(applicationContext)) {
            AppPreferences2.get(applicationContext).prefs.putBoolean("is_first_onboard_new", false)
            Handler(Looper.getMainLooper()).postDelayed(OnboardLaunchTask(this, 0), 2500)
        }

        // Prefetch web resources via WebViewCacheUtils
        WebViewCacheUtils.prefetchBootstrapResources(ThemeConfig.Section.HOME, homeTags)

        logUserProperties(this)

        // Add the home screen fragment
        val fragmentContainer = findViewById<FragmentContainerView>(R.id.fragment_container)
        // The home fragment is added under the tag "Fragment".
        val fragment = HomeScreenFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, "Fragment")
            .commit()

        // Collect home screen events in the activity's lifecycle scope
        val events = homeViewModel.pageEvents
        // The collection runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        val collector = MainStateCollector(this)
        lifecycleScope.launch {
            events.collect(collector)
        }

        // Splash image
        val dfpJson = FirebaseRemoteConfig.getInstance().getString(getString(R.string.splash_img_android))
        // An empty remote splash config clears the stored splash data. A parse failure or a
        // missing or empty id also clears it. Otherwise the JSON is stored, and the images are
        // fetched only when an end time is present, non-empty, parseable and not yet passed.
        if (dfpJson.isNotEmpty()) {
            // instance was set at the start of onCreate, so the !! holds here.
            val splashContext = instance!!
            val splashConfig: SplashImageConfig? = try {
                Gson().fromJson(dfpJson, SplashImageConfig::class.java)
            } catch (e: Exception) {
                e.message
                null
            }
            run saveSplash@{
                if (splashConfig != null) {
                    val splashId = splashConfig.id
                    if (splashId != null && splashId.isNotEmpty()) {
                        // These coroutines use their own CoroutineScope, not the activity's
                        // lifecycle, so they keep running after the activity is destroyed; no
                        // order between them is set.
                        CoroutineScope(Dispatchers.IO).launch { ClearSplashCacheTask(splashContext).clear() }
                        val bottomImgUrl = splashConfig.bottomImgUrl
                        val bkgImgUrl = splashConfig.bkgImgUrl
                        val centerLogoUrl = splashConfig.centerLogoUrl
                        splashConfig.startTime
                        val endTimeStr = splashConfig.endTime
                        // The JSON is stored before the end-time check, so an expired config is
                        // still saved, and the clean-up below reads it back.
                        AppPreferences2.get(splashContext).prefs.putString("splash_image_data", dfpJson)
                        if (endTimeStr != null) {
                            try {
                                if (endTimeStr.isEmpty()) {
                                    return@saveSplash
                                }
                                // The end time is parsed with SplashCache's pattern in UTC,
                                // whatever the device zone.
                                val sdf: DateFormat = SimpleDateFormat(SplashCache.dateFormatPattern, Locale.getDefault())
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                val endTime = sdf.parse(endTimeStr) ?: return@saveSplash
                                // When the current time is past the parsed end time, no image is
                                // fetched.
                                if (System.currentTimeMillis() > endTime.time) {
                                    return@saveSplash
                                }
                            } catch (e: Exception) {
                                e.message
                                return@saveSplash
                            }
                            // Each non-empty URL gets its own fetch keyed by the splash id; a null
                            // or empty URL is skipped.
                            if (bottomImgUrl != null && bottomImgUrl.isNotEmpty()) {
                                CoroutineScope(Dispatchers.IO).launch { FetchSplashImage(splashContext, bottomImgUrl, splashId).fetch() }
                            }
                            if (bkgImgUrl != null && bkgImgUrl.isNotEmpty()) {
                                CoroutineScope(Dispatchers.IO).launch { FetchSplashBackground(splashContext, bkgImgUrl, splashId).fetch() }
                            }
                            if (centerLogoUrl != null && centerLogoUrl.isNotEmpty()) {
                                CoroutineScope(Dispatchers.IO).launch { FetchSplashLogo(splashContext, centerLogoUrl, splashId).fetch() }
                            }
                        }
                    } else {
                        SplashCache.clearSplashData(splashContext)
                    }
                } else {
                    SplashCache.clearSplashData(splashContext)
                }
            }

            // Clear older splash setups in a separate coroutine scope
            val clearContext: Context = PurplleApplication.appContext
            // Reads back the stored splash JSON, usually the one written just above, and starts
            // cleanOldImages with its id on an IO coroutine; a parse error is swallowed.
            val json = AppPreferences2.get(clearContext).prefs.getString("splash_image_data", null)
            if (json != null && json.isNotEmpty()) {
                try {
                    val storedConfig = Gson().fromJson(json, SplashImageConfig::class.java)
                    if (storedConfig != null && storedConfig.id != null && storedConfig.id.isNotEmpty()) {
                        val storedId = storedConfig.id
                        CoroutineScope(Dispatchers.IO).launch { cleanOldImages(clearContext, storedId) }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            // No remote splash config at all: stored splash data is cleared.
            SplashCache.clearSplashData(instance!!)
        }
    }

    /**
     * Pairs with onCreate and onStart: stops text-to-speech, unregisters from EventBus if
     * registered, zeroes the application's open-activity count, closes the shared database if open
     * and nulls its shared instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        textToSpeech?.shutdown()
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this)
        }
        PurplleApplication.instance.openActivityCount = 0
        val database: RoomDatabase? = AppDatabase.instance
        if (database != null && database.isOpen) {
            AppDatabase.instance!!.close()
        }
        AppDatabase.instance = null
    }

    /**
     * The default locale is applied only on SUCCESS; onResponse sets it again before speaking.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech!!.language = Locale.getDefault()
        }
    }

    /**
     * Delivered on the main thread. Login and logout refresh the home screen at once while
     * resumed; while paused they only set pendingRefresh, and onResume then dispatches
     * RefreshHomePage instead of Reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msg: EventBusMessage) {
        val messageType = msg.type
        msg.type.toString()
        when (messageType) {
            EventBusMessage.MessageType.LOGIN_SUCCESS -> {
                val params = ApiUtils.buildAnalyticsParams(applicationContext, null, true)
                params["is_elite"] = AppPreferences.getEliteStatus(applicationContext).toString()
                // isActivityPaused starts as false and is only ever set to true or false, so the
                // !! holds.
                if (!isActivityPaused!!) {
                    homeViewModel.dispatch(HomeAction.AuthenticationChange())
                    return
                }
                pendingRefresh = true
                return
            }
            EventBusMessage.MessageType.LOGOUT -> {
                val params2 = ApiUtils.buildAnalyticsParams(applicationContext, null, true)
                params2["is_elite"] = AppPreferences.getEliteStatus(applicationContext).toString()
                if (!isActivityPaused!!) {
                    homeViewModel.dispatch(HomeAction.AuthenticationChange())
                    return
                }
                pendingRefresh = true
                return
            }
            // A logout request that arrives while paused is dropped, not deferred.
            EventBusMessage.MessageType.DO_LOGOUT -> {
                if (!isActivityPaused!!) {
                    logout()
                }
            }
            // msg.data must be a ProductOption, or the cast throws ClassCastException; only
            // shop_home page data updates the page info.
            EventBusMessage.MessageType.SET_PAGE_DATA -> {
                val pageData = msg.data as ProductOption
                if (pageData.pageType.equals("shop_home", ignoreCase = true)) {
                    setPageInfo(pageData.pageType, pageData.pageTypeValue, pageData.pageName)
                    return
                }
            }
            EventBusMessage.MessageType.TOKEN_UPDATE -> {
                val token = ApiUtils.buildAnalyticsParams(applicationContext, null, true)["token"] as String?
                return
            }
            // The picker reports back through this activity's PostalCodeListener methods. A saved
            // pincode is pre-filled; when none is saved, a Choose_Location click is logged
            // instead.
            EventBusMessage.MessageType.OPEN_LOCATION_PICKER -> {
                val dialog = LocationPickBottomSheet()
                dialog.listener = this
                val args = Bundle()
                val pincode = AppPreferences2.get(PurplleApplication.appContext).prefs.getString("pd_postal_code", "")
                if (!pincode.isEmpty()) {
                    args.putString(getString(R.string.pincode_edit_txt_untranslatable), pincode)
                } else {
                    val eventMap = AnalyticsTracker.newShopHomeEvent(
                        AppPreferences.getShopHomePageType(this),
                        AppPreferences.getShopHomePageTypeValue(this),
                        "", "", getString(R.string.click_str),
                        "Choose_Location", getString(R.string.default_str),
                        getString(R.string.default_str), getString(R.string.default_str), ""
                    )
                    EventDataBuilder.trackEvent(applicationContext, "interaction", eventMap)
                }
                args.putString(getString(R.string.page_type_dialog), AppPreferences.getShopHomePageType(this))
                args.putString(getString(R.string.page_type_value_dialog), AppPreferences.getShopHomePageTypeValue(this))
                args.putBoolean(getString(R.string.call_pincode), true)
                args.putString(getString(R.string.page_type), "home")
                dialog.arguments = args
                dialog.show(supportFragmentManager, getString(R.string.modal_bottom_sheet))
                return
            }
            // initHomeViewModel must run first, because sendLocationAttributes does nothing while
            // viewModel is null.
            EventBusMessage.MessageType.TOOLTIP_LOCATION_CONFIRM -> {
                initHomeViewModel()
                sendLocationAttributes()
                return
            }
            else -> {
            }
        }
    }

    /**
     * Reopens app-open logging, marks a refresh for the onResume that follows, handles any stored
     * target and starts the Branch session again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        shouldLogAnalytics = true
        pendingRefresh = true
        handleDeeplinkTarget()
        initBranchSession()
    }

    /**
     * Clearing pendingRefresh here drops refresh requests made before the pause; only those
     * arriving while paused, or set by onNewIntent, reach onResume.
     */
    override fun onPause() {
        super.onPause()
        isActivityPaused = true
        pendingRefresh = false
    }

    /**
     * Besides the home refresh, each resume re-checks the page info, the push receiver, the
     * remote-config app update prompt and a deferred For You tooltip.
     */
    public override fun onResume() {
        super.onResume()
        isActivityPaused = false
        // Hours since the update prompt was last shown; it stays 0 when nothing is stored or
        // parsing fails.
        var nHr = 0
        // Below Android P, the second assignment replaces the first and lets the layout draw
        // behind the system bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val decorView = window.decorView
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // Any exception here, such as a missing view or no menu item with id 0, is swallowed and
        // the selection is left unchanged.
        try {
            if (findViewById<View>(R.id.navigation_view)!!.visibility
                == View.VISIBLE) {
                val item = bottomNav.menu.findItem(0)
                selectedPosition = item.itemId
                item.isChecked = true
            }
        } catch (e: Exception) {
        }
        // Only one of RefreshHomePage or Reload is dispatched per resume, and the flag is cleared
        // below either way.
        val refreshPending = pendingRefresh
        if (refreshPending) {
            if (refreshPending) {
                homeViewModel.dispatch(HomeAction.RefreshHomePage(false))
            }
        } else {
            homeViewModel.dispatch(HomeAction.Reload)
        }
        updateForYou()
        pendingRefresh = false
        // Page info is re-sent only when both stored values are non-empty and both differ from the
        // application's current ones. Stored ("brand", "x") against current ("shop_home",
        // "default") updates; a change in the value alone does not.
        pageType = AppPreferences.getShopHomePageType(this)
        pageTypeValue = AppPreferences.getShopHomePageTypeValue(this)
        if (pageType!!.isNotEmpty() && pageTypeValue!!.isNotEmpty()
            && !pageType.equals(PurplleApplication.instance.currentPageType, ignoreCase = true)
            && !pageTypeValue.equals(PurplleApplication.instance.currentPageTypeValue, ignoreCase = true)) {
            setPageInfo(pageType!!, pageTypeValue!!, "")
        }
        updatePushReceiverState()
        // An empty remote value skips the update check; otherwise the JSON is parsed into
        // AppUpdateResponse on every resume.
        val forceUpdateResponse = FirebaseRemoteConfig.getInstance().getString(getString(R.string.app_force_update_android))
        if (forceUpdateResponse.isNotEmpty()) {
            val updateResponse = PathBuilderUtils.parseJson(AppUpdateResponse::class.java, forceUpdateResponse) as AppUpdateResponse
            if (updateResponse.isShowAppUpdateAlert) {
                val currentTime = StringUtils2.currentTimeString()
                // With a stored prompt time, the hours elapsed since then are computed; both
                // strings must match the 12-hour pattern with AM/PM below, or parsing throws and
                // nHr stays 0.
                if (!appPrefs.prefs.getString("app_update_time", "0").equals("0", ignoreCase = true)) {
                    try {
                        val sdf_appUpdate = SimpleDateFormat("MM dd yyyy hh:mm:ss aaa")
                        val strDate1_appUpdate = sdf_appUpdate.parse(appPrefs.prefs.getString("app_update_time", "0"))
                        val sdf_nHr = SimpleDateFormat("MM dd yyyy hh:mm:ss aaa")
                        val strHr_nHr = sdf_nHr.parse(currentTime)
                        // Integer division truncates: a prompt stored 3 h earlier gives 10,800,000
                        // / 3,600,000 = 3, and 2 h 59 min gives 2.
                        nHr = ((strHr_nHr.time - strDate1_appUpdate.time) / (60 * 60 * 1000)).toInt()
                        // A stored time in the future resets the value to "0", so the check below
                        // shows the dialog right away.
                        if (nHr < 0) {
                            appPrefs.prefs.putString("app_update_time", "0")
                        }
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                }
                // With no stored time, the dialog is always shown. An optional update waits
                // timeDuration hours: with timeDuration 24, nHr 30 shows it and nHr 5 does not. A
                // forced update is shown on every resume.
                if (appPrefs.prefs.getString("app_update_time", "0").equals("0", ignoreCase = true)) {
                    showAppUpdateDialog("" + updateResponse.newReleaseAppVersion, currentTime, updateResponse.isForceUpdate)
                } else if (!updateResponse.isForceUpdate) {
                    if (nHr >= updateResponse.timeDuration) {
                        showAppUpdateDialog("" + updateResponse.newReleaseAppVersion, currentTime, updateResponse.isForceUpdate)
                    }
                } else {
                    showAppUpdateDialog("" + updateResponse.newReleaseAppVersion, currentTime, updateResponse.isForceUpdate)
                }
            }
        }
        // Set by openOnboardingForm when the window had no focus; showForYouTooltipView clears it
        // when its delayed task runs.
        if (showForYouTooltip) {
            showForYouTooltipView()
        }
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this)
        }
        // Each tracker whose activity count is 0 starts a new session when it was stopped longer
        // than its session timeout (at least 1 s) ago, measured on the monotonic elapsedRealtime.
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        // The trackers' activity counts never drop below 0; the stop time is recorded when the
        // last activity stops.
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }

    /**
     * A zero top margin lets the content sit under the status bar, while the bottom, left and
     * right margins follow the system insets.
     */
    override fun applyInsetMargins(insets: Insets, params: ViewGroup.MarginLayoutParams): ViewGroup.MarginLayoutParams {
        params.topMargin = 0
        params.bottomMargin = insets.bottom
        params.leftMargin = insets.left
        params.rightMargin = insets.right
        return params
    }

    override fun setTitle(s: CharSequence?) {
        if (actionBar != null) {
            actionBar!!.title = s
        }
    }

    /**
     * A null response is ignored; otherwise the resolved postal code is saved.
     */
    override fun onPostalCodeResolved(postalCodeResponse: PostalCodeResponse?) {
        if (postalCodeResponse != null) {
            StringUtils2.savePostalCode(postalCodeResponse)
        }
    }

    /**
     * Reopens the location picker with the same page arguments as OPEN_LOCATION_PICKER, pre-filled
     * with the address when it is non-empty.
     */
    override fun onLocationError(address: String?) {
        val dialog = LocationPickBottomSheet()
        dialog.listener = this
        val args = Bundle()
        if (address != null && !address.isEmpty()) {
            args.putString(getString(R.string.pincode_edit_txt_untranslatable), address)
        }
        args.putString(getString(R.string.page_type_dialog), AppPreferences.getShopHomePageType(this))
        args.putString(getString(R.string.page_type_value_dialog), AppPreferences.getShopHomePageTypeValue(this))
        args.putBoolean(getString(R.string.call_pincode), true)
        args.putString(getString(R.string.page_type), "home")
        dialog.arguments = args
        dialog.show(supportFragmentManager, getString(R.string.modal_bottom_sheet))
    }

    /**
     * Logs the user out: a new guest token is asked for; onResponse clears the user's data and
     * stores the token when it arrives.
     */
    fun logout() {
        // The guest-token request is keyed by the device id; its result comes back to onResponse
        // under the same API path.
        val params = HashMap<String, String>()
        params[getString(R.string.device_id)] = AppPreferences.getDeviceId(applicationContext)
        ApiCaller.mNeoApiCall(applicationContext, params, "/neo/auth/get/v1", null, this)
    }

    /**
     * Answers are matched by API name. A logout answer with a null body does nothing: no data is
     * cleared and no toast appears.
     */
    override fun onResponse(response: JSONObject?, apiName: String) {
        if ("/neo/auth/get/v1" == apiName) {
            if (response != null) {
                // In this order, the user's data is cleared, Firebase signs out and the new token
                // is stored as the session token; initHomeViewModel then makes viewModel non-null
                // for the derived-pincode fetch.
                val tokenResponse = Gson().fromJson(response.toString(), TokenResponse::class.java)
                StringUtils2.clearUserData(applicationContext, PurplleApplication.instance.currentPageType)
                if (FirebaseAuth.getInstance() != null) {
                    FirebaseAuth.getInstance().signOut()
                }
                AppPreferences.setSessionToken(applicationContext, tokenResponse.token)
                initHomeViewModel()
                viewModel!!.fetchDerivedPincode(EventBusMessage.MessageType.LOGOUT, getString(R.string.logout_event_str))
                Toast.makeText(applicationContext, getString(R.string.logout_success_message), Toast.LENGTH_SHORT).show()
                return
            }
        } else if (apiName == "deeplinkbytxt") {
            val ft = supportFragmentManager.beginTransaction()
            val prev = supportFragmentManager.findFragmentByTag("loading")
            if (prev != null) {
                ft.remove(prev)
                ft.commitAllowingStateLoss()
            }
            if (response != null) {
                val textToSpeechStr = response.optString("text")
                // Blank text is not spoken, but the deep link is still followed.
                if (!textToSpeechStr.trim { it <= ' ' }.isEmpty()) {
                    textToSpeech!!.language = Locale.getDefault()
                    textToSpeech!!.speak(textToSpeechStr, 1, null)
                }
                DeepLinkNavigator.navigate(this, response.optString("deeplink"))
            }
        }
    }

    /**
     * Request 101 comes from openOnboardingForm. Request 987 carries speech recognizer results, of
     * which the first, top-ranked one is used and which must hold at least one entry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            homeViewModel.dispatch(HomeAction.AuthenticationChange())
            showForYouTooltipView()
            // "tool_tip_location" reads true only until it is first cleared here.
            if (AppPreferences2.get(applicationContext).prefs.getBoolean("tool_tip_location", true)) {
                AppPreferences2.get(applicationContext).prefs.putBoolean("tool_tip_location", false)
                return
            }
        } else if (requestCode == 987 && resultCode == RESULT_OK && data != null) {
            val msg = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!![0]
            // Without a network only a failure toast appears: no event is logged and no request is
            // sent.
            if (ApiUtils.isNetworkAvailable(applicationContext)) {
                val eventMap = AnalyticsTracker.newShopHomeEvent(
                    AppPreferences.getShopHomePageType(PurplleApplication.appContext),
                    AppPreferences.getShopHomePageTypeValue(PurplleApplication.appContext),
                    PurplleApplication.instance.currentPageExtra, "", getString(R.string.click),
                    getString(R.string.voice_search), getString(R.string.voice_search),
                    msg, "0", getString(R.string.page)
                )
                EventDataBuilder.trackEvent(PurplleApplication.appContext, "interaction", eventMap)
                val metaEvent = AnalyticsTracker.newMetaTrackingEvent(null, null, "search", null, null, getString(R.string.voice_search_result), msg, null, null)
                AnalyticsTracker.dispatchEvent(applicationContext, metaEvent, "CLICK_STREAM")
                // Any earlier loading dialog is replaced by a cancellable one, which onResponse or
                // reportEvent removes when the "deeplinkbytxt" request ends.
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                val prev = supportFragmentManager.findFragmentByTag("loading")
                if (prev != null) {
                    fragmentTransaction.remove(prev)
                }
                val loading: DialogFragment = ProgressDialogFragment()
                loading.setCancelable(true)
                fragmentTransaction.add(loading, "loading")
                fragmentTransaction.commitAllowingStateLoss()
                val params = HashMap<String, String>()
                params[getString(R.string.text)] = msg
                params[getString(R.string.source)] = getString(R.string.search_untranslatable)
                ApiCaller.sendRequest(applicationContext, params, "deeplinkbytxt", null, this)
                return
            }
            Toast.makeText(applicationContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A second back press while backPressedOnce is still set finishes the activity; the first
     * press sets the flag, shows a toast and posts ResetMainFlagTask to the main looper 2 s later.
     */
    override fun onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed()
            overridePendingTransition(R.anim.no_change, android.R.anim.fade_out)

            val requestQueue = VolleyClient.getInstance(applicationContext).requestQueue
            // Every request still queued or in flight is cancelled.
            requestQueue.cancelAll { true }
            return
        }
        backPressedOnce = true
        Toast.makeText(this, getString(R.string.exit_confirmation_message), Toast.LENGTH_SHORT).show()
        Handler(Looper.getMainLooper()).postDelayed(ResetMainFlagTask(this), 2000)
    }

    /**
     * On a failed "deeplinkbytxt" request the loading dialog is removed so it does not stay on
     * screen; other request tags are ignored.
     */
    override fun reportEvent(tag: String?, status: String?, errorMsg: String?, statusCode: Int, requestTag: String, apiHeader: String?) {
        if (requestTag == "deeplinkbytxt") {
            val ft = supportFragmentManager.beginTransaction()
            val prev = supportFragmentManager.findFragmentByTag("loading")
            if (prev != null) {
                ft.remove(prev)
                ft.commitAllowingStateLoss()
            }
        }
    }

    // Disables the rich push receiver while no notification of this app is showing
    fun updatePushReceiverState() {
        // Scans the notifications currently showing; while any belongs to this package, the
        // receiver is left as it is.
        val activeNotifications: Array<StatusBarNotification> =
            (getSystemService("notification") as NotificationManager).activeNotifications
        var hasAppNotification = false
        for (notification in activeNotifications) {
            if (notification.packageName.equals(packageName, ignoreCase = true)) {
                hasAppNotification = true
            }
        }
        if (!hasAppNotification) {
            val name = ComponentName(this, PushTemplateRichNotificationReceiver::class.java)
            packageManager.setComponentEnabledSetting(name, 2, 1)
        }
    }

    /**
     * versionName must parse as an Int, or toInt throws NumberFormatException. The dialog appears
     * only above 615 and only while no dialog is held in appUpdateDialog.
     */
    fun showAppUpdateDialog(versionName: String, timeStamp: String, isForceUpdate: Boolean) {
        if (versionName.toInt() > 615 && appUpdateDialog == null) {
            val featureAction = ArrayList<String>()
            val featureName = ArrayList<String>()
            val listItemName = ArrayList<String>()
            val listItemValue = ArrayList<String>()
            val listItemPos = ArrayList<Int>()
            listItemPos.add(1)
            featureName.add(versionName)
            featureAction.add(applicationContext.resources.getString(R.string.app_update))
            listItemValue.add(versionName)
            listItemName.add(applicationContext.resources.getString(R.string.app_update))
            val eventMap = AnalyticsTracker.newListingEvent(
                    featureAction, featureName, listItemName, listItemValue, listItemPos,
                    AppPreferences.getShopHomePageType(PurplleApplication.appContext),
                    AppPreferences.getShopHomePageTypeValue(PurplleApplication.appContext),
                    "", "",
                    PurplleApplication.appContext.getString(R.string.is_fragment), 0, null, null
                )
            eventMap.eventLabel = applicationContext.resources.getString(R.string.default_str)
            AnalyticsTracker.dispatchEvent(applicationContext, eventMap, "feature_impression")
            updatePushReceiverState()
            // The stored timestamp is where onResume's hour count starts.
            appPrefs.prefs.putString("app_update_time", timeStamp)
            // The dialog cannot be dismissed by back or outside taps; the force_update argument is
            // passed on to it.
            val dialog = AppUpdateDialog(0)
            dialog.isCancelable = false
            dialog.mainActivity = this
            appUpdateDialog = dialog
            val args = Bundle()
            args.putBoolean(getString(R.string.force_update), isForceUpdate)
            appUpdateDialog!!.arguments = args
            appUpdateDialog!!.show(supportFragmentManager, PurplleApplication.appContext.getString(R.string.app_update_tag))
        }
    }

    /** Registered by the update dialog: a downloaded flexible update readies BaseActivity's install snackbar. */
    @JvmField
    val updateListener = UpdateStateListener()

    /** The update dialog's forced update: the immediate in-app flow on BaseActivity's shared update manager. */
    fun requestAppUpdate() {
        // The update manager is created once and kept on BaseActivity, so later calls reuse it.
        val manager = BaseActivity.appUpdateManager ?: AppUpdateManagerFactory.create(this).also { BaseActivity.appUpdateManager = it }
        // The listener runs on the main thread; only UPDATE_AVAILABLE starts the immediate flow,
        // with request code 660.
        manager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, 660)
            }
        }
    }

    /**
     * "target" wins over "deeplink_target"; when both are blank nothing happens. If "target" is
     * blank and "deeplink_target" holds a link, that link is followed, and both keys are removed
     * so a later call does not replay it.
     */
    fun handleDeeplinkTarget() {
        var deeplinkTarget = prefManager.prefs.getString("target", "")
        if (deeplinkTarget.trim { it <= ' ' }.isEmpty()) {
            deeplinkTarget = prefManager.prefs.getString("deeplink_target", "")
        }
        if (!deeplinkTarget.trim { it <= ' ' }.isEmpty()) {
            prefManager.prefs.putBoolean("landed_by_deeplink", true)
            DeepLinkNavigator.navigate(this, deeplinkTarget)
            prefManager.prefs.remove("target")
            prefManager.prefs.remove("deeplink_target")
        }
    }

    /**
     * The Branch session starts unless the intent carries is_branch_init_required as false; a
     * missing Branch instance is created and tracking is enabled before the session builder runs.
     */
    fun initBranchSession() {
        handleDeeplinkTarget()

        if (this.intent.getBooleanExtra(getString(R.string.is_branch_init_required), true)) {
            if (Branch.getInstance() == null) {
                Branch.getAutoInstance(applicationContext)
                val branch = Branch.getInstance()
                branch.disableTracking(false)
            }

            val sessionBuilder = Branch.sessionBuilder(this)
            val callback: Branch.BranchReferralInitListener = branchCallback
            sessionBuilder.withCallback(callback).init()
        }
    }

    /**
     * On success it takes $deeplink_path, else target, stores a non-blank result under "target"
     * and navigates at once, then logs the referring params to Firebase and, once per intent, an
     * app open. Failures go to reportBranchError.
     */
    val branchCallback = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(params: JSONObject?, error: BranchError?) {
            val activity = this@MainActivity
            if (error == null && params != null) {
                try {
                    params.optBoolean("+is_first_session")
                    var deeplinkTarget: String? = null
                    // The backslash keeps Kotlin from reading $deeplink_path as a string template,
                    // so the key is the literal "$deeplink_path".
                    if (params.has("\$deeplink_path")) {
                        deeplinkTarget = params.getString("\$deeplink_path")
                    } else if (params.has("target")) {
                        deeplinkTarget = params.getString("target")
                    }
                    if (deeplinkTarget != null && !deeplinkTarget.trim { it <= ' ' }.isEmpty() && !deeplinkHandled) {
                        shouldHandleDeeplink = false
                        prefManager.prefs.putString("target", deeplinkTarget)
                        handleDeeplinkTarget()
                    }
                    val bundle = Bundle()
                    bundle.putString(getString(R.string.referring_params), params.toString())
                    FirebaseAnalytics.getInstance(applicationContext).logEvent(getString(R.string.branch_init_event), bundle)
                    val notificationSource = activity.intent.getStringExtra(getString(R.string.notification_source))
                    // The app open is logged only while shouldLogAnalytics holds, so at most once
                    // per intent, and never for notification launches.
                    if (shouldLogAnalytics && notificationSource == null && !ThemeConfig.branchHandled && !ThemeConfig.notificationHandled && analyticsEnabled) {
                        ThemeConfig.branchHandled = false
                        shouldLogAnalytics = false
                        AnalyticsTracker.trackAppOpen(applicationContext, params, deeplinkTarget)
                    }
                    return
                } catch (e: JSONException) {
                    ErrorLogger.logErrors(e, activity)
                    reportBranchError(activity, e.message)
                    return
                }
            }
            if (error != null) {
                reportBranchError(activity, error.message)
                return
            }
            // Reached when Branch returns neither params nor an error.
            reportBranchError(activity, "Branch error: params and error both null")
        }
    }

    /**
     * ViewModelProvider returns the same PincodeViewModel instance for this activity on repeated
     * calls.
     */
    fun initHomeViewModel() {
        val viewModelFactory = ViewModelFactory(application, this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PincodeViewModel::class.java)
    }

    /**
     * Shown only when no visible onboarding dialog holds the "dialog" tag and "for_you_tooltip" is
     * true. Both flags are cleared inside the delayed task, so the tooltip appears at most once
     * per flag set.
     */
    fun showForYouTooltipView() {
        // A fragment of another type under the "dialog" tag would make this cast throw
        // ClassCastException.
        val onboardingFragment = supportFragmentManager.findFragmentByTag("dialog") as OnBoardModelFragment?
        if ((onboardingFragment == null || !onboardingFragment.isVisible)
            && AppPreferences2.get(PurplleApplication.appContext).prefs.getBoolean("for_you_tooltip", false)) {
            // The tooltip is built 500 ms later on the current thread's looper.
            Handler().postDelayed({
                showForYouTooltip = false
                AppPreferences2.get(applicationContext).prefs.putBoolean("for_you_tooltip", false)
                // Falls back to SANS_SERIF when FontUtils loads no typeface.
                val typeface = if (FontUtils.loadTypeface(applicationContext) != null) FontUtils.loadTypeface(applicationContext) else Typeface.SANS_SERIF
                val tapTargetView = findViewById<View>(R.id.for_you_mcv)
                val header = AppPreferences2.get(PurplleApplication.appContext).prefs.getString("for_you_tooltip_header", instance!!.getString(com.zalvilix.purpllebase.R.string.tooltip_header_default))
                val body = AppPreferences2.get(PurplleApplication.appContext).prefs.getString("for_you_tooltip_body", instance!!.getString(com.zalvilix.purpllebase.R.string.tooltip_body_default))
                val target = TapTarget.forView(tapTargetView, header, body)
                target.outerCircleColor(R.color.taptarget_blue)
                target.outerCircleAlpha(0.85f)
                target.targetCircleColor(R.color.transparent)
                target.titleTextSize(14)
                target.descriptionTextSize(11)
                target.titleTextColor(R.color.white)
                target.descriptionTextColor(R.color.white)
                if (typeface == null) {
                    throw IllegalArgumentException("Cannot use a null typeface")
                }
                target.titleTypeface(typeface)
                target.descriptionTypeface(typeface)
                target.dimColor(R.color.black)
                target.drawShadow(true)
                target.cancelable(true)
                target.targetRadius(45)
                // Tapping the target dismisses the tooltip and follows the gratification link.
                val listener = object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        view.dismiss(true)
                        DeepLinkNavigator.navigate(this@MainActivity, AppPreferences.getGratificationLink())
                    }
                }
                // The tooltip view is laid over the whole window by adding it to the decor view at
                // full size.
                val decorView = window.decorView as ViewGroup
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val content = decorView.findViewById<ViewGroup>(android.R.id.content)
                val tapTarget = TapTargetView(this, decorView, content, target, listener)
                decorView.addView(tapTarget, layoutParams)
                // A null or "0" duration setting means no automatic dismissal. Otherwise the value
                // is read as seconds, so "3" gives 3,000 ms, and a value that fails to parse keeps
                // 5,000 ms.
                if (AppPreferences.getForYouTooltipDuration() != null && !AppPreferences.getForYouTooltipDuration().trim { it <= ' ' }.equals("0", ignoreCase = true)) {
                    var duration = 5000L
                    if (AppPreferences.getForYouTooltipDuration() != null && !AppPreferences.getForYouTooltipDuration().trim { it <= ' ' }.equals("0", ignoreCase = true)) {
                        try {
                            duration = AppPreferences.getForYouTooltipDuration().toLong() * 1000L
                        } catch (e: NumberFormatException) {
                        }
                    }
                    tapTarget.postDelayed(TapTargetDismissRunnable(tapTarget), duration)
                }
            }, 500)
        }
    }

    /**
     * Dismissing the onboarding dialog opens the onboarding form.
     */
    val onboardDismissListener = object : OnBoardModelFragment.DialogDismissListener {
        override fun onDismissHandled() {
            openOnboardingForm()
        }
    }

    /**
     * Uses the first entry of onBoardFive, which must exist and be an OnBoardFive. The tag
     * "dialog" is the one showForYouTooltipView looks for, and the dialog cannot be cancelled.
     */
    fun showOnboardingDialog(onboardData: OnboardData) {
        val onBoardFragment = OnBoardModelFragment()
        val bundle = Bundle()
        bundle.putString(getString(R.string.deeplink_url), (onboardData.onBoardFive[0] as OnBoardFive).deeplink)
        bundle.putString(getString(R.string.position), (onboardData.onBoardFive[0] as OnBoardFive).modelPosition)
        bundle.putString(getString(R.string.image_url), (onboardData.onBoardFive[0] as OnBoardFive).imageUrl)
        onBoardFragment.arguments = bundle
        onBoardFragment.isCancelable = false
        onBoardFragment.dismissListener = onboardDismissListener
        supportFragmentManager.beginTransaction().add(onBoardFragment, "dialog").commitAllowingStateLoss()
    }

    /**
     * Without window focus the form is not opened and the tooltip is deferred to the next onResume
     * instead. Otherwise the form starts with request code 101, and clearing "is_first_onboard"
     * makes later launches skip the notification permission.
     */
    fun openOnboardingForm() {
        if (hasWindowFocus()) {
            val intent = Intent(this, AuthenticationActivity::class.java)
            intent.putExtra(getString(R.string.show_onboarding_form), true)
            intent.putExtra(getString(R.string.screen_type), 2)
            intent.putExtra(getString(R.string.page_type), "")
            intent.putExtra(getString(R.string.from_screen), "home")
            startActivityForResult(intent, 101)
            overridePendingTransition(R.anim.slide_up, R.anim.no_change)
            AppPreferences2.get(applicationContext).prefs.putBoolean("is_first_onboard", false)
            return
        }
        showForYouTooltip = true
    }

    /**
     * Location is asked for at most once, and only when quick delivery is eligible and not yet
     * granted; the displayed flag is set before asking, and a feature impression is logged. On
     * Android 13 and later with notifications disabled, the notification permission is added. A
     * first launch lacking both asks for 2 permissions after 2 s.
     */
    fun requestStartupPermissions(addNotificationPermission: Boolean) {
        val permissionsToRequest = ArrayList<String>()
        val permissionResponseCount = StringUtils2.requestCodes
        if (AppPreferences.isQuickDeliveryEligible() && !KeyboardUtils.hasPermission(PurplleApplication.appContext, "android.permission.ACCESS_FINE_LOCATION") && !AppPreferences2.get(PurplleApplication.appContext).prefs.getBoolean("lat_long_permission_displayed", false)) {
            AppPreferences2.get(PurplleApplication.appContext).prefs.putBoolean("lat_long_permission_displayed", true)
            permissionsToRequest.add("android.permission.ACCESS_FINE_LOCATION")
            val manageFeatureItem = getString(R.string.location_access)
            val manageFeatureItemOwnedValue = getString(R.string.displayed)
            val featureName = ArrayList<String>()
            val featureAction = ArrayList<String>()
            val listItemName = ArrayList<String>()
            val manageFeatureItemOwnedValueList = ArrayList<String>()
            val listItemPos = ArrayList<Int>()
            listItemPos.add(1)
            featureAction.add(getString(R.string.displayed))
            featureName.add(getString(R.string.location_permission))
            manageFeatureItemOwnedValueList.add(manageFeatureItemOwnedValue)
            listItemName.add(manageFeatureItem)
            val eventMap = AnalyticsTracker.newListingEvent(featureName, featureAction, listItemName, manageFeatureItemOwnedValueList, listItemPos, getString(R.string.shop_home), getString(R.string.shop_home), "", sourceScreen, PurplleApplication.appContext.getString(R.string.is_fragment), 0, null, null)
            eventMap.eventLabel = applicationContext.resources.getString(R.string.default_str)
            AnalyticsTracker.dispatchEvent(applicationContext, eventMap, "feature_impression")
        }
        if (addNotificationPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            permissionsToRequest.add("android.permission.POST_NOTIFICATIONS")
        }
        if (!permissionsToRequest.isEmpty()) {
            val size = permissionsToRequest.size
            try {
                val newPermissions = permissionsToRequest.toTypedArray()
                if (newPermissions.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed(LocationPermissionRunnable(this, newPermissions, size, addNotificationPermission), 2000)
                    return
                }
            } catch (e: Exception) {
                e.message
                return
            }
        } else if (addNotificationPermission) {
            Handler(Looper.getMainLooper()).postDelayed(MainActivityRunnable(this), 2000)
        }
    }

    /**
     * Does nothing without a saved pincode response or a viewModel. Sends page type "home" in
     * lowercase, the user pincode when present, and is_derived_pincode false.
     */
    fun sendLocationAttributes() {
        val postalCodeResponse = AppPreferences.getPinCodeResponse()
        if (postalCodeResponse != null && viewModel != null) {
            val map = HashMap<String, String>()
            map[getString(R.string.page_type)] = getString(R.string.home_untranslatable).lowercase(Locale.getDefault())
            if (postalCodeResponse.userPincode != null) {
                map[getString(R.string.pincode_str)] =
                    postalCodeResponse.userPincode.toString()
            }
            map[getString(R.string.is_derived_pincode)] = getString(R.string.false_)
            viewModel!!.fetchCartPincode(map)
        }
    }

    /**
     * permissionResultCount here is the number of results expected; each result increments the
     * activity's counter, and when the counter equals it and shouldHandleDeeplink is set, a
     * follow-up runnable is posted 2 s later. With 2 permissions, the first result gives 1 and the
     * second gives 2, which posts it.
     */
    class PermissionResultCallback(
        val activity: MainActivity,
        private val permissionResultCount: Int,
        private val shouldHandleDeeplink: Boolean
    ) : PermissionBroadcastReceiver.PermissionCallback {
        override fun onPermissionDenied(permission: String) {
            // The counter is incremented before the comparison below; the grant path does the same
            // with a pre-increment.
            activity.permissionResultCount++
            if (permission.equals("android.permission.ACCESS_FINE_LOCATION", ignoreCase = true)) {
                EventDataBuilder.trackEvent(activity,
                    "interaction",
                    AnalyticsTracker.newShopHomeEvent(
                        "shop_home", "",
                        activity.getString(R.string.shop_home), activity.sourceScreen,
                        "CLICK", activity.getString(R.string.location_access),
                        activity.getString(R.string.access_denied),
                        "", "0", "page"
                    )
                )
            }
            if (activity.permissionResultCount == permissionResultCount && shouldHandleDeeplink) {
                Handler(Looper.getMainLooper()).postDelayed(MainActivityRunnable3(this), 2000)
            }
        }

        /**
         * A location grant builds a LocationTracker with 2,000 ms intervals and registers it as an
         * observer of the activity's lifecycle.
         */
        override fun onPermissionGranted(permission: String) {
            if (permission.equals("android.permission.ACCESS_FINE_LOCATION", ignoreCase = true)) {
                val deeplinkPending = MainActivity.shouldHandleDeeplink
                val builder = LocationTracker.LocationTrackerBuilder(activity)
                builder.intervalMillis = 2000L
                builder.fastestIntervalMillis = 2000
                builder.callback = MainActivityLocationListener(activity)
                activity.locationObserver = LocationTracker(builder)
                activity.lifecycle.addObserver(activity.locationObserver!!)
            }
            if (++activity.permissionResultCount == permissionResultCount && shouldHandleDeeplink) {
                Handler(Looper.getMainLooper()).postDelayed(MainActivityRunnable2(this), 2000)
            }
        }
    }

    /**
     * Set when the onboarding form could not open for lack of focus; onResume then shows the
     * tooltip.
     */
    var showForYouTooltip = false
    /**
     * Set by the first back press; a second press while it is still set exits.
     */
    @JvmField
    var backPressedOnce = false
    /**
     * While set, showAppUpdateDialog opens no second dialog.
     */
    var appUpdateDialog: AppUpdateDialog? = null
    @JvmField
    var onboardDisplayType: String? = ""
    /**
     * Passed to prefetchBootstrapResources in onCreate; it starts empty.
     */
    val homeTags: ArrayList<String> = ArrayList()
    /**
     * Re-read from preferences on each resume and compared with the application's current page.
     */
    var pageType: String? = null
    var pageTypeValue: String? = null
    /**
     * Set in onCreate; the splash code and the tooltip read it with !!.
     */
    var instance: MainActivity? = null
    /**
     * Holds the lat-long cache key set in onCreate and serves as the source screen of the
     * location-permission events.
     */
    @JvmField
    var sourceScreen: String = ""
}
