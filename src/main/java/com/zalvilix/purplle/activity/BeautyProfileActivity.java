/*
 * Runs a paged beauty-profile quiz: it fetches questions, shows them in a ViewPager, records the
 * options tapped on the visible page and sends each page's answer to the server when the page is
 * left or submitted. The questions reply builds the list, either a lone gender question or a
 * gender-specific set, and choosing a gender and moving on swaps in that set. selectedAnswers is
 * the working selection for the current page only: onItemClick edits it, saveAnswer sends and
 * clears it, and onPageSelected refills it from the page's stored answers. Finishing either opens
 * the main screen or returns a result to the caller.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.QuestionPagerAdapter;
import com.zalvilix.purplle.model.beautyProfile.BeautyProfile;
import com.zalvilix.purplle.model.beautyProfile.BeautyProfileQuestion;
import com.zalvilix.purplle.model.beautyProfile.Female;
import com.zalvilix.purplle.model.beautyProfile.Male;
import com.zalvilix.purplle.model.beautyProfile.QuizOptions;
import app.api.ApiUtils;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.helpers.StringUtils2;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import helpers.NetworkUtils;
import app.prefs.AppPreferences2;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BeautyProfileActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        ResultCallback<Object>, MessageCallback, ItemClickListener{
    private CirclePageIndicator pageIndicator;
    private QuestionPagerAdapter questionAdapter;
    private ViewPager questionPager;
    private TextView submitButton;
    private RelativeLayout bottomSelectionLayout;
    private TextView quitButton;
    private TextView previousIcon;
    private TextView nextIcon;
    private TextView finalBackButton;
    private LinearLayout progressBarLayout;
    private LinearLayout networkErrorContainer;
    private List<BeautyProfileQuestion> questions;
    private List<String> selectedAnswers;
    private BeautyProfile beautyProfile;
    private String gender;
    private String currentQuestionId;
    private ProgressDialog progressDialog;
    /**
     * Page whose answer is pending. onPageSelected updates it only after saving, so during a page
     * change it still names the page being left.
     */
    private int currentPosition = 0;
    /**
     * Set once any answer request is sent; finishQuiz uses it to choose RESULT_OK or
     * RESULT_CANCELED when the quiz was opened from the shop.
     */
    private boolean answersChanged;
    /**
     * Set by saveAnswer only during a submit that really sends a request, telling onClick to wait
     * for the server reply instead of finishing at once.
     */
    private boolean submitRequested = false;
    private boolean fromShop;
    /**
     * True while the next button's own save runs, so that onPageSelected, reached through the page
     * change, does not save the same page a second time.
     */
    private boolean navigatingByButton;
    /**
     * The question of the last answer request, and the questions whose answer request failed:
     * saveAnswer sends those again even when their selection is unchanged.
     */
    private BeautyProfileQuestion sentQuestion;
    private final List<BeautyProfileQuestion> unsentQuestions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_profile);
        StringUtils2.setupWindow((Activity) this);
        Intent intent = getIntent();
        // Read before initViews, which relabels the submit button from it.
        fromShop = intent.getBooleanExtra(getString(R.string.from_shop), false);
        initViews();
        loadQuestions();
    }

    /**
     * load questions api call
     */
    private void loadQuestions() {
        // Without a network, the error view is shown with the "questions" tag and this activity as
        // its callback.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            progressBarLayout.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.GONE);
            // Each of the four extras is forwarded under the same key only when present, so absent
            // ones are left out of the request.
            HashMap<String, String> paramsMap = new HashMap<>();
            String categoryId = getIntent().getStringExtra(getString(R.string.category_id));
            if (categoryId != null) {
                paramsMap.put(getString(R.string.category_id), categoryId);
            }
            String questionId = getIntent().getStringExtra(getString(R.string.question_id));
            if (questionId != null) {
                paramsMap.put(getString(R.string.question_id), questionId);
            }
            String format = getIntent().getStringExtra(getString(R.string.format));
            if (format != null) {
                paramsMap.put(getString(R.string.format), format);
            }
            String showAll = getIntent().getStringExtra(getString(R.string.show_all));
            if (showAll != null) {
                paramsMap.put(getString(R.string.show_all), showAll);
            }
            // The reply is handled in onResponse, where any tag other than "answer" is treated as
            // the question list.
            ApiUtils.sendRequest(this, paramsMap, "questions", "questions", this);
        } else {
            StringUtils2.showErrorView(this, networkErrorContainer, getString(R.string.network_failure_msg), "questions", this);
        }
    }

    /**
     * initialise all views
     */
    private void initViews() {
        quitButton = (TextView) findViewById(R.id.quit_quiz_btn);
        finalBackButton = (TextView) findViewById(R.id.final_question_back_btn);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.questions_view_pager_indicator);
        questionPager = (ViewPager) findViewById(R.id.beauty_questions_pager);
        submitButton = (TextView) findViewById(R.id.submit_quiz_btn);
        bottomSelectionLayout = (RelativeLayout) findViewById(R.id.bottom_selection_layout);
        previousIcon = (TextView) findViewById(R.id.previous_question_icon);
        nextIcon = (TextView) findViewById(R.id.next_question_icon);
        progressBarLayout = (LinearLayout) findViewById(R.id.progress_bar_layout);
        networkErrorContainer = (LinearLayout) findViewById(R.id.network_error_container);
        questions = new ArrayList<>();
        selectedAnswers = new ArrayList<>();
        quitButton.setOnClickListener(this);
        finalBackButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        pageIndicator.setOnClickListener(null);
        // Previous, final back and submit stay hidden until onPageSelected shows them; next and
        // quit stay disabled until the question list arrives in onResponse.
        previousIcon.setVisibility(View.GONE);
        finalBackButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        nextIcon.setEnabled(false);
        quitButton.setEnabled(false);
        questionPager.addOnPageChangeListener(this);
        if (fromShop) {
            submitButton.setText(getString(R.string.submit));
        }
    }

    /**
     * show progress for submitting answer
     */
    private void showSubmitProgress() {
        // A new dialog on each submit; onResponse dismisses it and finishes on the answer reply,
        // while reportEvent only dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Submitting your answers..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Click listener
     *
     * @param v {@link View}
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every button, quit and previous included, only shows a toast when there is no network.
        if (NetworkUtils.isNetworkAvailable(this)) {
            switch (id) {
                case R.id.previous_question_icon:
                case R.id.final_question_back_btn:
                    // A local read from the pager that shadows the field; page 0 has no previous
                    // page to go to.
                    int currentPosition = questionPager.getCurrentItem();
                    if (currentPosition != 0) {
                        questionPager.setCurrentItem(currentPosition - 1);
                    }
                    break;

                case R.id.next_question_icon:
                    navigatingByButton = true;
                    moveToNextQuestion(true);
                    navigatingByButton = false;
                    break;

                case R.id.quit_quiz_btn:
                    confirmExit();
                    break;

                case R.id.submit_quiz_btn:
                    // Submit is shown on the last page, or with a single question, so the field
                    // names that page.
                    BeautyProfileQuestion lastQuestion = questions.get(this.currentPosition);
                    if (lastQuestion.getOptional() == 0 && lastQuestion.getIsAnswered() == 0) {
                        Toast.makeText(getApplicationContext(), R.string.mandatory_question_error_msg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Reset first because saveAnswer sets it only when it sends. With an unchanged
                    // selection nothing is sent and the quiz finishes at once; otherwise finishing
                    // waits for the answer reply in onResponse.
                    submitRequested = false;
                    saveAnswer(true);
                    if (submitRequested) {
                        showSubmitProgress();
                    } else {
                        finishQuiz();
                    }
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Move to next question
     *
     * @param selectionAction action
     */
    private void moveToNextQuestion(boolean selectionAction) {
        // Checks the page still held in currentPosition, which on a swipe is the page being left.
        int optional = questions.get(currentPosition).getOptional();
        int answered = questions.get(currentPosition).getIsAnswered();
        // An unanswered mandatory page only gets a toast. On a swipe the pager has already moved,
        // and the page is then left unsaved.
        if (optional == 0 && answered == 0) {
            if (currentPosition == 0 && beautyProfile.getGenderQuestion() != null) {
                Toast.makeText(getApplicationContext(), R.string.select_gender_msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), R.string.mandatory_question_error_msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            saveAnswer(false);
            // After the gender page, the gender set in onItemClick picks the question set, which
            // replaces the list and is passed to the adapter; the new first page's stored answers
            // are added to the selection saveAnswer just cleared.
            if (currentPosition == 0 && questions.get(currentPosition).getQuestionCategory().equalsIgnoreCase("gender")) {
                loadGenderQuestions();
                setupQuestions();
                currentQuestionId = questions.get(0).getQuestionId();
                List<String> firstAnswers = questions.get(0).getAnswers();
                if (firstAnswers != null) {
                    selectedAnswers.addAll(firstAnswers);
                }
            } else if (selectionAction && currentPosition != questions.size() - 1) {
                questionPager.setCurrentItem(currentPosition + 1);
            }
        }
    }

    /**
     * save selected answers
     *
     * @param submitAction action of submit
     */
    private void saveAnswer(boolean submitAction) {
        // Saves the page in currentPosition, so it must run before currentPosition moves to the
        // new page.
        BeautyProfileQuestion question = questions.get(currentPosition);
        List<String> savedAnswers = question.getAnswers();
        // Sends on a change, or when the last request for this question failed. A null stored
        // answer with an empty selection counts as unchanged. List equality is order-sensitive:
        // stored [a, b] against selected [b, a] is sent again.
        if (unsentQuestions.remove(question) || (savedAnswers == null && !selectedAnswers.isEmpty()) || (savedAnswers != null && !savedAnswers.equals(selectedAnswers))) {
            if (submitAction) {
                submitRequested = true;
            }
            answersChanged = true;
            // Example: selection [12, 15] builds "12,15" with the answer action; an empty
            // selection sends an empty id string with the skip action.
            StringBuilder resultBuilder = new StringBuilder();
            String action;
            if (!selectedAnswers.isEmpty()) {
                for (int i = 0; i < selectedAnswers.size(); i++) {
                    resultBuilder.append(selectedAnswers.get(i)).append(",");
                }
                // Drops the trailing comma left by the loop.
                resultBuilder.deleteCharAt(resultBuilder.length() - 1);
                action = getString(R.string.answer_value);
            } else {
                action = getString(R.string.skip_value);
            }
            HashMap<String, String> params = new HashMap<>();
            // The question's own id: currentQuestionId, set in onItemClick from the last page an
            // option was tapped on, can name another page when a failed answer is sent again.
            params.put(getString(R.string.question_id_key), question.getQuestionId());
            params.put(getString(R.string.answer_id_key), resultBuilder.toString());
            params.put(getString(R.string.action_key), action);
            ApiUtils.sendRequest(this, params, "answer", "answer", this);
            // Remembered so that reportEvent can queue this question again if the request fails.
            sentQuestion = question;
            // A copy is stored, so clearing selectedAnswers below leaves the stored answers
            // intact, and later comparisons use what was sent.
            List<String> selAns = new ArrayList<>();
            selAns.addAll(selectedAnswers);
            question.setAnswers(selAns);
            ProductDetails2 event = new ProductDetails2();
            event.actionType = action;
            // The analytics payload uses currentQuestionId rather than the question's own id.
            event.payload = currentQuestionId;
            event.entityValue = resultBuilder.toString();
            EventDataBuilder.trackEvent(getApplicationContext(), "beauty_profile", event);
        }
        // Cleared on every call, sent or not; moveToNextQuestion or onPageSelected refills it for
        // the page that follows.
        selectedAnswers.clear();
    }

    /**
     * finish beauty profile quiz
     */
    private void finishQuiz() {
        // Outside the shop flow it opens the main screen, passing on the browse-tab extra this
        // activity was started with, and sets the show_beauty_profile preference to false. From
        // the shop it returns OK only if some answer request was sent.
        if (!fromShop) {
            Intent intent = new Intent(this, MainActivity.class);
            Parcelable parcelableExtra = getIntent().getParcelableExtra(getString(R.string.browse_tab_title));
            intent.putExtra(getString(R.string.browse_tab_title), parcelableExtra);
            AppPreferences2.getInstance(getApplicationContext()).preferenceStore.putBoolean("show_beauty_profile", false);
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
        } else {
            setResult(answersChanged ? RESULT_OK : RESULT_CANCELED);
        }
        finish();
    }

    /**
     * perform action based on api response
     *
     * @param result api response object
     * @param tag    tag for which response is coming
     */
    @Override
    public void onResponse(JSONObject responseObject, Object request) {
        // Both loaders are hidden for any reply.
        String tag = String.valueOf(request);
        networkErrorContainer.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.GONE);
        if (tag.equalsIgnoreCase("answer")) {
            // An answer reply finishes the quiz only when a submit is waiting on it; replies to
            // answers sent while paging change nothing else.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                finishQuiz();
                progressDialog = null;
            }
        } else {
            nextIcon.setEnabled(true);
            quitButton.setEnabled(true);
            // The whole reply is mapped onto BeautyProfile with Gson; a status other than success
            // shows the error view with this reply's tag.
            beautyProfile = new Gson().fromJson(responseObject.toString(), BeautyProfile.class);
            if (beautyProfile != null && beautyProfile.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                gender = beautyProfile.getGender();
                // With no stored gender the list is just the gender question, and choosing on it
                // later swaps in the matching set in moveToNextQuestion.
                if (gender == null || gender.trim().isEmpty()) {
                    // setup gender question
                    questions.clear();
                    currentPosition = 0;
                    questions.add(beautyProfile.getGenderQuestion());
                } else {
                    loadGenderQuestions();
                    // With one question the first page is also the last, so submit is shown here
                    // directly.
                    submitButton.setVisibility(questions.size() == 1 ? View.VISIBLE : View.GONE);
                }
                setupQuestions();
            } else {
                StringUtils2.showErrorView(this, networkErrorContainer, getString(R.string.please_try_again), tag, this);
            }
        }
    }

    /**
     * initiate setup for questions and options
     */
    private void setupQuestions() {
        // The first call creates the adapter and loads page 0's stored answers into the selection,
        // as onPageSelected does for other pages. Later calls, after the gender choice, only hand
        // the new list to the adapter.
        if (questionAdapter == null) {
            questionAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), this, questions, false);
            questionPager.setAdapter(questionAdapter);
            trackScreenView(questions.get(0).getQuestionId());
            List<String> savedAnswers = questions.get(0).getAnswers();
            if (savedAnswers != null && !savedAnswers.isEmpty()) {
                selectedAnswers.clear();
                selectedAnswers.addAll(savedAnswers);
            }
        } else {
            questionAdapter.updateQuestions(questions);
        }
        // The indicator is shown only when there is more than one page.
        if (questions.size() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setViewPager(questionPager);
        } else {
            pageIndicator.setVisibility(View.INVISIBLE);
        }
        // Keeps every page alive; for example, 8 questions keep up to 8 pages on each side of the
        // current one.
        questionPager.setOffscreenPageLimit(questions.size());
    }

    /**
     * load male or female question options
     */
    private void loadGenderQuestions() {
        // add male or female question
        if (gender.equalsIgnoreCase(getString(R.string.male))) {
            // Male set here; any other gender value, compared ignoring case, gets the female set
            // below. Either branch clears the list and refills the same list object rather than
            // replacing the field.
            List<Male> maleList = beautyProfile.getQuestions().getMale();
            if (!questions.isEmpty()) {
                questions.clear();
                questions.addAll(maleList);
            } else {
                questions.addAll(maleList);
            }
        } else {
            List<Female> femaleList = beautyProfile.getQuestions().getFemale();
            if (!questions.isEmpty()) {
                questions.clear();
                questions.addAll(femaleList);
            } else {
                questions.addAll(femaleList);
            }
        }
    }

    /**
     * show appropriate error messages
     *
     * @param errorMessage error message from server
     * @param errorCode    error code from server
     * @param errorTag     error message tag
     */
    @Override
    public void reportEvent(String response, String errorMessage, String uiMessage, int errorCode, Object requestTag, String moduleType) {
        // Any failure re-enables quit, hides the loaders and dismisses a waiting submit dialog
        // without finishing, so submit can be pressed again.
        String errorTag = String.valueOf(requestTag);
        quitButton.setEnabled(true);
        progressBarLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A failed answer is sent again when its page is next left or submitted. On the page still
        // shown, the selection that saveAnswer cleared is restored.
        if (errorTag.equalsIgnoreCase("answer") && sentQuestion != null) {
            unsentQuestions.add(sentQuestion);
            if (sentQuestion == questions.get(currentPosition)) {
                selectedAnswers.clear();
                selectedAnswers.addAll(sentQuestion.getAnswers());
            }
        }
        // Only one branch runs; a non-retryable error with a blank message shows nothing beyond
        // the hidden loaders.
        if (errorCode == 406) {
            onMessage(errorTag);
        } else if (app.helpers.ApiUtils.isRetryableStatus(errorCode)) {
            StringUtils2.showErrorView(this, networkErrorContainer, errorMessage, errorTag, this);
        } else if (errorMessage != null && !errorMessage.trim().isEmpty()) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * retry on failure to load questions
     *
     * @param tag error message tag
     */
    @Override
    public void onMessage(String tag) {
        // The tag is ignored: every call reloads the question list.
        loadQuestions();
    }

    /**
     * handle the selected option .
     *
     * @param view     {@link View}
     * @param postion  selected position
     * @param itemData selected option
     */
    @Override
    public void onItemClick(View view, int postion, Object itemData) {
        // The tap applies to the pager's current page and marks it answered, even if the tap ends
        // by removing the last selected option.
        QuizOptions option = (QuizOptions) itemData;
        BeautyProfileQuestion question = questions.get(questionPager.getCurrentItem());
        questions.get(questionPager.getCurrentItem()).setIsAnswered(1);
        // On the gender page the option title becomes the gender that loadGenderQuestions compares
        // against.
        if (questionPager.getCurrentItem() == 0 && beautyProfile.getGenderQuestion() != null) {
            gender = option.getTitle();
        }
        currentQuestionId = questions.get(questionPager.getCurrentItem()).getQuestionId();
        String answerId = option.getId();
        // A view tag of 11 takes the single-choice path, replacing the whole selection.
        if ((int) view.getTag() == 11) {                                        //single selection type
            selectedAnswers.clear();
            selectedAnswers.add(answerId);
        } else {                                                                 //handle multiple selection type
            // An empty selection takes the tapped option directly, whatever kind it is or whether
            // it reports itself selected.
            if (selectedAnswers.isEmpty()) {
                selectedAnswers.add(answerId);
            } else {
                // A none option clears everything before being toggled; any other option first
                // drops the none option, which is looked for only as the last option. Example:
                // with none option n, tapping b on [n] gives [] and then [b]; tapping n on [a, b]
                // gives [n] if n reports itself selected.
                if (option.isNone() == 1) {
                    selectedAnswers.clear();
                } else {                                                              //remove none option
                    QuizOptions noneOption = question.getQuizOptions().get(question.getQuizOptions().size() - 1);
                    if (noneOption.isNone() == 1 && selectedAnswers.contains(noneOption.getId())) {
                        selectedAnswers.remove(noneOption.getId());
                    }
                }
                // An option already in the list is removed; otherwise it is added only when it
                // reports itself selected.
                if (selectedAnswers.contains(answerId)) {
                    selectedAnswers.remove(answerId);
                } else if (option.isSelected()) {
                    selectedAnswers.add(answerId);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * page selected based on manually scrolled or internal call
     *
     * @param pos position
     */
    @Override
    public void onPageSelected(int pos) {
        // A swipe or back step saves the page being left here; the next button has already saved
        // it, so the flag skips this.
        if (!navigatingByButton) {
            moveToNextQuestion(false);
        }
        // Refills the working selection from the new page's stored answers when the page has any.
        List<String> savedAnswers = questions.get(pos).getAnswers();
        if (savedAnswers != null) {
            selectedAnswers.clear();
            selectedAnswers.addAll(savedAnswers);
        }
        if (pos == 0) {
            previousIcon.setVisibility(View.GONE);
        } else {
            previousIcon.setVisibility(View.VISIBLE);
        }
        // The last page swaps next for the final back and submit buttons.
        if (pos == questions.size() - 1) {
            nextIcon.setVisibility(View.GONE);
            finalBackButton.setVisibility(View.VISIBLE);
            bottomSelectionLayout.setVisibility(View.INVISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        } else {
            nextIcon.setVisibility(View.VISIBLE);
            finalBackButton.setVisibility(View.GONE);
            bottomSelectionLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        }
        // Updated only after the save above, so moveToNextQuestion saw the old page.
        currentPosition = pos;
        navigatingByButton = false;
        trackScreenView(questions.get(pos).getQuestionId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // On the first page back asks before leaving; elsewhere it steps back a page, and
        // onPageSelected then saves the page left.
        int currentQuestion = questionPager.getCurrentItem();
        if (currentQuestion == 0) {
            confirmExit();
        } else {
            questionPager.setCurrentItem(currentQuestion - 1);
        }
    }

    /**
     * confirmation popup to exit quiz
     */
    private void confirmExit() {
        KeyboardUtils.showAlertDialog(this, 2, "Alert", "Do you want to exit the quiz?", true, new ConfirmDialogListener() {
            @Override
            public void onResult(int which) {
                // Only choice 0 leaves; the quiz finishes before the exit event is sent.
                if (which == 0) {
                    finishQuiz();
                    ProductDetails2 event = AnalyticsTracker.buildClickStreamEvent(null, null, "PAGE_BEAUTY_QUIZ_ON_BOARDING", null, null,
                            "exit_beauty_quiz", null, null, null);
                    AnalyticsTracker.dispatchEvent(getApplicationContext(), event, "CLICK_STREAM");
                }
            }
        });
    }

    /**
     * The question id goes into the product-id slot of the page event.
     */
    private void trackScreenView(String productId) {
        ProductDetails2 event = AnalyticsTracker.newPageEventWithScreen("PAGE_BEAUTY_QUIZ_ON_BOARDING", productId, "", "page", "", 0);
        AnalyticsTracker.dispatchEvent(getApplicationContext(), event, "PAGE_SCREEN_VIEW");
    }
}
