/*
 * Watches the lifecycle it is registered on and, on ON_DESTROY only, shows an Elite Pro snackbar
 * fragment. The title and animation URL come from the ElitePro object. It is shown through the
 * WebViewActivity's support fragment manager, and every other lifecycle event is ignored.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalvilix.purplle.fragment.EliteProSnackBarFragment;
import com.zalvilix.purpllebase.model.common.ElitePro;

public final class WebViewEliteProObserver implements LifecycleEventObserver {

    /**
     * Activity whose support fragment manager shows the snackbar.
     */
    public final WebViewActivity activity;
    /**
     * Source of the free-gift title and celebration animation URL.
     */
    public final ElitePro elitePro;

    public WebViewEliteProObserver(WebViewActivity activity, ElitePro elitePro) {
        this.activity = activity;
        this.elitePro = elitePro;
    }

    /**
     * ✅ Observe lifecycle - show snackbar when Activity is destroyed
     *
     * @param source the LifecycleOwner (Activity)
     * @param event  the lifecycle event
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // ✅ Show Elite Pro snackbar
            String title = elitePro.getFreegiftAddedText();
            String lottieUrl = elitePro.getFreegiftCelebrationSnackbar();

            // Create fragment
            EliteProSnackBarFragment snackbarFragment = new EliteProSnackBarFragment();
            Bundle args = new Bundle();
            // The fragment receives both values under the keys "title" and "lottie_url".
            args.putString("title", title);
            args.putString("lottie_url", lottieUrl);
            snackbarFragment.setArguments(args);
            // Shown with an empty tag, so the fragment manager records no meaningful tag for it.
            snackbarFragment.show(activity.getSupportFragmentManager(), "");
        }
    }
}
