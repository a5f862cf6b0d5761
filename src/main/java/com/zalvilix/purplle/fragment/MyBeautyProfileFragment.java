/*
 * Runs a beauty-profile quiz: it loads questions, shows each one as a ViewPager page with a
 * matching tab, collects option picks, and sends each changed answer as the user moves between
 * pages. When the profile has no gender yet, the only page is the gender question; answering it
 * swaps in the male or female question list and rebuilds the pager. onOptionSelected fills
 * selectedAnswers, and leaving a page by swipe, tab or button runs saveAnswer for that page before
 * onPageSelected loads the new page's stored answers. The ratio answeredCount / questionCount
 * drives the gauge and the progress text. On the last page the button saves, thanks the user,
 * stores the completion percent if anything changed, and then either opens MainActivity or
 * finishes.
 */
package com.zalvilix.purplle.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.helper.SpeedometerGauge;
import com.zalvilix.purplle.model.beautyProfile.BeautyProfile;
import com.zalvilix.purplle.model.beautyProfile.BeautyProfileQuestion;
import com.zalvilix.purplle.model.beautyProfile.Female;
import com.zalvilix.purplle.model.beautyProfile.Male;
import com.zalvilix.purplle.model.beautyProfile.QuizOptions;
import com.zalvilix.purplle.model.beautyProfile.QuizSubmitAnswer;
import com.zalvilix.purplle.utils.Util;

