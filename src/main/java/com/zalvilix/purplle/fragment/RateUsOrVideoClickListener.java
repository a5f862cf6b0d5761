/*
 * Handles two click actions chosen by an integer passed at construction. Action 0 tracks a click
 * on the onboarding animation with its display type and Lottie URL. Any other action treats the
 * target as the account adapter, tracks a rate-us click and opens the update deeplink.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import app.helpers.DeepLinkNavigator;
import app.ui.AccountAdapter;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

public final class RateUsOrVideoClickListener implements View.OnClickListener {
    /**
     * Chooses the branch: 0 means video, and any other value means rate us. The target must be of
     * the type that branch casts to.
     */
    public final int actionType;
    public final Object target;

    public RateUsOrVideoClickListener(Object target, int actionType) {
        this.actionType = actionType; this.target = target;
    }

    @Override public final void onClick(View v) {
        switch (actionType) {
            case 0: { // Video click — OnBoardVideoFragment
                OnBoardVideoFragment fragment = (OnBoardVideoFragment) target;
                String actionStr = fragment.getString(R.string.click_str);
                String bannerType = String.valueOf(fragment.displayType);
                // Only tracking happens for action 0. There is no navigation.
                fragment.trackClick(actionStr, bannerType, fragment.lottieUrl);
                break;
            }
            default: { // Rate us click — AccountAdapter
                AccountAdapter adapter = (AccountAdapter) target;
                // The label is read through the application context, which must be set by this
                // point.
                AccountAdapter.trackListItemClick(PurplleApplication.T.getString(R.string.rate_us_untranslatable));
                DeepLinkNavigator.navigate(adapter.context, "shop.example://update");
                break;
            }
        }
    }
}
