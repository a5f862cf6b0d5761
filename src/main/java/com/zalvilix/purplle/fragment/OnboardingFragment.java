/*
 * Shows an image carousel onboarding step in a bottom sheet for display types 1 and 3.
 * onCreateView binds the views, reads the display type from the arguments and logs a page view.
 * onViewCreated parses the Remote Config JSON, loads the list that matches the type, and hands
 * both lists to a pager adapter. It binds the page indicator only when the type 1 list has several
 * pages. When the config string is empty, the step is skipped at once through the activity's skip
 * handler.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.OnboardActivity;
import com.zalvilix.purplle.activity.PathBuilderUtils;
import com.zalvilix.purplle.model.config.onBoard.OnBoardOne;
import com.zalvilix.purplle.model.config.onBoard.OnBoardThree;
import com.zalvilix.purplle.model.config.onBoard.OnboardData;
import com.zalvilix.purpllebase.PurplleApplication;
import com.viewpagerindicator.CirclePageIndicator;

import app.ui.OnboardingPagerAdapter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;

import java.util.List;

public class OnboardingFragment extends BottomSheetDialogFragment {

    public TextView skipButton;

    public int displayType;

    /**
     * First image URL of the chosen list; stays null when neither list has entries.
     */
    public String imageUrl;

    /**
     * Filled only for type 1 and kept in a field, so it survives until overwritten.
     */
    public List<OnBoardOne> onBoardOneList;

    public List<OnBoardThree> onBoardThreeList;

    public ViewPager viewPager;

    public Context context;

    public OnboardActivity activity;

    public CirclePageIndicator pagerIndicator;

    /**
     * Sends an interaction event for a click on the onboarding screen.
     */
    public void trackClick(@Nullable String position, @Nullable String cta_clicked, String trigger) {
        String currentScreen = "onboarding_screen";
        ProductDetails2 eventObject = AnalyticsTracker.newShopHomeEvent(
                currentScreen,
                cta_clicked,
                getString(R.string.onBoard_page_title),
                "",
                getString(R.string.click_str),
                getString(R.string.slotPosition),
                position,
                trigger,
                "",
                getString(R.string.page)
        );
        EventDataBuilder.trackEvent(PurplleApplication.appContext, "interaction", eventObject);
    }


    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding, container, false);
        skipButton = (TextView) rootView.findViewById(R.id.tv_skip_button);
        viewPager = (ViewPager) rootView.findViewById(R.id.image_pager);
        pagerIndicator = rootView.findViewById(R.id.pager_indicator);
        // The arguments bundle must be present; a missing value reads as 0, which matches neither
        // image type.
        displayType = getArguments().getInt(getString(R.string.onboard_display_type));
        String onBoardScreen = displayType + "";
        AnalyticsTracker.trackPageView(PurplleApplication.appContext, "onboarding_screen",
                onBoardScreen, getString(R.string.onBoard_page_title), getString(R.string.page), "");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        skipButton.setOnClickListener(new OnboardingClickListener(this, 0));
        String displayTypes = FirebaseRemoteConfig.getInstance().getString(context.getString(R.string.onboard_display_type));
        // Without any config there is nothing to show, so control goes straight back to the
        // activity.
        if (!displayTypes.isEmpty()) {
            OnboardData onboardData = PathBuilderUtils.parseJson(OnboardData.class, displayTypes);
            // Only types 1 and 3 load a list; for any other type both lists keep their current
            // values, null on first creation.
            if (displayType == 1) {
                onBoardOneList = onboardData.getOnBoardOne();
            } else if (displayType == 3) {
                onBoardThreeList = onboardData.getOnBoardThree();
            }
            // The type 1 list wins when it is non-empty. Otherwise the type 3 list is used when it is
            // present and non-empty.
            if (onBoardOneList != null && !onBoardOneList.isEmpty()) {
                imageUrl = onBoardOneList.get(0).getImageUrl();
            } else if (onBoardThreeList != null && !onBoardThreeList.isEmpty()) {
                imageUrl = onBoardThreeList.get(0).getImageUrl();
            }
            // The adapter receives both lists and the display type; the list of the other type is
            // whatever its field holds, null on first creation.
            OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(getActivity(),
                    onBoardOneList, displayType, onBoardThreeList, this);
            viewPager.setAdapter(pagerAdapter);
            // The indicator is bound only for type 1 with two or more pages; for example, type 3
            // with four pages leaves it unbound, as does a single type 1 page.
            if (onBoardOneList != null && onBoardOneList.size() > 1) {
                pagerIndicator.setFillColor(ContextCompat.getColor(context, R.color.pager_indicator_fill));
                pagerIndicator.setStrokeColor(ContextCompat.getColor(context, R.color.pager_indicator_fill));
                pagerIndicator.setRadius(context.getResources().getDimension(R.dimen._4dp));
                pagerIndicator.setViewPager(viewPager);
            }
        } else {
            activity.onSkipButtonPressedListener();
        }
    }
}