import e.i.c.a.b.e.a;
import com.google.gson.Gson;
import e.app.analytics.events.TrackingEvent;
import e.app.client.adapters.QuestionPagerAdapter;
import e.app.client.callbacks.ErrorCallback;
import e.app.client.callbacks.ProductInfoCallback;
import e.app.client.animation.GaugeEvaluator;
import e.app.client.animation.GaugeUpdateListener;
import e.app.common.prefs.PreferencesHolder;
import e.app.common.prefs.ProfileCompletionHelper;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import helpers.NetworkUtils;
import e.app.common.utils.OnItemClickListener;
import e.app.common.widgets.SnackbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyBeautyProfileFragment extends Fragment implements View.OnClickListener, ProductInfoCallback, ErrorCallback, OnItemClickListener, ViewPager.OnPageChangeListener, TabLayout.d {

    public Context context;
    /**
     * The list object stays the same throughout; populateQuestions only replaces its contents, and
     * the pager adapter is given this list.
     */
    public List<BeautyProfileQuestion> questions;
    public QuestionPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout progressBarLayout, networkErrorContainer;
    public TextView progressText, submitButton;
    public SpeedometerGauge speedometer;

    public BeautyProfile beautyProfile;
    /**
     * Set once any answer differs from the stored one; it decides whether the completion percent
     * is saved at finish.
     */
    public boolean answerChanged;
    /**
     * Read from the arguments with a default of true; at finish, true opens MainActivity and false
     * only finishes the activity.
     */
    public boolean returnToMain;
    /**
     * The last percent passed to updateProgress, saved as the profile completion at finish.
     */
    public int progressPercent;

    /**
     * Index of the page being edited; onPageSelected updates it only at its end, so the saveAnswer
     * it calls still acts on the page being left.
     */
    public int currentPosition = 0;
    /**
     * questionCount and answeredCount are reset from the adapter on each setupPager and then
     * adjusted by saveAnswer.
     */
    public int questionCount, answeredCount;
    /**
     * True only while a button press runs saveAnswer, so the onPageSelected fired by
     * setCurrentItem does not save the same page again.
     */
    public boolean submitted;
    /**
     * Comes from the server profile or from the title of the option picked on the gender question;
     * populateQuestions compares it with the male string.
     */
    public String gender;
    public QuizOptions selectedOption;
    public View snackbarAnchor;
    /**
     * Reflects whether selectedAnswers is non-empty after the last tap; saveAnswer resets it after
     * any save that is not blocked.
     */
    public boolean hasSelection;
    /**
     * Set only in onOptionSelected, so an answer is sent with the id of the last page on which an
     * option was tapped.
     */
    public String currentQuestionId;
    public String answerLabel, skipLabel;
    /**
     * Option ids picked on the current page, preloaded with that page's stored answers.
     */
    public List<String> selectedAnswers;
    /**
     * Kept so that onRetry can resend the most recent answer request unchanged.
     */
    private HashMap<String, String> lastAnswerParams;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_my_beauty_profile, container, false);
        questions = new ArrayList<>();
        selectedAnswers = new ArrayList<>();
        progressBarLayout = (LinearLayout) rootView.findViewById(R.id.progress_bar_layout);
        networkErrorContainer = (LinearLayout) rootView.findViewById(R.id.network_error_container);
        submitButton = (TextView) rootView.findViewById(R.id.submit_answer_btn);
        tabLayout = (TabLayout) rootView.findViewById(R.id.profile_tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.profile_pager);
        progressText = (TextView) rootView.findViewById(R.id.profile_complete_text);
        LinearLayout editProfileLayout = (LinearLayout) rootView.findViewById(R.id.edit_profile_layout);
        TextView userIdentifierName = (TextView) rootView.findViewById(R.id.user_profile_name);
        speedometer = (SpeedometerGauge) rootView.findViewById(R.id.speedometer);
        // Snackbars are anchored to the activity's root view rather than to this fragment's view.
        snackbarAnchor = KeyboardUtils.getRootView(getActivity());
        answerLabel = getString(R.string.answer_value);
        skipLabel = getString(R.string.skip_value);

        //set on click listener
        submitButton.setOnClickListener(this);

        //hide parent layout views
        TextView myAccountBtn = (TextView) rootView.findViewById(R.id.my_account_btn);
        RelativeLayout profileImageLayout = (RelativeLayout) rootView.findViewById(R.id.user_photo_layout);
        LinearLayout followLayout = (LinearLayout) rootView.findViewById(R.id.follow_layout);
        LinearLayout headerLayout = (LinearLayout) rootView.findViewById(R.id.header_root);
        headerLayout.setPadding(0,0,0,0);
        myAccountBtn.setVisibility(View.GONE);
        followLayout.setVisibility(View.GONE);
        userIdentifierName.setVisibility(View.GONE);
        editProfileLayout.setVisibility(View.GONE);
        profileImageLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.INVISIBLE);
        speedometer.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);

        submitButton.setEnabled(false);
        viewPager.addOnPageChangeListener(this);
        // Called before any data arrives, so the gauge and text start at 0%; this needs
        // speedometer and progressText to be found first.
        updateProgress(0);

        // getArguments() must not be null here, or this line throws.
        returnToMain = getArguments().getBoolean(getString(R.string.return_to_main), true);
        loadQuestions();

        if (getActivity() instanceof AndroidBaseActivity) {
            AndroidBaseActivity activity = (AndroidBaseActivity) getActivity();
            activity.pageName = "my_beauty_profile";
            activity.pageType = "default";
            activity.pageExtra = null;
            // Page tracking is reset here; setupPager later marks the page as loaded once
            // questions are shown.
            activity.isPageTracked = false;
        }
        return rootView;
    }

    public final void updateProgress(int percent){
        // The dial is split at percent: 0 to percent uses the accent color and percent to 100 uses
        // white smoke. For example, 40 colors 0 to 40 and 40 to 100.
        speedometer.setMaxSpeed(100);
        speedometer.addColoredRange(0, percent, ContextCompat.getColor(context, R.color.colorAccent));
        speedometer.addColoredRange(percent, 100, ContextCompat.getColor(context, R.color.white_smoke));
        double maxVal = speedometer.maxSpeed;
        // The needle target is capped at the gauge's max speed, while the text below shows percent
        // as given.
        double speed = percent > maxVal ? maxVal : (double) percent;
        // The needle animates from its current speed to the target over 1000 ms, starting after a
        // 100 ms delay.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new GaugeEvaluator(speedometer), speedometer.getSpeed(), speed);
        valueAnimator.setDuration(1000);
        valueAnimator.setStartDelay(100);
        valueAnimator.addUpdateListener(new GaugeUpdateListener(speedometer));
        valueAnimator.start();

        String progress = getString(R.string.beauty_profile)+" "+percent+"% "+getString(R.string.completed);
        progressPercent = percent;
        progressText.setText(progress);
    }

    public final void loadQuestions() {
        // The spinner is shown before the network check, and onResponse or handleError hides it.
        progressBarLayout.setVisibility(View.VISIBLE);
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("format", "long");
            String url = "questions";
            a.P0(context, params, url, null, this);
        } else {
            // The tag "questions" goes to the error view, and because it is not "answer", onRetry
            // reloads the questions.
            Util.showErrorView(context, networkErrorContainer,
                    getString(R.string.network_failure_msg), "questions", this);
        }
    }

    @Override
    public void onClick(View v) {

        // Without a network only a toast is shown; nothing is saved and the page does not change.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context.getApplicationContext(),
                    getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }else if (v.getId() == R.id.submit_answer_btn) {

            // The button needs a new pick or a question already marked answered; otherwise it only
            // shows a snackbar.
            if (!hasSelection && questions.get(currentPosition).getIsAnswered() != 1) {
                SnackbarHelper.make(snackbarAnchor, -1).setText(getString(R.string.select_option_msg)).show();
            } else {
                // submitted brackets saveAnswer(true) because ViewPager calls onPageSelected
                // synchronously from setCurrentItem, and that callback must skip its own save.
                submitted = true;
                saveAnswer(true);
                submitted = false;
            }
        }
    }

    public final void saveAnswer(boolean isSubmitted) {
        // A mandatory question with no selection, and no stored answer still selected, only shows
        // a snackbar. Nothing is saved and hasSelection is not reset. A swipe that triggered this
        // still changes the page.
        if (questions.get(currentPosition).getOptional() == 0 && !hasSelection
                && selectedAnswers.isEmpty()) {
            // On the first page, a profile that carries a gender question gets the gender prompt
            // instead of the general mandatory message.
            if (currentPosition == 0 && beautyProfile.getGenderQuestion() != null) {
                SnackbarHelper.make(snackbarAnchor, -1).setText(
                        getString(R.string.select_gender_msg)).show();
            } else {
                SnackbarHelper.make(snackbarAnchor, -1).setText(
                        getString(R.string.mandatory_question_error_msg)).show();
            }
        } else {
            BeautyProfileQuestion question = questions.get(currentPosition);
            List<String> savedAnswers = question.getAnswers();
            // An answer counts as changed when nothing was stored and something is picked, or the
            // stored list differs from the picks. List.equals is order-sensitive, so stored [a, b]
            // against picks [b, a] counts as changed. No stored answer and no picks sends nothing.
            if ((savedAnswers == null && !selectedAnswers.isEmpty()) ||
                    (savedAnswers != null && !savedAnswers.equals(selectedAnswers))) {
                answerChanged = true;
                int previouslyAnswered = question.getIsAnswered();
                StringBuilder sb = new StringBuilder();
                String action;

                // Ids are joined with commas and the trailing comma is dropped, so ["12", "15"]
                // becomes "12,15". An empty selection is sent as a skip with an empty answer
                // string.
                if (!selectedAnswers.isEmpty()) {
                    for (int i = 0; i < selectedAnswers.size(); i++) {
                        sb.append(selectedAnswers.get(i)).append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    action = answerLabel;
                } else {
                    action = skipLabel;
                }
                //increment count if not answered before, else decrement answered count if skipping
                if(previouslyAnswered == 0 && action.equalsIgnoreCase(answerLabel)) {
                    answeredCount++;
                    question.setIsAnswered(1);
                } else if(previouslyAnswered == 1 && action.equalsIgnoreCase(skipLabel)){
                    answeredCount--;
                    question.setIsAnswered(0);
                }

                //save answer of gender question
                if(currentPosition == 0 && questions.get(currentPosition).getQuestionCategory().equalsIgnoreCase("gender")) {
                    // The chosen gender is stored in preferences under "sex".
                    PreferencesHolder.getInstance(context.getApplicationContext()).preferences.edit().putString("sex", gender).apply();
                }
                //submit the answer to server
                HashMap<String, String> params = new HashMap<>();
                params.put(getString(R.string.question_id_key), currentQuestionId);
                params.put(getString(R.string.answer_id_key), sb.toString());
                params.put(getString(R.string.action_key), action);
                params.put("quiz_id", beautyProfile.getQuizId());
                // Stored before the request is sent, so a failure can be retried with exactly
                // these values.
                lastAnswerParams = params;
                a.R1(context, params, "answer", this);
                // A copy is stored because selectedAnswers is cleared right after; storing the
                // list itself would empty the saved answer.
                ArrayList<String> answers = new ArrayList<>();
                answers.addAll(selectedAnswers);
                question.setAnswers(answers);
                // For example, 3 answered of 8 gives 37.5, which rounds to 38%.
                updateProgress(Math.round((float) answeredCount / questionCount * 100));
                //save analytics event
                a.x2(context.getApplicationContext(), "BEAUTY_QUIZ_SUBMIT",
                        a.g0(action, currentQuestionId, sb.toString()));
            }
            // Picks are cleared after every save that is not blocked; onPageSelected then loads
            // the next page's stored answers.
            selectedAnswers.clear();
            // After the gender page the list is replaced and the pager rebuilt, even when the
            // answer did not change.
            if (currentPosition == 0 && questions.get(currentPosition).getQuestionCategory().equalsIgnoreCase("gender")) {
                populateQuestions();
                setupPager();
            } else if (isSubmitted && currentPosition != questions.size() - 1) {
                // This fires onPageSelected synchronously, while submitted is still true.
                viewPager.setCurrentItem(currentPosition + 1);
            } else if (isSubmitted && submitButton.getText().toString().equalsIgnoreCase        (getString(R.string.save_and_finish))) {
                Toast.makeText(context.getApplicationContext(), getString(R.string.thank_you), Toast.LENGTH_SHORT).show();
                if (answerChanged) {
                    ProfileCompletionHelper.saveProfileCompletion(context, progressPercent);
                }
                if (returnToMain) {
                    Intent intent = new Intent(context, MainActivity.class);
                    // CLEAR_TOP returns to an existing MainActivity instead of stacking a new one
                    // on top of this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                } else {
                    getActivity().finish();
                }
            }
            hasSelection = false;
        }
    }

    @Override
    public void onRetry(String requestURL) {
        // An answer retry resends the saved params and hides the error view; every other tag
        // reloads the questions.
        if ("answer".equalsIgnoreCase(requestURL) && lastAnswerParams != null) {
            networkErrorContainer.setVisibility(View.GONE);
            a.R1(context, lastAnswerParams, "answer", this);
            return;
        }
        loadQuestions();
    }

    @Override
    public void onPageScrolled(int position, float v, int pixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (!submitted) {
            // Saves the page being left, since currentPosition still points to it; button-driven
            // moves skip this because onClick already saved.
            saveAnswer(false);
        }
        List<String> answers = questions.get(position).getAnswers();
        // When the new page has no stored answers, selectedAnswers stays empty, because saveAnswer
        // either cleared it or was blocked only when it was already empty.
        if (answers != null) {
            selectedAnswers.clear();
            selectedAnswers.addAll(answers);
        }

        // saveAnswer checks this label to decide whether to finish.
        if(position == questions.size() - 1) {
            submitButton.setText(getString(R.string.save_and_finish));
        } else{
            submitButton.setText(getString(R.string.save_and_proceed));
        }
        currentPosition = position;
        submitted = false;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onOptionSelected(View view, int position, Object object) {

        selectedOption = (QuizOptions) object;
        BeautyProfileQuestion question = questions.get(viewPager.getCurrentItem());
        // On the gender page, the option's title becomes the gender used to pick the question
        // list.
        if(viewPager.getCurrentItem() == 0 && questions.get(currentPosition).getQuestionCategory().equalsIgnoreCase("gender")){
            gender = selectedOption.getTitle();
        }
        currentQuestionId = questions.get(viewPager.getCurrentItem()).getQuestionId();
        String id = selectedOption.getId();
        //single select
        if ((int) view.getTag() == 11) {
            selectedAnswers.clear();
            selectedAnswers.add(id);
        }
        //multi select
        else if (!selectedAnswers.isEmpty()) {
            if(selectedOption.isNone() == 1){
                //if user select 'None', it should be the only selected item
                selectedAnswers.clear();
            } else {
                //remove None if any other option is selected
                QuizOptions noneOption = (QuizOptions) question.getQuizOptions().get(question.getQuizOptions().size() - 1);
                if(noneOption.isNone() == 1 && selectedAnswers.contains(noneOption.getId())) {
                    selectedAnswers.remove(noneOption.getId());
                }
            }
            // Toggle: an id already picked is removed, and a new one is added only if the option
            // reports itself selected. For example, with picks [3], tapping a selected 5 gives [3,
            // 5], and tapping 3 then gives [5].
            if (selectedAnswers.contains(id)) {
                selectedAnswers.remove(id);
            } else if (selectedOption.isSelected()){
                selectedAnswers.add(id);
            }
        } else {
            // The first pick on a multi-select page is added without checking isSelected.
            selectedAnswers.add(id);
        }
        hasSelection = !selectedAnswers.isEmpty();
    }

    @Override
    public void p(TabLayout.g_2 tab) {
        // Moves the pager to the tapped tab, so tab taps save and load answers through
        // onPageSelected just like swipes.
        viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void F(TabLayout.g_2 tab) {
    }

    @Override
    public void h(TabLayout.g_2 tab) {
    }

    public final void populateQuestions() {
        // Matching is case-insensitive; any gender other than the male string, including an empty
        // one, gets the female list. gender must not be null.
        if (gender.equalsIgnoreCase(getString(R.string.male))) {
            List<Male> list = beautyProfile.getQuestions().getMale();
            // Both branches leave the list holding only the chosen gender's questions, and they
            // keep the same list object shared with the adapter.
            if (!questions.isEmpty()) {
                questions.clear();
                questions.addAll(list);
            } else {
                questions.addAll(list);
            }
        } else {
            List<Female> list = beautyProfile.getQuestions().getFemale();
            if (!questions.isEmpty()) {
                questions.clear();
                questions.addAll(list);
            } else {
                questions.addAll(list);
            }
        }
    }

    public final void setupPager(){
        // The first call creates the adapter, preloads page 0's stored answers and marks the page
        // loaded; later calls point the adapter at the refilled list and refresh it.
        if(pagerAdapter == null) {
            pagerAdapter = new QuestionPagerAdapter(getFragmentManager(), context, questions, true);
            viewPager.setAdapter(pagerAdapter);
            List<String> answerIds = questions.get(0).getAnswers();
            if(answerIds != null) {
                selectedAnswers.clear();
                selectedAnswers.addAll(answerIds);
            }
            ((AndroidBaseActivity) getActivity()).setPageLoaded(true);
            a.l2(getContext(), "my_beauty_profile", "default", "", "page", "");
        } else {
            pagerAdapter.questions = null;
            pagerAdapter.questions = questions;
            pagerAdapter.notifyDataSetChanged();
        }
        // The limit is set to the question count so every question page stays alive, and the
        // options picked on pages off screen are kept.
        viewPager.setOffscreenPageLimit(questions.size());
        tabLayout.setupWithViewPager(viewPager);
        // Added only when not already present, because setupPager runs again after the gender
        // answer.
        if (!tabLayout.R_2.contains(this)) {
            tabLayout.R_2.add(this);
        }
        // The TabLayout's first child holds the tab views, and each TextView inside a tab gets the
        // new typeface.
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);

        // Loop over views of tabs and setting typeface
        for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) slidingTabStrip.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                View tabChild = tab.getChildAt(j);
                if (tabChild instanceof TextView) {
                    ((TextView) tabChild).setTypeface(a.w0(getContext()));
                }
            }
        }
        questionCount = questions.size();
        // The answered count is taken from the adapter on each rebuild; for example, 2 of 10 shows
        // 20%.
        answeredCount = pagerAdapter.answeredCount;
        updateProgress(Math.round((float) answeredCount/questionCount * 100));
    }

    @Override
    public void onResponse(Object o, Object o1) {
        String tag = (String) o1;
        // Responses that arrive after the fragment has been detached are ignored, since the views
        // and getString need it to be attached.
        if (isAdded()) {
            // An "answer" response only sends a tracking event, and only on success; the views are
            // not touched.
            if (tag.equalsIgnoreCase("answer")) {
                QuizSubmitAnswer submitAnswer = new Gson().fromJson(o.toString(), QuizSubmitAnswer.class);
                if (submitAnswer.getStatus().equalsIgnoreCase(context.getString(R.string.success))) {
                    TrackingEvent event = a.h0(getString(R.string.beauty_profile_quiz), beautyProfile.getQuizId(),
                            submitAnswer.getActionType(), submitAnswer.getEntityValue(), submitAnswer.getxId(),
                            getString(R.string.default_str),"my_beauty_profile", "", null)  ;
                    a.e2(context.getApplicationContext(), "beauty_profile", event);
                }
            } else {

                JSONObject response = (JSONObject) o;
                networkErrorContainer.setVisibility(View.GONE);
                progressBarLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setEnabled(true);
                beautyProfile = new Gson().fromJson(response.toString(), BeautyProfile.class);

                if (beautyProfile != null &&
                        beautyProfile.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    gender = beautyProfile.getGender();
                    if (gender != null && !gender.trim().isEmpty()) {
                        populateQuestions();
                    } else {
                        // With no known gender the only page is the gender question, and
                        // populateQuestions runs later from saveAnswer.
                        questions.add(beautyProfile.getGenderQuestion());
                    }
                    setupPager();
                } else {
                    // The error view gets the response's tag, so its retry calls onRetry and, for
                    // this tag, reloads the questions.
                    Util.showErrorView(context, networkErrorContainer,
                            getString(R.string.please_try_again), (String) o1, this);
                }
            }
        }
    }

    @Override
    public void onFailure(String message, int errorCode, Object obj, String failureType, Object o2) {
        // The third argument carries the request tag, which handleError passes on to the error
        // view for retrying.
        String url =  (String) obj;
        handleError(message, errorCode, url);
    }

    public void handleError(String errorMsg, int statusCode, String url) {
        // Failures that arrive after the fragment has been detached are dropped, like responses.
        if (!isAdded())
            return;
        progressBarLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        // Status 406 reloads the questions, whichever request failed.
        if (statusCode == 406) {
            loadQuestions();
        } else if (Util.isRetryableErrorCode(statusCode)) {
            // Retryable codes show the error view with the failed tag, so its retry either resends
            // the answer or reloads the questions.
            Util.showErrorView(context, networkErrorContainer,
                    errorMsg, url, this);
        } else if (errorMsg != null && !errorMsg.trim().isEmpty()) {
            // Other errors show a long toast only when there is a message; a blank message leaves
            // the screen with the spinner and error view both hidden.
            Toast toast = Toast.makeText(context.getApplicationContext(),
                    errorMsg, Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
