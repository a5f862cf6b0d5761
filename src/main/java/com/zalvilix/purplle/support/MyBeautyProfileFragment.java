/*
 * Runs a beauty-profile quiz inside a fragment: it fetches questions from the "questions"
 * endpoint, shows one question per ViewPager page with matching tabs, and sends each changed
 * answer to the "answer" endpoint. Control flows from onCreateView through initViews and
 * loadQuestions to onResponse, which builds the pager with either the lone gender question or the
 * gender-specific list. Option clicks fill selectedAnswers, and both the submit button and page
 * swipes go through submitAnswer and then saveAnswer. A speedometer gauge and a text line show the
 * percent answered, recomputed after every saved change.
 */
package com.zalvilix.purplle.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.adapter.BeautyProfilePagerAdapter;
import com.zalvilix.purplle.bean.model.beautyProfile.BeautyProfile;
import com.zalvilix.purplle.bean.model.beautyProfile.BeautyProfileQuestion;
import com.zalvilix.purplle.bean.model.beautyProfile.Female;
import com.zalvilix.purplle.bean.model.beautyProfile.Male;
import com.zalvilix.purplle.bean.model.beautyProfile.QuizOptions;
import com.zalvilix.purplle.helper.SpeedometerGauge;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.model.EventMessage;
import com.zalvilix.purpllebase.network.NetworkUtils;
import com.zalvilix.purpllebase.preference.AppPreferences;
import com.zalvilix.purpllebase.preference.PrefKeys;
import com.zalvilix.purpllebase.preference.UserSession;
import com.zalvilix.purpllesalon.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as its own pager listener, click listener, API callback, retry listener and option-click
 * listener, so all of these callbacks share the fields below.
 */
public class MyBeautyProfileFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, ApiCallback<String>, RetryListener, ItemClickListener {

