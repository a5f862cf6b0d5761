/*
 * Handles a tap on an onboarding page. It records the click through the fragment, then opens the
 * page's deep link and closes the host activity.
 */
package app.ui;

import android.view.View;

import app.helpers.DeepLinkNavigator;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.OnboardingFragment;

public final class OnboardingClickListener implements View.OnClickListener {
    public final OnboardingPagerAdapter owner;
    public final String deeplink;
    public final String featureValue;

    public OnboardingClickListener(OnboardingPagerAdapter onboardingPagerAdapter, String str, String str2) {
        this.owner = onboardingPagerAdapter;
        this.deeplink = str;
        this.featureValue = str2;
    }

    @Override
    public final void onClick(View view) {
        OnboardingFragment fragment = this.owner.fragment;
        String clickStr = fragment.getString(R.string.click_str);
        // The click is tracked even when no deep link follows; displayType is turned into a string
        // by concatenation.
        fragment.trackClick(clickStr, "" + fragment.displayType, this.featureValue);
        String deeplink = this.deeplink;
        // A null or whitespace-only link leaves the screen as it is.
        if (deeplink != null && !deeplink.trim().isEmpty()) {
            DeepLinkNavigator.navigate(fragment.context, deeplink);
            // The activity is finished only while the fragment is still attached to one.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
    }
}
