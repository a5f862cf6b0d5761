/*
 * Shows a consent bottom sheet for the skin analyser, which a user must pass through before taking
 * a selfie. onViewCreated reads the gender argument, pre-checks the consent box and plays a
 * tutorial video when a URL is stored in preferences. It also attaches the selfie, skip, close and
 * consent listeners and styles the consent text in two typefaces. The listeners are each built
 * with this fragment, so they can reach its public fields such as gender and the two selfie
 * layouts. The fragment then reports page info to a hosting base activity and logs a screen view.
 */
package com.zalvilix.purplle.zenvavex;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;

import analytics2.EventDataBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.core2.FontUtils;
import app.prefs.AppPreferences2;
import zenvavex.ui.BackClickListener;
import zenvavex.ui.ConsentCheckedListener;
import zenvavex.ui.SelfieClickListener;
import zenvavex.ui.SkipSelfieClickListener;
import zenvavex.ui.VideoPlaybackController;

public class ZenvaVexBottomSheetFragment extends BottomSheetDialogFragment {
    @Nullable
    public View rootView;
    public Context context;
    public LinearLayout clickSelfieDisableLayout, clickSelfieEnableLayout;
    @Nullable
    public String gender;
    public TextureView tutorialVideoView;
    public ProgressBar progressBar;

    /**
     * Sends one "interaction" CLICK event; the caller's strings become the event's page, section,
     * type, product id, value and facet. getString needs an attached fragment, so call this only
     * while attached.
     */
    public final void trackClickEvent(@NonNull String pageName, @NonNull String sectionName,
                                      @NonNull String type, @NonNull String productId, @NonNull String valueString,
                                      @NonNull String facet) {
        EventDataBuilder.trackEvent(PurplleApplication.T,
                "interaction",
                AnalyticsTracker.newShopHomeEvent(pageName, sectionName, type,
                        "", "CLICK",
                        productId, valueString, facet,
                        "", getString(R.string.is_fragment)));
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept so later code has a context; the field stays null until the fragment is attached.
        this.context = context;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the dialog adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.skin_analyser_bottom_sheet, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gender stays null when no arguments were supplied or the key is absent.
        if (getArguments() != null) {
            this.gender = getArguments().getString(getString(R.string.gender));
        }

        if (rootView != null) {
            AppCompatCheckBox checkBox = (AppCompatCheckBox) rootView.findViewById(R.id.check_box);
            // Consent starts granted, which is why the enabled selfie layout is the visible one
            // below.
            checkBox.setChecked(true);
            tutorialVideoView = rootView.findViewById(R.id.skin_analyzer_tutorial_video);
            progressBar = rootView.findViewById(R.id.progress_bar);
            VideoPlaybackController videoPlaybackController =
                    new VideoPlaybackController();
            // The controller observes the lifecycle whether or not a video URL exists.
            getLifecycle().addObserver(videoPlaybackController);
            String videoUrl =
                    AppPreferences2.getInstance(PurplleApplication.T)
                            .preferences.getString("skin_analyser_demo_url", "");
            // An empty preference, which is also the default when the key is missing, leaves the
            // video view with no listener, so nothing plays.
            if (!videoUrl.isEmpty()) {
                // The view, indicator and URL are set before the controller becomes the surface
                // listener, so any surface callback finds them already populated.
                videoPlaybackController.textureView = tutorialVideoView;
                videoPlaybackController.loadingIndicator = progressBar;
                videoPlaybackController.videoUrl = videoUrl;
                tutorialVideoView.setSurfaceTextureListener(videoPlaybackController);

            }
            clickSelfieEnableLayout = rootView.findViewById(R.id.click_selfie_enable);
            clickSelfieEnableLayout.setOnClickListener
                    ((new SelfieClickListener(this)));
            LinearLayout skipSelfieLayout = rootView.findViewById(R.id.skip_selfie);
            skipSelfieLayout.setOnClickListener
                    ((new SkipSelfieClickListener(this)));
            clickSelfieDisableLayout = rootView.findViewById(R.id.click_selfie_disable);
            // These two visibilities match the pre-checked box: disabled hidden, enabled shown.
            clickSelfieDisableLayout.setVisibility(View.GONE);
            clickSelfieEnableLayout.setVisibility(View.VISIBLE);

            // The returned instance is not used here.
            FirebaseRemoteConfig.getInstance();

            rootView.findViewById(R.id.cross_btn).
                    setOnClickListener(new BackClickListener(this));
            TextView consentMessageTextView = rootView.findViewById(R.id.consent_message);
            SpannableString spannableString =
                    new SpannableString(getString(R.string.by_clicking_i_confirm_message)
                            + " " + getString(R.string.consent_skin_message));
            // The confirm prefix and the consent text get different typefaces.
            spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getHeadingTypeface(PurplleApplication.T)),
                    0, getString(R.string.by_clicking_i_confirm_message).length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getBodyTypeface(PurplleApplication.T)),
                    getString(R.string.by_clicking_i_confirm_message).length() + 1, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            consentMessageTextView.setText(spannableString);
            // A scrolling movement method lets long consent text scroll inside its own view.
            consentMessageTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The listener is attached after setChecked(true), so that initial check does not
            // trigger it.
            checkBox.setOnCheckedChangeListener(new ConsentCheckedListener(this));

        }

        // Page info is set only when the host is a base activity, while the screen view below is
        // logged for any host.
        if (getActivity() instanceof AndroidBaseActivity) {
            AndroidBaseActivity activity = (AndroidBaseActivity) getActivity();
            activity.setPageInfo(getString(R.string.skin_analyzer_consent),
                    getString(R.string.consent), getString(R.string.skin_expert_untranslatable));
        }
        AnalyticsTracker.trackSimplePageScreenView(PurplleApplication.T, getString(R.string.skin_analyzer_consent),
                getString(R.string.consent), "", getString(R.string.is_fragment), "", "", getString(R.string.consent));
    }

}