    private LinearLayout progressLayout, networkErrorContainer;
    private TextView progressText, submitButton;
    private ViewPager viewPager;
    /**
     * Holds either the single gender question or the gender-specific list; setupPager hands this
     * same list object to the adapter.
     */
    private List<BeautyProfileQuestion> questions;
    private BeautyProfilePagerAdapter adapter; // Pager Adapter
    private TabLayout tabLayout;
    /**
     * Parsed response of the questions request; stays null until onResponse succeeds.
     */
    private BeautyProfile beautyProfile;
    /**
     * Page whose answer is pending; onPageSelected updates it only after saving, so during that
     * save it still names the page being left.
     */
    private int currentPosition = 0;
    /**
     * Option ids chosen on the current page, seeded from the page's stored answers and emptied by
     * saveAnswer.
     */
    private List<String> selectedAnswers;
    /**
     * True when the last option click left at least one option selected; reset after each save.
     */
    private boolean hasSelection;
    private Context context;
    private QuizOptions selectedOption;
    /**
     * Set only on option clicks, and sent by saveAnswer as the question id.
     */
    private String questionId;
    private SpeedometerGauge speedometer;
    /**
     * The gauge percent is answeredCount / totalQuestions, rounded.
     */
    private int totalQuestions, answeredCount;
    /**
     * Set by the submit button so the page change it triggers does not save the same answer a
     * second time.
     */
    private boolean submitted;
    private String answerValue, skipValue;
    private String gender; // selected gender
    /**
     * Last percent shown on the gauge, which sendBeautyPercentage stores.
     */
    private int progressPercent;
    /**
     * answerChanged turns true once any answer is posted; returnToMain picks where finishing goes.
     */
    private boolean answerChanged, returnToMain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_beauty_profile, container, false);
        initViews(view);
        // The gauge starts at zero before any question loads; this uses the context stored by
        // onAttach, which runs earlier.
        updateProgress(0);
        // Needs non-null arguments; without the flag, finishing goes back to MainActivity.
        returnToMain = getArguments().getBoolean(getString(R.string.return_to_main), true);
        loadQuestions();
        return view;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Scales the gauge to 0–100, paints 0..progress in the accent colour and the rest in white
     * smoke, then animates the needle. For example, 3 of 12 answered gives 25, which shows the
     * text with "25%".
     */
    private void updateProgress(int progress) {
        speedometer.setMaxSpeed(100.0);
        speedometer.addColoredRange(0.0, (double) progress, ContextCompat.getColor(context, R.color.colorAccent));
        speedometer.addColoredRange(progress, 100.0, ContextCompat.getColor(context, R.color.white_smoke));
        speedometer.setSpeed(progress, 1000L, 100L);
        String progressMessage = getString(R.string.beauty_profile) + " " + progress + "% " + getString(R.string.completed);
        progressPercent = progress;
        progressText.setText(progressMessage);
    }

    /**
     * Shows the loader and requests the long format under the "questions" tag; offline, it shows
     * the error view, whose retry calls onRetry and so this method again.
     */
    private void loadQuestions() {
        progressLayout.setVisibility(View.VISIBLE);
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("format", "long");
            ApiClient.getData(context, hashMap, "questions", this);
        } else {
            NetworkErrorHelper.showNetworkError(context,
                    networkErrorContainer, getString(R.string.network_failure_msg), "questions", this);
        }
    }

    /**
     * Binds the views of a shared profile layout, hides its header parts, and keeps submit
     * invisible and disabled until onResponse.
     */
    private void initViews(View itemView) {
        questions = new ArrayList<>();
        selectedAnswers = new ArrayList<>();

        progressLayout = itemView.findViewById(R.id.progress_bar_layout);
        networkErrorContainer = itemView.findViewById(R.id.network_error_container);
        submitButton = itemView.findViewById(R.id.submit_answer_btn);

        tabLayout = itemView.findViewById(R.id.profile_tab_layout);
        viewPager = itemView.findViewById(R.id.profile_pager);
        progressText = itemView.findViewById(R.id.profile_complete_text);
        LinearLayout editProfileLayout = itemView.findViewById(R.id.edit_profile_layout);
        TextView userName = itemView.findViewById(R.id.user_profile_name);
        speedometer = itemView.findViewById(R.id.speedometer);
        answerValue = getString(R.string.answer_value);
        skipValue = getString(R.string.skip_value);

        submitButton.setOnClickListener(this);

        TextView menuIcon = itemView.findViewById(R.id.my_account_btn);
        RelativeLayout imageLayout = itemView.findViewById(R.id.user_photo_layout);
        LinearLayout followLayout = itemView.findViewById(R.id.follow_layout);
        LinearLayout headerRoot = itemView.findViewById(R.id.header_root);

        headerRoot.setPadding(0, 0, 0, 0);
        menuIcon.setVisibility(View.GONE);
        followLayout.setVisibility(View.GONE);
        userName.setVisibility(View.GONE);
        editProfileLayout.setVisibility(View.GONE);
        imageLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.INVISIBLE);
        speedometer.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);

        viewPager.addOnPageChangeListener(this);
    }

    /**
     * The connection is checked before anything else. Submitting needs a selection made on this
     * visit or a question already answered (isAnswered == 1).
     */
    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            switch (view.getId()) {
                case R.id.submit_answer_btn:
                    if (!hasSelection
                            && questions.get(currentPosition).getIsAnswered() != 1) {
                        Toast.makeText(context.getApplicationContext(), getString(R.string.select_option_msg), Toast.LENGTH_SHORT).show();
                    } else {
                        // Set before submitAnswer so the onPageSelected fired by setCurrentItem
                        // skips its own save.
                        submitted = true;
                        submitAnswer(true);
                    }
                    break;
            }
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and clears the activities
     * above it.
     */
    private void openMainActivity() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Does nothing unless an answer was posted; otherwise it stores the last percent in the
     * session and broadcasts a BEAUTY_PERCENTAGE event.
     */
    public void sendBeautyPercentage() {
        if (answerChanged) {
            UserSession.setBeautyPercentage(context, progressPercent);
            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.BEAUTY_PERCENTAGE));
        }
    }

    /**
     * valid is true from the submit button and false from a swipe; with false it only saves,
     * except that a saved gender answer still rebuilds the pager.
     */
    private void submitAnswer(boolean valid) {
        // A mandatory question (optional == 0) without a selection made on this visit is blocked,
        // unless its stored answer is still selected. The message differs for the gender question on page 0.
        if (questions.get(currentPosition).getOptional() == 0 && !hasSelection
                && selectedAnswers.isEmpty()) {
            if (currentPosition == 0 && beautyProfile.getGenderQuestion() != null) {
                Toast.makeText(context.getApplicationContext(), R.string.select_gender_msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context.getApplicationContext(), R.string.mandatory_question_error_msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            saveAnswer();
            // Once the gender question is saved, the list is replaced by that gender's questions
            // and the pager is rebuilt; submitted is cleared so later swipes save again.
            if (currentPosition == 0 && questions.get(currentPosition).getQuestionCategory().equalsIgnoreCase("gender")) {
                selectQuestionsByGender();
                setupPager();
                submitted = false;
            } else if (valid && (currentPosition != questions.size() - 1)) {
                viewPager.setCurrentItem(currentPosition + 1);
            } else if (valid && submitButton.getText().toString().equalsIgnoreCase(getString(R.string.save_and_finish))) {
                Toast.makeText(context.getApplicationContext(), getString(R.string.thank_you), Toast.LENGTH_SHORT).show();
                sendBeautyPercentage();
                if (returnToMain) {
                    openMainActivity();
                } else {
                    getActivity().finish();
                }
            }
            hasSelection = false;
        }
    }

    /**
     * Posts only when the selection differs from the stored answers; a null stored list with an
     * empty selection counts as unchanged. For example, stored ["4"] against a selection of
     * ["4","7"] sends answer id "4,7" with the answer action, while an empty selection sends an
     * empty id with the skip action.
     */
    private void saveAnswer() {
        BeautyProfileQuestion profileQuestion = questions.get(currentPosition);
        List<String> answers = profileQuestion.getAnswers();
        if ((answers == null && !selectedAnswers.isEmpty())
                || (answers != null && !answers.equals(selectedAnswers))) {
            answerChanged = true;
            int answered = profileQuestion.getIsAnswered();
            String action;
            StringBuilder answerId = new StringBuilder();
            if (!selectedAnswers.isEmpty()) {
                for (int i = 0; i < selectedAnswers.size(); i++) {
                    answerId.append(selectedAnswers.get(i)).append(",");
                }
                // Drops the trailing comma; this is reached only when the selection is non-empty.
                answerId.deleteCharAt(answerId.length() - 1);
                action = answerValue;
            } else {
                action = skipValue;
            }

            // keep the track of total answered question
            if (answered == 0 && action.equalsIgnoreCase(answerValue)) {
                answeredCount++;
                profileQuestion.setIsAnswered(1);
            } else if (answered == 1 && action.equalsIgnoreCase(skipValue)) {
                answeredCount--;
                profileQuestion.setIsAnswered(0);
            }
            if (currentPosition == 0 && questions.get(currentPosition).getQuestionCategory().equalsIgnoreCase("gender")) {
                AppPreferences.getInstance(context.getApplicationContext()).preferences.putString(PrefKeys.GENDER, gender); // save gender
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(getString(R.string.question_id_key), questionId);
            hashMap.put(getString(R.string.answer_id_key), answerId.toString());
            hashMap.put(getString(R.string.action_key), action);
            // Sent without a callback, so the response is not read and the progress updates at
            // once.
            ApiClient.postData(context, hashMap, "answer", null);
            List<String> answerList = new ArrayList<>();
            // The copy becomes the question's stored answers, and later comparisons and page
            // returns use it.
            answerList.addAll(selectedAnswers);
            profileQuestion.setAnswers(answerList);

            // update beauty progress
            updateProgress(Math.round(((float) answeredCount / (float) totalQuestions) * 100f));

            AnalyticsTracker.trackEvent(context.getApplicationContext(),
                    "BEAUTY_QUIZ_SUBMIT",
                    AnalyticsTracker.buildQuizPayload(action, questionId, answerId.toString()),
                    "SHOP");
        }
        // Cleared even when nothing was posted, so the next page starts empty unless it has stored
        // answers.
        selectedAnswers.clear();
    }

    @Override
    public void onResponse(Object object, String requestTag) {
        // The reply may arrive after the fragment is detached, when getString and the views can no
        // longer be used.
        if (isAdded()) {
            JSONObject jsonObject = (JSONObject) object;
            networkErrorContainer.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setEnabled(true);
            beautyProfile = new Gson().fromJson(jsonObject.toString(),
                    BeautyProfile.class);
            // Needs the status to match the success string; any other reply shows a retry view for
            // the same request tag.
            if (beautyProfile != null && beautyProfile.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                gender = beautyProfile.getGender();
                // A blank or missing gender shows only the gender question; saving it later swaps
                // in the gender-specific list.
                if (gender == null || gender.trim().isEmpty()) { // add gender question for new user
                    questions.add(beautyProfile.getGenderQuestion());
                } else { // add male/female question for already added gender users
                    selectQuestionsByGender();
                }
                setupPager();
            } else {
                NetworkErrorHelper.showNetworkError(context,
                        networkErrorContainer, getString(R.string.please_try_again), requestTag, this);
            }
        }
    }

    /**
     * On the first call it creates the adapter and seeds selectedAnswers from page 0, because
     * onPageSelected does not fire for the first page shown. Later calls pass the new list to the
     * existing adapter.
     */
    private void setupPager() {
        if (adapter == null) {
            adapter = new BeautyProfilePagerAdapter(getFragmentManager(), context, questions, true);
            viewPager.setAdapter(adapter);
            List<String> answers = questions.get(0).getAnswers();
            if (answers != null) {
                selectedAnswers.clear();
                selectedAnswers.addAll(answers);
            }
            trackPageView(questions.get(0).getQuestionId());
        } else { // update adapter
            adapter.updateQuestions(questions);
        }
        // Keeps every page alive, so pages are not rebuilt while the user swipes.
        viewPager.setOffscreenPageLimit(questions.size());
        tabLayout.setupWithViewPager(viewPager);
        // apply the custom font to the tab titles
        styleTabs();

        totalQuestions = questions.size();
        // Taken from the adapter, for example 5 of 12 answered gives round(41.67) = 42 percent.
        answeredCount = adapter.getAnsweredCount();
        updateProgress(Math.round(((float) answeredCount / (float) totalQuestions) * 100f));
    }

    /**
     * Any gender other than the male string gets the female list. The list is refilled in place,
     * so the object the adapter holds stays the same.
     */
    private void selectQuestionsByGender() {
        if (gender.equalsIgnoreCase(getString(R.string.male))) {
            List<Male> maleQuestions = beautyProfile.getQuestions().getMale();
            if (!questions.isEmpty()) {
                questions.clear();
                questions.addAll(maleQuestions);
            } else {
                questions.addAll(maleQuestions);
            }
        } else {
            List<Female> femaleQuestions = beautyProfile.getQuestions().getFemale();
            if (!questions.isEmpty()) {
                questions.clear();
                questions.addAll(femaleQuestions);
            } else {
                questions.addAll(femaleQuestions);
            }
        }
    }

    @Override
    public void onError(String message, int resId, String requestTag) {
        if (isAdded()) {
            progressLayout.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            // A 406 code retries the load at once with no message; network codes show the retry
            // view; other errors show a non-blank message as a toast.
            if (resId == 406) {
                onRetry(requestTag);
            } else if (NetworkErrorHelper.isNetworkErrorCode(resId)) {
                NetworkErrorHelper.showNetworkError(context,
                        networkErrorContainer, message, requestTag, this);
            } else if (message != null && !message.trim().isEmpty()) {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRetry(String requestTag) {
        loadQuestions();
    }

    /**
     * Updates selectedAnswers for the clicked option. A view tagged 11 replaces the selection with
     * this option alone. Otherwise a "none" option clears the rest, any other option removes a
     * selected "none" in the last slot, and the clicked id is then toggled. For example, a
     * selection of ["2"] and a click on selected none option "9" gives ["9"], and a later click on
     * "3" gives ["3"].
     */
    @Override
    public void onItemClick(View view, int position, Object object) {
        selectedOption = (QuizOptions) object;
        BeautyProfileQuestion beautyProfileQuestion = questions.get(viewPager.getCurrentItem());
        // On the gender page the option title becomes the gender that saveAnswer stores and
        // selectQuestionsByGender reads.
        if (viewPager.getCurrentItem() == 0 && questions.get(currentPosition).getQuestionCategory()
                .equalsIgnoreCase("gender")) {
            gender = selectedOption.getTitle();
        }
        questionId = questions.get(viewPager.getCurrentItem()).getQuestionId();
        String answerId = selectedOption.getId();
        if ((int) view.getTag() == 11) {
            selectedAnswers.clear();
            selectedAnswers.add(answerId);
        } else if (!selectedAnswers.isEmpty()) {
            if (selectedOption.isNone() == 1) {
                // clear any previous selection
                selectedAnswers.clear();
            } else {
                QuizOptions none = beautyProfileQuestion.getQuizOptions()
                        .get(beautyProfileQuestion.getQuizOptions().size() - 1);
                if (none.isNone() == 1 && selectedAnswers.contains(none.getId())) {
                    // remove selection from none of the above
                    selectedAnswers.remove(none.getId());
                }
            }
            if (selectedAnswers.contains(answerId)) {
                // remove answerId from the selected list, incase of multiple answer selection
                selectedAnswers.remove(answerId);
            } else if (selectedOption.isSelected()) {
                // add answerId in the selected list, incase of multiple answer selection
                selectedAnswers.add(answerId);
            }
        } else {
            selectedAnswers.add(answerId);
        }
        hasSelection = !selectedAnswers.isEmpty();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Saves the page being left unless the submit button already did, then loads the new page's
     * stored answers, sets the button text and moves currentPosition.
     */
    @Override
    public void onPageSelected(int position) {

        if (!submitted) {
            submitAnswer(false);
        }
        List<String> answers = questions.get(position).getAnswers();
        if (answers != null) {
            selectedAnswers.clear();
            selectedAnswers.addAll(answers);
        }

        // The last page gets the save-and-finish label, which is what lets submitAnswer end the
        // quiz.
        if (position == questions.size() - 1) {
            submitButton.setText(getString(R.string.save_and_finish));
        } else {
            submitButton.setText(getString(R.string.save_and_proceed));
        }
        currentPosition = position;
        submitted = false;

        trackPageView(questions.get(position).getQuestionId());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Records a screen view tagged with the question id as its suffix.
     */
    private void trackPageView(String pageSuffix) {
        AnalyticsTracker.trackEvent(context.getApplicationContext(),
                "PAGE_SCREEN_VIEW",
                AnalyticsTracker.buildScreenPayload("MY_BEAUTY_PROFILE", null, pageSuffix),
                "SHOP");
    }

    /**
     * Walks the TabLayout's first child and each tab's children, giving every TextView the app
     * typeface; it runs after setupWithViewPager, which creates the tabs.
     */
    private void styleTabs() {
        ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.button_primary_unselected),
                ContextCompat.getColor(context, R.color.medium_gray_color));
        for (int j = 0; j < viewGroup.getChildCount(); j++) {
            ViewGroup vgTab = (ViewGroup) viewGroup.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(FontUtils.getTypeface(getContext()));
                }
            }
        }
    }
}
