/*
 * Shows the beauty profile onboarding screen. The layout is inflated and eight required child
 * views are looked up; if any is missing, a NullPointerException naming that view's resource is
 * thrown. Once all are found, the screen records page info and a screen view for the stored user
 * id and gives the form container a rounded white background. When the intent carries onboarding
 * data, the heading, description and two button texts are taken from it, each falling back to a
 * string resource when null or blank, and Glide loads the mobile image. The close, go-home and
 * take-quiz clicks are passed to listener objects.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.beautyProfile.BeautyProfileOnBoarding;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.helpers.StringUtils2;
import app.prefs.AppPreferences;

public class BeautyProfileOnboardingActivity extends AndroidBaseActivity {
    /**
     * The index handed to ActionClickListener for the go-home button.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the user id read from AppPreferences; it is sent as the page type value in tracking.
     */
    public String userType;
    public BeautyProfileOnBoarding onboardingData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and becomes the content view only after every
        // required child has been found.
        View rootView2 = getLayoutInflater().inflate(R.layout.activity_beauty_profile_onboarding, null, false);
        // id always holds the view currently being checked, so when a lookup fails the code falls
        // through to the end and reports that view. For example, a missing info_tv leaves id equal
        // to R.id.info_tv.
        int id = R.id.beauty_profile_iv;
        ImageView beautyProfileImageView = ViewBindings.findChildViewById(rootView2, id);
        if (beautyProfileImageView != null) {
            id = R.id.close_button_iv;
            ImageView backButtonImageView = ViewBindings.findChildViewById(rootView2, id);
            if (backButtonImageView != null) {
                id = R.id.form_container_cl;
                ConstraintLayout formContainerConstraintLayout = ViewBindings.findChildViewById(rootView2, id);
                if (formContainerConstraintLayout != null) {
                    id = R.id.go_home_tv;
                    PurplleTextView goHomeTextView = ViewBindings.findChildViewById(rootView2, id);
                    if (goHomeTextView != null) {
                        id = R.id.heading_tv;
                        PurplleTextView headingTextView = ViewBindings.findChildViewById(rootView2, id);
                        if (headingTextView != null) {
                            id = R.id.info_tv;
                            PurplleTextView infoTextView = ViewBindings.findChildViewById(rootView2, id);
                            if (infoTextView != null) {
                                id = R.id.take_beauty_quiz_mcv;
                                MaterialCardView takeBeautyQuizMaterialCardView = ViewBindings.findChildViewById(rootView2, id);
                                if (takeBeautyQuizMaterialCardView != null) {
                                    id = R.id.take_beauty_quiz_tv;
                                    PurplleTextView takeBeautyQuizTextView = ViewBindings.findChildViewById(rootView2, id);
                                    if (takeBeautyQuizTextView != null) {
                                        // The cast assumes the layout's root view is a
                                        // ConstraintLayout.
                                        setContentView((ConstraintLayout) rootView2);
                                        this.userType = AppPreferences.getUserId(PurplleApplication.instance);
                                        setPageInfo("registration_beautyprofile", userType, "");

                                        AnalyticsTracker.trackScreenView(getApplicationContext(), "registration_beautyprofile", userType, getString(R.string.page), "b", "registration_beautyprofile", "registration_beautyprofile", "0", 0, "");

                                        // getDimension converts the _14dp dimension to pixels,
                                        // which are used as the corner radius of the white
                                        // background.
                                        float cornerRadius1 = PurplleApplication.instance.getResources().getDimension(R.dimen._14dp);
                                        formContainerConstraintLayout.setBackground(KeyboardUtils.createRoundedBackground(cornerRadius1, ContextCompat.getColor(this, R.color.white)));
                                        backButtonImageView.setOnClickListener(new BeautyProfileBackClickListener(this));
                                        // Without this extra, the texts keep the layout's own
                                        // values and no image is loaded.
                                        if (getIntent() != null && getIntent().getParcelableExtra(getString(R.string.beauty_prof_onboarding_data)) != null) {
                                            this.onboardingData = getIntent().getParcelableExtra(getString(R.string.beauty_prof_onboarding_data));
                                            // Trimming makes whitespace-only values count as
                                            // missing; for example a heading of "  " falls back to
                                            // let_us_know_bp.
                                            if (onboardingData.getPageHeading() != null && !onboardingData.getPageHeading().trim().isEmpty())
                                                headingTextView.setText(onboardingData.getPageHeading());
                                            else
                                                headingTextView.setText(getString(R.string.let_us_know_bp));

                                            if (onboardingData.getPageDescription() != null && !onboardingData.getPageDescription().trim().isEmpty())
                                                infoTextView.setText(onboardingData.getPageDescription());
                                            else
                                                infoTextView.setText(getString(R.string.description_beauty_onboarding));

                                            if (onboardingData.getButton1text() != null && !onboardingData.getButton1text().trim().isEmpty())
                                                goHomeTextView.setText(onboardingData.getButton1text());
                                            else
                                                goHomeTextView.setText(getString(R.string.go_to_home_page));


                                            if (onboardingData.getButton2Text() != null && !onboardingData.getButton2Text().trim().isEmpty())
                                                takeBeautyQuizTextView.setText(onboardingData.getButton2Text());
                                            else
                                                takeBeautyQuizTextView.setText(getString(R.string.take_beauty_quiz));
                                            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                                                    .load(StringUtils2.buildImageUrl(this, onboardingData.getMobileImage()))
                                                    .placeholder(R.color.placeholder_color))
                                                    .error(R.drawable.blush_purplle_image_placeholder))
                                                    .into(beautyProfileImageView);
                                        }
                                        goHomeTextView.setOnClickListener(new ActionClickListener(this, DEFAULT_INDEX));
                                        takeBeautyQuizMaterialCardView.setOnClickListener(new BeautyProfileClickListener(this));
                                        // Returning here skips the exception below, which is
                                        // reached only when some lookup returned null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the exception
        // message.
        String name = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
