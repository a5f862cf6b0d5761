package com.zalvilix.purpllebase;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

/**
 * The app's Application. Its callers reach the one running instance through several static names
 * (instance, appContext, T, M, context, appInstance), which all hold this object once the host has
 * attached it; the fields beside them carry the state that screens share while the process lives.
 */
public class PurplleApplication extends Application {

    public static PurplleApplication instance;
    public static PurplleApplication appContext;
    public static PurplleApplication T;
    public static PurplleApplication M;
    public static PurplleApplication context;
    public static PurplleApplication appInstance;

    /** Process-wide flags and values that request and tracking code reads and sets. */
    public static final AppState appState = new AppState();

    /** Remote-config settings that the trackers read. */
    public static final com.zalvilix.purpllebase.model.remoteConfig.AppConfig appConfig =
            new com.zalvilix.purpllebase.model.remoteConfig.AppConfig();

    /** Values that screens set and read while the process lives (see Config). */
    public static final Config config = new Config();

    /** Connect timeout of video requests, in ms. */
    public long connectTimeoutMs = 5000;

    /** How long the product gallery waits for a video to start before it shows the image, in ms. */
    public long videoLoadTimeoutMs = 5000;

    /** Page the user is on, for tracking and for screens that compare it with their own. */
    public String currentPageType;
    public String currentPageTypeValue;
    public String currentPageExtra;
    /** The page before it (MainActivity moves the current page here when home opens), which events send as referrer. */
    public String referrerPageType;
    public String referrerPageTypeValue;
    public String sourceScreen;
    public String sourceScreenType;
    /** Values the page-screen trackers copy into each page event (valueV0b as is, a blank valueW0 as "default"). */
    public String valueV0b;
    public String valueW0;
    public int selectedTabIndex;
    public int homeVisitCount;
    public int openActivityCount;
    public ArrayList<String> appliedOfferIds = new ArrayList<>();
    /** A deferred deep link fetched at first start (url, info, fetch start and end times), that MainActivity opens. */
    public String deepLinkUrl;
    public String deepLinkInfo;
    public Long deepLinkFetchStart;
    public Long deepLinkFetchEnd;
    /** Set by screens that want the page under them reloaded when it resumes. */
    public boolean isReloadOnResume;
    public boolean isEliteOrReviewPage;
    public boolean shouldRefresh;
    /** 1 once the listing's arrow-button tooltip was shown in this process (ShopListingAdapter). */
    public int arrowTooltipShown;
    /** Engines for the Flutter pages (FlutterActivity starts each page's engine from it). */
    public io.flutter.embedding.engine.FlutterEngineGroup engineGroup;
    /** Set by a screen that opens a Flutter page which should show the native loader first. */
    public boolean showFlutterLoader;

    private int tipIndex;

    /** One of the tips (R.array.tips) that empty and waiting screens show, each call the next in turn. */
    public String getTip() {
        String[] tips = getResources().getStringArray(com.zalvilix.purplle.R.array.tips);
        return tips[tipIndex++ % tips.length];
    }

    private static okhttp3.OkHttpClient okhttpClient;

    /** The one OkHttp client that direct uploads share; made on the first call. */
    public static synchronized okhttp3.OkHttpClient getOkhttpClient() {
        if (okhttpClient == null) {
            okhttpClient = new okhttp3.OkHttpClient();
        }
        return okhttpClient;
    }

    public static PurplleApplication getInstance() {
        return instance;
    }

    public static PurplleApplication getAppContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        setInstance(this);
    }

    @Override
    public void onCreate() {
        setInstance(this);
        super.onCreate();
        engineGroup = new io.flutter.embedding.engine.FlutterEngineGroup(this);
        // The chat tutorial's and the update dialog's images are Fresco views, which need it started.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
    }

    private static void setInstance(PurplleApplication app) {
        instance = app;
        appContext = app;
        T = app;
        M = app;
        context = app;
        appInstance = app;
    }

    /** The screen the user is on, by its tracking name (search tracks its page view once it is another screen). */
    public static final CurrentPage currentPage = new CurrentPage();

    public static class CurrentPage {
        public String screenName;
    }

    public static class AppState {
        public boolean bureauKeySent;
        /** Timeout of a cart request in ms; the cart call is sent once. */
        public int cartTimeout = 2500;
        public String tooltipMessage;
        /** The user state's is_image_extraction flag (aboutme), that the Flutter pages read. */
        public int isImageExtraction;
        /** Set once the bottom bar's cart tooltip has been shown in this run. */
        public boolean cartTooltipShown;
        public String source;
        public String screen;
        public boolean isDebugEnabled;
    }

    public static class Config {
        /** Delay in ms before the deep-link screen opens the link it was started with. */
        public long splashDelay;
        /** Tooltip text from the user's state (aboutme). */
        public String tooltipText;
        /** Fade of a video thumbnail into the player, in ms; 0 keeps the preview's own. */
        public long videoFadeDurationMs;
    }
}
