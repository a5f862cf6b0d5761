/*
 * Base screen that wraps its base context through LanguagePrefs and stays registered with the
 * default EventBus from onStart until onDestroy. It drives in-app updates through one statically
 * shared AppUpdateManager. requestAppUpdate fetches update info, and onActivityResult repeats that
 * request when request code 660 returns anything but RESULT_OK. onResume offers an install
 * snackbar once UpdateStateListener has set the static updateReady flag.
 */
package com.zalvilix.purpllebase.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.zalvilix.purplle.activity.ActivityResultHandler;

import listeners.AddressListLoadObserver;
import listeners.AddressRadioClickListener;

import language.LanguagePrefs;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so every screen reuses the same manager, which is created lazily on the first
     * requestAppUpdate.
     */
    public static AppUpdateManager appUpdateManager;
    public final UpdateStateListener updateListener = new UpdateStateListener();
    /**
     * Process-wide flag: UpdateStateListener sets it and each screen reads it in onResume.
     */
    public static boolean updateReady;
    public final void requestAppUpdate() {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
        }
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Success is handled on the main thread by ActivityResultHandler with argument 1, and
        // failures go to AddressListLoadObserver.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ActivityResultHandler(this, 1));
        appUpdateInfoTask.addOnFailureListener(new AddressListLoadObserver(this));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguagePrefs.wrapContext(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 660) {
            // Any result other than RESULT_OK, including a cancel, fetches the update info again.
            if (resultCode != RESULT_OK) {
                requestAppUpdate();
            }
        }
    }


    @Override
    public void onDestroy() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        if (appUpdateManager != null) {
            // Removes this screen's install-state listener from the shared manager, which outlives
            // the activity.
            appUpdateManager.unregisterListener(updateListener);
        }
        super.onDestroy();
    }

    /**
     * EventBus messages to the screen; none is handled here. It is the subscriber method that
     * onStart's registration needs (EventBus refuses a subscriber without one).
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMessageEvent(com.zalvilix.purpllebase.model.EventBusMessage message) {
    }

    @Override
    public void onStart() {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            // The guard matters because EventBus throws when a subscriber registers twice, and
            // onStart runs again after each onStop without an unregister in between.
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(updateReady) {
            // The indefinite length keeps the offer on screen until it is acted on or dismissed.
            // It is anchored to the window's content view.
            Snackbar snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    getResources().getString(com.zalvilix.purpllebase.R.string.new_app_ready),
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getResources().getString(com.zalvilix.purpllebase.R.string.install),new AddressRadioClickListener());
            snackbar.show();
        }
    }
}
