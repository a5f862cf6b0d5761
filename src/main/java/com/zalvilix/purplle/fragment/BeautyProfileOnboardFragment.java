/*
 * Runs the beauty-quiz onboarding screen in one of two modes, chosen in onCreateView. If a
 * BeautyProfileQuestion arrives in the arguments, it asks for gender through female and male
 * option rows; otherwise it reads the beauty profile completion percent and shows a next button.
 * Every click goes through onClick. Next and okay end onboarding once the percent is exactly 100,
 * and otherwise move on to the intro screen or the quiz page. Yes and no both start
 * authentication, and the gender rows pass the chosen option to the host. The login result comes
 * back through onActivityResult, which re-reads the percent before deciding the same way. The
 * context stored in onAttach is used by onCreate and by every later step.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.BeautyOnboardActivity;
import com.zalvilix.purplle.activity.BeautyProfileActivity;
import com.zalvilix.purplle.model.beautyProfile.BeautyProfileQuestion;
import com.zalvilix.purplle.model.beautyProfile.QuizOptions;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import com.zalvilix.analytics.AnalyticsTracker;

import java.util.List;

public class BeautyProfileOnboardFragment extends Fragment implements View.OnClickListener {

    public TextView info1Text, info2Text, okayButton, nextButton;
    public ViewGroup transitionContainer;
    public Button yesButton;
    public TextView noButton;
    public ImageView centerImage;
    public RelativeLayout femaleOptLayout, maleOptLayout;
    /**
     * Loaded once per view creation and reused as the centre image background by both the gender
     * mode and showIntroScreen.
     */
    public Drawable darkGrayCircle;
    public Bundle arguments;
    public BeautyProfileQuestion question;
    public Context context;
    /**
     * Completion percent from AppPreferences, where only the exact value 100 counts as complete.
     * It is loaded only in the no-question mode and after a successful login, so it keeps its
     * default 0 until then.
     */
    public int profileStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beauty_profile_onboard, container, false);
        // Relies on context already being set, which holds because the framework calls onAttach
        // before onCreate and onCreateView.
        darkGrayCircle = ContextCompat.getDrawable(context, R.drawable.dark_gray_circle);
        centerImage = (ImageView) view.findViewById(R.id.onboard_center_image);
        info1Text = (TextView) view.findViewById(R.id.onboard_info_1);
        info2Text = (TextView) view.findViewById(R.id.onboard_info_2);
        yesButton = (Button) view.findViewById(R.id.onboard_yes_btn);
        noButton = (TextView) view.findViewById(R.id.onboard_no_btn);
        okayButton = (TextView) view.findViewById(R.id.onboard_okay_btn);
        femaleOptLayout = (RelativeLayout) view.findViewById(R.id.female_opt_layout);
        maleOptLayout = (RelativeLayout) view.findViewById(R.id.male_opt_layout);
        nextButton = (TextView) view.findViewById(R.id.onboard_next_btn);
        transitionContainer = (ViewGroup) view.findViewById(R.id.transition_container);
        nextButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        okayButton.setOnClickListener(this);
        femaleOptLayout.setOnClickListener(this);
        maleOptLayout.setOnClickListener(this);
        // Gender mode shows only the greeting, the centre icon and the two option rows, and hides
        // all four buttons and the second info line.
        if(question != null) {
            // The first name is read from the user store with an empty default, so the greeting
            // still renders when no name is stored.
            String firstName = AppPreferences2.getInstance(context).userStore.getString("user_first_name_key", "");
            info1Text.setText("Hi " + firstName + ", are you female or male?");
            info2Text.setVisibility(View.GONE);
            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            okayButton.setVisibility(View.GONE);
            centerImage.setBackground(darkGrayCircle);
            // Converts 15dp and 10dp to pixels for the screen density, truncated to int. For
            // example, at density 1.5 this gives 22 and 15 px. setPadding takes left, top, right,
            // bottom, so the 15dp value goes to left and top and the 10dp value to right and
            // bottom.
            int pixelVerticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15
                    , getResources().getDisplayMetrics());
            int pixelHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10
                    , getResources().getDisplayMetrics());
            centerImage.setPadding(pixelVerticalPadding, pixelVerticalPadding, pixelHorizontalPadding
                    , pixelHorizontalPadding);
            centerImage.setImageResource(R.drawable.male_female_icon);
            femaleOptLayout.setVisibility(View.VISIBLE);
            maleOptLayout.setVisibility(View.VISIBLE);
        }else{
            // No-question mode shows only the next button; the percent loaded here decides what
            // next and okay do later.
            profileStatus = AppPreferences.getBeautyProfilePercent(context);
            nextButton.setVisibility(View.VISIBLE);
            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.GONE);
            info2Text.setText("");
        }
        // Page info is set only for AndroidBaseActivity hosts, while the page-view analytics event
        // below is sent for every host.
        if(getActivity() instanceof AndroidBaseActivity){
            ((AndroidBaseActivity)getActivity()).setPageInfo("onboard_beauty_quiz_info",
                    "default", null);
        }
        AnalyticsTracker.dispatchEvent(getContext(), AnalyticsTracker.newPageEventWithScreen("onboard_beauty_quiz_info", "default",
                "", "page", "", 1), "PAGE_SCREEN_VIEW");
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //Get the information from the bundle
        arguments = this.getArguments();
        if(arguments != null) {
            // Reading the arguments before super.onCreate works because context was set in
            // onAttach, which has already run; without arguments, question stays null and the
            // screen uses the no-question mode.
            question = arguments.getParcelable(context.getString(R.string.beauty_question_key));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.onboard_next_btn:
                // A complete profile skips the intro entirely; this path requires the host
                // activity to be a BeautyOnboardActivity for the cast to succeed.
                if(profileStatus == 100) {
                    ((BeautyOnboardActivity) context).finishOnboarding();
                }else {
                    showIntroScreen();
                }
                break;
            case R.id.onboard_no_btn:
                startAuthentication();
                break;
            case R.id.onboard_okay_btn:
                if (profileStatus == 100) {
                    ((BeautyOnboardActivity) context).finishOnboarding();
                } else {
                    // The quiz URL is read from Firebase Remote Config under the on_board_quiz_url
                    // key and passed as the url extra. The current activity is then finished so
                    // back does not return to onboarding, and the fade pair overrides the exit
                    // animation.
                    intent = new Intent(context, BeautyProfileActivity.class);
                    String onboardQuizUrl = FirebaseRemoteConfig.getInstance().getString(getString(R.string.on_board_quiz_url));
                    intent.putExtra(getString(R.string.url), onboardQuizUrl);
                    startActivity(intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }
                break;
            case R.id.onboard_yes_btn:
                startAuthentication();
                break;
            // Both gender rows route to selectGender with a lowercase key, which is matched
            // against option titles ignoring case.
            case R.id.female_opt_layout:
                selectGender("female", view);
                break;
            case R.id.male_opt_layout:
                selectGender("male", view);
                break;
            default:
                break;

        }
    }

    public final void startAuthentication() {
        // Request code 300 is the only code onActivityResult reacts to. The from_onboard flag and
        // page type tell the login screen where it was opened from.
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra(getString(R.string.from_onboard), true);
        intent.putExtra(getString(R.string.page_type), "page_beauty_quiz");
        startActivityForResult(intent, 300);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    public final void selectGender(String key, View view){
        // Marks every option whose title matches the key as selected, without clearing earlier
        // selections. If several match, the last one is passed on; if none match, null is passed.
        QuizOptions selectedQuizOption = null;
        List<QuizOptions> options = question.getQuizOptions();
        for(QuizOptions option:options){
            if(option.getTitle().equalsIgnoreCase(key)){
                option.setIsSelected(true);
                selectedQuizOption = option;
            }
        }
        // 11 is the same value BeautyQuestionsFragment assigns as questionTypeCode for radio
        // questions.
        view.setTag(11);
        // The choice is forwarded, at position 0, only when the host is a BeautyProfileActivity;
        // for any other host the options are marked but nothing else happens.
        if(context instanceof BeautyProfileActivity){
            ((BeautyProfileActivity)context).onItemClick(view,0,selectedQuizOption);
        }
    }

    public final void showIntroScreen() {
        // Starts a delayed auto transition on the container before its views change
        androidx.transition.TransitionManager.beginDelayedTransition(transitionContainer, new androidx.transition.AutoTransition());
        centerImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim));
        info1Text.setText(R.string.onboard_intro_text);
        info2Text.setText(R.string.onboard_intro_text_2);
        nextButton.setVisibility(View.GONE);
        yesButton.setVisibility(View.GONE);
        noButton.setVisibility(View.GONE);
        okayButton.setVisibility(View.VISIBLE);
        centerImage.setBackground(darkGrayCircle);
        // These are raw pixels, unlike the density-converted padding used in gender mode, so the
        // visual size changes with screen density.
        centerImage.setPadding(30,30,30,30);
        centerImage.setImageResource(R.drawable.bulb_icon);
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach so that onCreate, which runs next, can resolve string
        // resources through it.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the authentication started with code 300 is handled. On RESULT_OK, data must carry
        // the login extra, since it is dereferenced without a check.
        if (requestCode == 300){
            if (resultCode == Activity.RESULT_OK) {
                String resultString = data.getStringExtra(getString(R.string.login));
                if (resultString.equalsIgnoreCase(getString(R.string.ok))) {
                    // The percent is read again after login rather than reusing the earlier value,
                    // then decides between finishing onboarding and the intro screen, just as the
                    // next button does.
                    profileStatus = AppPreferences.getBeautyProfilePercent(context);
                    if(profileStatus == 100){
                        ((BeautyOnboardActivity)context).finishOnboarding();
                    }else{
                        showIntroScreen();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
