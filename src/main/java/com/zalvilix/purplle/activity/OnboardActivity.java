/*
 * Hosts one onboarding fragment in R.id.container, choosing the video or the image onboarding from
 * the display type in the launching intent. Each new fragment receives a reference back to this
 * activity through its activity field, and the type through its arguments. After recreation, the
 * restored fragment only has that reference set again, because a plain field does not survive the
 * framework re-creating the fragment. Pressing skip finishes the activity.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.OnBoardVideoFragment;
import com.zalvilix.purplle.fragment.OnboardingFragment;
import com.zalvilix.purplle.model.config.onBoard.OnSkipButtonListener;

public class OnboardActivity extends AndroidBaseActivity implements OnSkipButtonListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complexion_finder);
        // When the extra is missing the default of 1 applies, which selects the image onboarding.
        int displayType = getIntent().getIntExtra(getString(R.string.onboard_display_type), 1);
        // On recreation the fragment manager has already restored the fragment, so adding another
        // would stack a second one in the container. Only the lost activity field is set again.
        if (savedInstanceState != null) {
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.container);
            if (restored instanceof OnBoardVideoFragment) {
                ((OnBoardVideoFragment) restored).activity = this;
                return;
            }
            if (restored instanceof OnboardingFragment) {
                ((OnboardingFragment) restored).activity = this;
                return;
            }
        }
        // Types 2 and 4 show the video onboarding, 1 and 3 the image onboarding
        switch (displayType) {
            // Values outside 1 to 4 match no case, so no fragment is added and the container stays
            // empty.
            case 2:
            case 4:

                OnBoardVideoFragment onBoardVideoFragment = new OnBoardVideoFragment();
                onBoardVideoFragment.activity = this;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                // The type travels in the fragment's arguments Bundle, so it is still available
                // when the fragment is restored.
                bundle.putInt(getString(R.string.onboard_display_type), displayType);
                onBoardVideoFragment.setArguments(bundle);
                ft.add(R.id.container, onBoardVideoFragment).commit();
                break;
            case 3:
            case 1:
                OnboardingFragment onBoardingFragment = new OnboardingFragment();
                onBoardingFragment.activity = this;
                FragmentManager fragmentImageManager = getSupportFragmentManager();
                FragmentTransaction fragmentImageTransaction = fragmentImageManager.beginTransaction();
                Bundle imageBundle = new Bundle();
                imageBundle.putInt(getString(R.string.onboard_display_type), displayType);
                onBoardingFragment.setArguments(imageBundle);
                fragmentImageTransaction.add(R.id.container, onBoardingFragment).commit();
                break;
        }
    }

    /** Skipping the onboarding closes it, back to the screen that opened it. */
    @Override
    public void onSkipButtonPressedListener() {
        finish();
    }
}
