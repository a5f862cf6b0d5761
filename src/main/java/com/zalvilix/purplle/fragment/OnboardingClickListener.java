/*
 * Handles two click actions chosen by an integer passed at construction. Action 0 is the
 * onboarding skip. It tracks the click with the display type and image URL, then tells the hosting
 * activity to skip. Any other action treats the target as the account adapter and opens
 * WebViewActivity with the terms URL read from preferences under "tnc_url_key".
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.AccountAdapter;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.WebViewActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import app.prefs.AppPreferences2;

public final class OnboardingClickListener implements View.OnClickListener {
    /**
     * Chooses the branch: 0 means skip, and any other value means terms. The target object must
     * match the type that branch casts to.
     */
    public final int actionType;
    public final Object target;

    public OnboardingClickListener(Object target, int actionType) {
        this.actionType = actionType; this.target = target;
    }

    @Override public final void onClick(View v) {
        switch (actionType) {
            case 0: { // Skip button — OnboardingFragment
                OnboardingFragment fragment = (OnboardingFragment) target;
                String action = fragment.getString(R.string.skip_onboard_untranslatable);
                String info = String.valueOf(fragment.displayType);
                fragment.trackClick(action, info, fragment.imageUrl);
                // Skipping is handed to the activity held by the fragment, which owns the next
                // step of onboarding.
                fragment.activity.onSkipButtonPressedListener();
                break;
            }
            default: { // Terms and conditions click — AccountAdapter
                AccountAdapter adapter = (AccountAdapter) target;
                Context context = adapter.context;
                Intent intent = new Intent(context, WebViewActivity.class);
                // The extra's key is the text of the weburl string resource, so WebViewActivity
                // has to read the URL under that same text.
                String urlKey = context.getString(R.string.weburl);
                Context appContext = PurplleApplication.T;
                // The extra is null when the application context is not set or the preference has
                // never been stored. The activity still starts in both cases.
                intent.putExtra(urlKey, appContext != null
                        ? AppPreferences2.getInstance(appContext).preferences.getString("tnc_url_key", null) : null);
                context.startActivity(intent);
                break;
            }
        }
    }
}
