/*
 * Shows a live-stream screen in which a native video player fragment sits above a Flutter view,
 * and relays app events between them. onCreate reads the stream id, type id and screen name from
 * the intent, adds the player fragment, adds a FlutterView to main_layout, creates a
 * FlutterViewHelper tied to this activity's lifecycle, and sizes the player area. From onStart
 * until onDestroy the activity is registered on the default EventBus. There, onMessageEvent
 * resizes the player, forwards login, logout and cart changes to Flutter, and opens a share
 * picker. The app picked in that picker comes back through onActivityResult, where the share is
 * tracked and then launched.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.NotifyMeBottomSheetDialog;
import com.zalvilix.purplle.fragment.YoutubeLivePlayerFragment;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import analytics2.EventDataBuilder;
import app.helpers.ApiUtils;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import com.zalvilix.purplle.helper.FlutterViewHelper;
import host.FlutterHost;
import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listeners.LayoutChangeListener;

import org.greenrobot.eventbus.ThreadMode;

public class LiveStreamingActivity extends AndroidBaseActivity implements View.OnClickListener, FlutterHost {
    public FlutterView flutterView;
    public FlutterViewHelper controller;
    public LinearLayout youtubeLayout;
    public RelativeLayout mainLayout,rootLayout;
    public boolean isLive;
    /**
     * Starts as "thumbnail" and is overwritten by each LIVE_STREAM_MENU message.
     */
    public String videoMode = "thumbnail";
    /**
     * Filled from intent extras in onCreate; typeId and screenName feed getAdditionalParams, and
     * typeId also feeds the share analytics event.
     */
    public String  streamId, typeId, screenName;
    public NotifyMeBottomSheetDialog notifyMeDialog;
    public LayoutChangeListener layoutListener;

    @Override
    public FlutterEngine getFlutterEngine() {
        // Each call creates and runs a new engine from the application's engine group, using the
        // default Dart entrypoint and the route string shown; the cast fails unless the
        // application context is a PurplleApplication.
        PurplleApplication purplleApplication = (PurplleApplication) getApplicationContext();
        return purplleApplication.engineGroup.createAndRunEngine(
                getApplicationContext(),
                DartExecutor.DartEntrypoint.createDefault(),
                "youTubeLiveStream"
        );
    }

    @Override
    public void close() {

    }

    @Override
    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public FlutterView getFlutterView() {
        return flutterView;
    }

    @Override
    public HashMap getAdditionalParams() {
        // Values are null when the launching intent lacked the matching extras.
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.typeId), typeId);
        params.put(getString(R.string.screen_name), screenName);
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_streaming_activity);
        streamId = getIntent().getStringExtra(getString(R.string.stream_id));
        typeId = getIntent().getStringExtra(getString(R.string.type_id));
        screenName = getIntent().getStringExtra(getString(R.string.type));
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.video_id), streamId);
        Fragment fragment = new YoutubeLivePlayerFragment();
        final FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        fragment.setArguments(bundle);
        // commit is asynchronous, so the player fragment attaches after onCreate returns, not at
        // this line.
        transaction.add(R.id.youtube_placeholder, fragment).commit();

        mainLayout = findViewById(R.id.main_layout);
        youtubeLayout = findViewById(R.id.youtube_placeholder);

        // The surface view is created to render transparently, and the Flutter view fills
        // main_layout.
        flutterView = new FlutterView(getApplicationContext(), new FlutterSurfaceView(getApplicationContext(), true));
        flutterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.addView(flutterView);

        // Created after flutterView is assigned, so getFlutterView no longer returns null by this
        // point.
        controller = new FlutterViewHelper(this, this, getLifecycle());

        ViewGroup.LayoutParams params =  youtubeLayout.getLayoutParams();
        // The player takes the screen height divided by 2.2, truncated; for example 2200 pixels
        // gives 1000.
        int screenHeight = (int) (getResources().getDisplayMetrics().heightPixels / 2.2);
        params.height = screenHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        youtubeLayout.setLayoutParams(params);

        if (mainLayout != null  && controller != null) {
            // rootLayout is assigned only here, and it is the view that onDestroy later detaches
            // the listener from.
            rootLayout = mainLayout;
            layoutListener = new LayoutChangeListener(this);
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onBackPressed() {
        // While the helper exists, back presses go to it and super is not called, so the activity
        // does not finish here by itself.
        if (controller != null) {
            controller.notifyBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check matters because onStart can run again after onStop while the activity stays
        // registered until onDestroy, and EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the ACTION_PICK_ACTIVITY picker started for LIVE_STREAM_LINK;
        // that picker returns the chosen intent with its component set, so the package name
        // tracked here is the chosen app's.
        if (requestCode == 1 && data != null && data.getComponent() != null
                && !TextUtils.isEmpty(data.getComponent().flattenToShortString())) {
            String packageName = data.getComponent().getPackageName();
            ProductDetails2 liveStreamShareEvent = AnalyticsTracker.buildInteractionEvent("livestream_video",
                    typeId,
                    getString(R.string.livestream_video),
                    "", "CLICK", getString(R.string.Share_untranslatable),
                    packageName, "", "", "");
            EventDataBuilder.trackEvent(getApplicationContext(), "interaction", liveStreamShareEvent);
            // The picker only returned the choice, so the share is actually sent here, after
            // tracking.
            startActivity(data);
        }
    }

    @SuppressWarnings("unused")
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventBusMessage message) {
        EventBusMessage.MessageType messageType = message.getType();
        getString(R.string.flutter);
        message.getType().toString();
        switch (messageType) {
            case LIVE_STREAM_MENU:
                Bundle bundle = (Bundle) message.getData();
                isLive = bundle.getBoolean(getString(R.string.is_live));
                videoMode = bundle.getString(getString(R.string.video_mode));
                if (youtubeLayout!=null) {
                    ViewGroup.LayoutParams params = youtubeLayout.getLayoutParams();
                    // Full height only when the stream is live and the mode matches the full
                    // string ignoring case; any other combination restores the
                    // height-divided-by-2.2 size.
                    if (isLive && videoMode.equalsIgnoreCase(getString(R.string.full))) {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        int screenHeight = (int) (getResources().getDisplayMetrics().heightPixels / 2.2);
                        params.height = screenHeight;
                    }
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    youtubeLayout.setLayoutParams(params);
                }
                break;
            case LOGIN_SUCCESS:
                // Login and logout send the same payload, analytics params plus the elite status
                // as a string, under different method names.
                HashMap<String, String> loginUserInfo = ApiUtils.buildAnalyticsParams(getApplicationContext(), null, true);
                loginUserInfo.put(getString(R.string.is_elite_key), String.valueOf(AppPreferences.getEliteStatus(getApplicationContext())));
                if (controller != null) {
                    controller.sendToFlutter(getString(R.string.log_in_success), loginUserInfo);
                }
                break;
            case LOGOUT:
                HashMap<String, String> logoutUserInfo = ApiUtils.buildAnalyticsParams(getApplicationContext(), null, true);
                logoutUserInfo.put(getString(R.string.is_elite_key), String.valueOf(AppPreferences.getEliteStatus(getApplicationContext())));
                if (controller != null) {
                    controller.sendToFlutter(getString(R.string.log_out), logoutUserInfo);
                }
                break;
            case CART_UPDATED:
                // Pushes the current cart state to Flutter.
                controller.sendCartData(getApplicationContext());
                break;
            case LIVE_STREAM_LINK:
                Bundle shareLinkBundle = (Bundle) message.getData();
                // A share is built only for a link that is present and non-empty; otherwise the
                // message is ignored.
                if (shareLinkBundle.getString(getString(R.string.live_stream_link)) != null
                        && !shareLinkBundle.getString(getString(R.string.live_stream_link)).isEmpty()) {
                    String linkText = shareLinkBundle.getString(getString(R.string.live_stream_link));
                    String message_shared = getString(R.string.hey_there_join_live) + linkText;
                    List<Intent> shareIntents = new ArrayList<>();
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType(getString(R.string.text_plain));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message_shared);
                    PackageManager pm = getPackageManager();
                    // Lists every activity that accepts a plain-text send; when there are none, no
                    // picker is started.
                    List<ResolveInfo> resolveInfo = pm.queryIntentActivities(sendIntent, 0);
                    if (!resolveInfo.isEmpty()) {
                        for (final ResolveInfo shareApp : resolveInfo) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType(getString(R.string.text_plain));
                            // Each initial intent is pinned to one package and carries the message text.
                            intent.putExtra(Intent.EXTRA_TEXT, message_shared);
                            // Pins one copy of the send intent to each resolved app, with the
                            // package name lowercased.
                            intent.setPackage(shareApp.activityInfo.packageName.toLowerCase());
                            shareIntents.add(intent);
                        }
                        Intent chooserIntent = new Intent();
                        // ACTION_PICK_ACTIVITY returns the chosen activity instead of launching
                        // it, which lets onActivityResult record the target before starting it.
                        chooserIntent.setAction(Intent.ACTION_PICK_ACTIVITY);
                        chooserIntent.putExtra(Intent.EXTRA_INTENT, sendIntent);
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toArray(new Intent[0]));
                        startActivityForResult(chooserIntent, 1);
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Detaches the layout listener added in onCreate, so the view tree observer no longer
        // holds it.
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void showNotifyMeDialog(String id) {
        // The sheet gets an Items carrying only the id, and a NotifyMeCallback bound to this
        // activity and the same id.
        notifyMeDialog = new NotifyMeBottomSheetDialog();
        notifyMeDialog.listener = new NotifyMeCallback(this, id);
        Bundle bundle = new Bundle();
        Items items = new Items();
        items.setId(id);
        bundle.putParcelable(getString(R.string.items_untranslatable), items);
        notifyMeDialog.setArguments(bundle);
        notifyMeDialog.show(getSupportFragmentManager(), getString(R.string.bottom_fragment));
    }

}
