/*
 * Runs a full-screen chat-bot onboarding overlay that opens with a circular reveal and animates a
 * welcome card in. It then lets the user pick a category and type or tap a query, and returns that
 * query to the caller as the activity result. onCreate binds the views, starts the rotating
 * example text, starts the reveal after a short delay and requests the category list. The Start
 * button reveals the question panel, category picks arrive through onCategorySelected, and typing
 * drives suggestion requests whose replies land in onResponse or onError. Suggestion chips and the
 * Submit button both end in submitAnswer, which plays the stored reverse animator whose listener
 * finishes the activity; revealAnimator, panelShown and the answer field's text are the state
 * these paths share.
 */
package com.zalvilix.purpllechatbot.activity;

import android.animation.Animator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import app.core2.FontUtils;
import app.prefs.AppPreferences2;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.network.ChatApiClient;
import helpers.NetworkUtils;
import com.zalvilix.purpllechatbot.network.ResponseListener;
import com.zalvilix.purpllechatbot.socket.SessionManager;
import com.zalvilix.purpllechatbot.fragments.CategoryListFragment;
import com.zalvilix.purpllechatbot.fragments.MainChatFragment;
import com.zalvilix.purpllechatbot.model.chat.ChatMessage;
import com.zalvilix.purpllechatbot.model.product.CategoriesResponse;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;
import com.zalvilix.purpllechatbot.model.widgets.ButtonWidget;


import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Acts as its own click listener, as the text watcher for the answer field and as the
 * ChatApiClient response listener, so every request made here reports back to onResponse or
 * onError, keyed by the request path.
 */
public class TutorialOverlayActivity extends Activity implements TextWatcher, View.OnClickListener, ResponseListener {

    private RelativeLayout onboardRoot;
    private FrameLayout chatGirlImgLayout;
    private TextView welcomeText;
    private SimpleDraweeView girlGifImage;
    private View bodyDivider;
    private TextView chatBodyMsg;
    private TextView startButton;
    private TextView submitButton;
    private TextView quickSuggestionsText;
    private LinearLayout selectCategoryLayout;
    private ScrollView onboardQuestionLayout;
    private ProgressBar progressBar;
    /**
     * Closing animation, a circular reveal from full radius down to zero. Each reveal method
     * replaces it and attaches the listener that finishes the activity when it ends.
     */
    private Animator revealAnimator;
    private RelativeLayout transparentLayout;
    private SessionManager session;
    private AutoCompleteTextView answerField;
    private LinearLayout bottomButtonLayout;
    private View suggestionFieldUnderline;
    /**
     * Display width minus 60dp. It caps each chip's width and is the running row width at which
     * showQuickSuggestions wraps to a new row.
     */
    private int maxChipWidth;
    private TextSwitcher exampleSwitcher;
    private TextView exampleText;
    /**
     * Starts at -1 so the timer's first increment shows example 0. It is written on the timer
     * thread and read inside the runnable posted to the UI thread.
     */
    private int exampleIndex = -1;
    private int accentColor;
    private String[] searchExamples;
    private LinearLayout quickSuggestionsLayout;
    private ChatApiClient apiClient;
    /**
     * Category from the latest onCategorySelected call, read when the delayed fetch finally runs.
     */
    private String lastCategory;
    /**
     * Becomes true on the first category pick. Until then typing requests no suggestions and the
     * slide-up panel animation has not run.
     */
    private boolean panelShown;
    /**
     * Starts as the bundled string array and is replaced when the bot/init_categories reply
     * arrives. It is handed to the category list fragment each time that fragment opens.
     */
    private String[] categoryNames;
    private TextView categoryHintText;
    private TextView categoryText;
    private FrameLayout imgLayout;
    private SimpleDraweeView girlGifImageSmall;
    /**
     * Read from the launch intent. It chooses which layout the first reveal uses and skips the
     * profile save when true.
     */
    private boolean startOver;
    /**
     * Kept so onDestroy can cancel the background timer that rotates the examples.
     */
    private Timer exampleTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_overlay);
        initViews();
        // Read before the flag is cleared below, so the welcome text still reflects whether this
        // is the first visit. A flag that was never stored counts as true.
        boolean firstTime = AppPreferences2.getInstance(this).appStore.getBoolean("first_chat_visit", true);

        startOver = getIntent().getBooleanExtra(getString(R.string.start_over_key), false);

        AppPreferences2.getInstance(this).appStore.putBoolean("first_chat_visit", false);

        session = SessionManager.getInstance();

        // The profile save is sent only on a normal launch, not on a start-over.
        if (!startOver) {
            saveUserProfile();
        }

        // The delay gives layout time to run, because the reveal's centre and radius are computed
        // from the view's bounds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                revealOverlay(startOver);
            }
        }, 500);

        // One image request feeds two separately built controllers, one per drawee view, so the
        // large and the small image both autoplay the same animation.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("https://cdn.example/mediafiles/ecomm/mobile/1481200919_chat-art.gif"))
                .build();
        AbstractDraweeController gifController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build();
        girlGifImage.setController(gifController);
        girlGifImageSmall.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build());

        String welcomeStr = firstTime ? getString(R.string.onboard_chat_first_time) : getString(R.string.onboard_chat_second_time);
        welcomeText.setText(welcomeStr);

        // The reply replaces categoryNames in onResponse; until it arrives, the fragment gets the
        // bundled list.
        loadCategories();
    }

    private void loadCategories() {
        // Null params and this activity as listener, so the reply reaches onResponse under the
        // bot/init_categories case.
        apiClient.makeRequest("bot/init_categories", null, this, null);
    }

    private void initViews() {
        accentColor = ContextCompat.getColor(this, R.color.pink_shade_1);
        categoryNames = getResources().getStringArray(R.array.chat_categories);
        // Example: a 1080px-wide display at density 3 gives 1080 - 180 = 900px.
        maxChipWidth = getWindowManager().getDefaultDisplay().getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        LinearLayout categoryLayout = (LinearLayout) findViewById(R.id.category_layout);
        categoryHintText = (TextView) findViewById(R.id.category_hint_text);
        categoryText = (TextView) findViewById(R.id.category_text);

        suggestionFieldUnderline = findViewById(R.id.suggestion_field_underline);
        quickSuggestionsLayout = (LinearLayout) findViewById(R.id.quick_suggestions_layout);
        quickSuggestionsText = (TextView) findViewById(R.id.quick_suggestions_text);
        selectCategoryLayout = (LinearLayout) findViewById(R.id.select_category_layout);
        // Hidden until suggestions arrive or the category panel has finished sliding in.
        quickSuggestionsText.setVisibility(View.INVISIBLE);
        suggestionFieldUnderline.setVisibility(View.INVISIBLE);

        onboardRoot = (RelativeLayout) findViewById(R.id.onboard_root);

        bottomButtonLayout = (LinearLayout) findViewById(R.id.bottom_button_layout);


        transparentLayout = (RelativeLayout) findViewById(R.id.transparent_layout);
        onboardQuestionLayout = (ScrollView) findViewById(R.id.onboard_question_layout);

        chatGirlImgLayout = (FrameLayout) findViewById(R.id.chat_girl_img_layout);
        imgLayout = (FrameLayout) findViewById(R.id.img_layout);
        girlGifImage = (SimpleDraweeView) findViewById(R.id.girl_gif_image);
        girlGifImageSmall = (SimpleDraweeView) findViewById(R.id.girl_gif_image_small);
        welcomeText = (TextView) findViewById(R.id.welcome_text);
        bodyDivider = findViewById(R.id.body_divider);
        chatBodyMsg = (TextView) findViewById(R.id.chat_body_msg);
        startButton = (TextView) findViewById(R.id.start_button);
        submitButton = (TextView) findViewById(R.id.submit_button);

        answerField = (AutoCompleteTextView) findViewById(R.id.onboard_answer_field);
        answerField.setVisibility(View.INVISIBLE);
        answerField.setTypeface(FontUtils.getTypeface(getBaseContext()));

        exampleSwitcher = (TextSwitcher) findViewById(R.id.example_switcher);
        searchExamples = getResources().getStringArray(R.array.chat_search_examples);

        exampleText = (TextView) findViewById(R.id.example_text);

        TextView downArrow = (TextView) findViewById(R.id.down_arrow);

        startButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        downArrow.setOnClickListener(this);

        // Submit starts hidden and the bottom bar uses the accent colour; both change once the
        // field holds text.
        setSubmitVisible(false);

        // The client must exist before any request, and loadCategories in onCreate relies on
        // initViews having set it.
        if (apiClient == null) {
            apiClient = ChatApiClient.getInstance(this);
        }

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // The suggestion dropdown spans the full display width and has no background drawable.
        answerField.setDropDownWidth(size.x);
        answerField.setDropDownVerticalOffset(5);
        answerField.setDropDownBackgroundDrawable(null);
        setupAnswerField();
        setupExampleSwitcher();
    }


    private void setupExampleSwitcher() {

        // The factory builds the two TextViews the switcher alternates between, in white 12dp text
        // with the app typeface.
        exampleSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView textView = new TextView(TutorialOverlayActivity.this);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setTextColor(Color.WHITE);
                textView.setTypeface(FontUtils.getTypeface(getBaseContext()));
                return textView;
            }
        });
        Animation in = AnimationUtils.loadAnimation(this,
                R.anim.slide_up);
        Animation out = AnimationUtils.loadAnimation(this,
                R.anim.slide_out_top);
        exampleSwitcher.setInAnimation(in);
        exampleSwitcher.setOutAnimation(out);

        // Cycles through the search examples every three seconds
        Timer timer = new Timer("Example Switch Timer");
        exampleTimer = timer;
        // Runs on the timer's background thread, so only the index changes here and the text
        // update is posted to the UI thread.
        TimerTask updateProfile = new TimerTask() {
            @Override
            public void run() {
                exampleIndex++;
                // Wraps to 0 after the last example; for example, with 4 examples the index goes
                // 0, 1, 2, 3, 0.
                if (exampleIndex == searchExamples.length) {
                    exampleIndex = 0;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exampleSwitcher.setText(Html.fromHtml("<em>" + searchExamples[exampleIndex] + "</em>"));
                    }
                });
            }
        };
        // A zero initial delay shows the first example at once. The timer keeps firing until
        // onDestroy cancels it.
        timer.scheduleAtFixedRate(updateProfile, 0, 3000L);
    }

    private void setupAnswerField() {
        answerField.addTextChangedListener(this);

        answerField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this fires for an Enter key event, or for the Done
                // action even when event is null.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideKeyboard(TutorialOverlayActivity.this, getCurrentFocus());
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Opens the overlay with a circular reveal and builds the matching closing animator. When the
     * flag is true the whole onboardRoot is revealed, otherwise transparentLayout.
     */
    private void revealOverlay(boolean firstLaunch) {
        View view;
        if (firstLaunch) {
            view = onboardRoot;
        } else {
            view = transparentLayout;
        }
        // The centre sits 30dp in from the view's bottom-right corner, in its parent's
        // coordinates.
        int centerX = view.getRight() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        int centerY = view.getBottom() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        int startRadius = 0;

        // The radius reaches the farthest corner. Example: a 1080x1920 view at the parent origin
        // at density 3 (30dp = 90px) gives centre (990, 1830) and radius hypot(990, 1830), about
        // 2080px.
        float finalRadius = (float) Math.hypot(
                Math.max(centerX, view.getWidth() - centerX),
                Math.max(centerY, view.getHeight() - centerY));

        Animator anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, finalRadius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(500);
        // The reversed reveal is played later to close the overlay
        revealAnimator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, finalRadius, startRadius);
        // The closing animator copies the opening interpolator and duration so it plays as an
        // exact reverse.
        revealAnimator.setInterpolator(anim.getInterpolator());
        revealAnimator.setDuration(anim.getDuration());

        // Attaches the listener that hides the overlay and finishes when the closing animator
        // ends.
        addRevealListener();

        // Only an INVISIBLE view is revealed. If it is already visible, nothing plays and the
        // welcome content below is never animated in.
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            anim.start();
        }

        // The listener is added after start() yet still gets the end callback, because the
        // animation cannot finish before this method returns on the UI thread.
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The welcome content animates in only after the reveal has fully opened.
                animateWelcomeContent();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Staggers the welcome elements. All use slide_up; the first keeps the resource duration and
     * the rest take 600, 800, 1000 and 1200ms, so they land one after another from the image down
     * to the Start button.
     */
    private void animateWelcomeContent() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        anim1.setDuration(600);
        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        anim2.setDuration(800);
        Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        anim3.setDuration(1000);
        Animation anim4 = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        anim4.setDuration(1200);

        chatGirlImgLayout.startAnimation(anim);
        chatGirlImgLayout.setVisibility(View.VISIBLE);

        welcomeText.startAnimation(anim1);
        welcomeText.setVisibility(View.VISIBLE);

        bodyDivider.startAnimation(anim2);
        bodyDivider.setVisibility(View.VISIBLE);

        chatBodyMsg.startAnimation(anim3);
        chatBodyMsg.setVisibility(View.VISIBLE);

        startButton.startAnimation(anim4);
        startButton.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same reveal maths as revealOverlay, but centred 30dp in from the Start button's
     * bottom-right corner, always on onboardRoot and over 450ms. It also replaces revealAnimator,
     * so a later submit closes toward that point.
     */
    private void revealFromStartButton() {
        int centerX = startButton.getRight() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        int centerY = startButton.getBottom() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        int startRadius = 0;

        float finalRadius = (float) Math.hypot(
                Math.max(centerX, onboardRoot.getWidth() - centerX),
                Math.max(centerY, onboardRoot.getHeight() - centerY));

        Animator anim = ViewAnimationUtils.createCircularReveal(onboardRoot, centerX, centerY, startRadius, finalRadius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        anim.setDuration(450);
        revealAnimator = ViewAnimationUtils.createCircularReveal(onboardRoot, centerX, centerY, finalRadius, startRadius);
        revealAnimator.setInterpolator(anim.getInterpolator());
        revealAnimator.setDuration(anim.getDuration());

        addRevealListener();

        // Plays only when onboardRoot is INVISIBLE; otherwise only the closing animator is
        // replaced.
        if (onboardRoot.getVisibility() == View.INVISIBLE) {
            onboardRoot.setVisibility(View.VISIBLE);
            anim.start();
        }
    }

    /**
     * At start the transparent layer and the keyboard are hidden. At end onboardRoot is hidden and
     * the activity finishes, returning any result submitAnswer set.
     */
    private void addRevealListener() {
        revealAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                transparentLayout.setVisibility(View.INVISIBLE);
                KeyboardUtils.hideKeyboard(TutorialOverlayActivity.this, answerField);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onboardRoot.setVisibility(View.INVISIBLE);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so Back closes the overlay at once with no closing
        // reveal. It does not pop an open category list fragment, and the result stays at the
        // default RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the example timer; otherwise its thread would keep posting text updates after the
        // activity is gone.
        if (exampleTimer != null) {
            exampleTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.submit_button) {
            submitAnswer();
        } else if (id == R.id.start_button) {
            onStartClicked();
        } else if (id == R.id.category_layout || id == R.id.down_arrow) {
            // The category row and its arrow both open the category list. It is added to the back
            // stack in the holder and receives categoryNames as they stand at this moment.
            KeyboardUtils.hideKeyboard(this, getCurrentFocus());
            Fragment fragment = new CategoryListFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArray(getString(R.string.category_names), categoryNames);
            fragment.setArguments(bundle);
            FragmentTransaction fm = getFragmentManager().beginTransaction();
            fm.addToBackStack(null);
            fm.add(R.id.category_list_fragment_holder, fragment, "Category List").commit();
        }
    }

    private void submitAnswer() {
        // Nothing is returned unless the session is valid; otherwise a toast shows and the overlay
        // stays open.
        if (session.isSessionValid()) {
            Intent intent = new Intent();
            String answer = answerField.getText().toString();
            // The caller reads the typed or tapped text under this key.
            intent.putExtra(getString(R.string.search_answer_key), answer);
            setResult(Activity.RESULT_OK, intent);
            AnalyticsTracker.dispatchEvent(this,
                    AnalyticsTracker.buildInteractionEvent("CHAT_ONBOARD", null, null, null, "ONBOARD_SUBMIT", null, null, answer, null, null),
                    "ICON_SELECTED");
            AnalyticsTracker.dispatchEvent(this,
                    AnalyticsTracker.buildClickStreamEvent(null, null, "CHAT_ONBOARD", MainChatFragment.conversationId, null, "submit", answer, null, null),
                    "CLICK_STREAM");
            // Every assignment of revealAnimator is followed by addRevealListener, so this
            // normally plays the closing reveal, whose end listener calls finish().
            if (revealAnimator.getListeners() != null) {
                revealAnimator.start();
            } else {
                finish();
                overridePendingTransition(android.R.anim.fade_out, R.anim.no_change);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    private void onStartClicked() {
        revealFromStartButton();
    }

    /**
     * Rebuilds the chip area from scratch. Chips are packed left to right into horizontal rows,
     * and a new row starts when the running width reaches maxChipWidth.
     */
    private void showQuickSuggestions(List<ButtonData> dataList) {
        quickSuggestionsText.setVisibility(View.VISIBLE);
        quickSuggestionsLayout.setVisibility(View.VISIBLE);
        quickSuggestionsLayout.removeAllViews();
        LinearLayout horizontalLinearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        horizontalLinearLayout.setLayoutParams(lp);
        horizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int width = 0;
        for (ButtonData data : dataList) {
            LinearLayout.LayoutParams lllp;
            TextView buttonTextView = new TextView(this);
            buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            buttonTextView.setTypeface(FontUtils.getTypeface(this));
            String txt = data.getDisplayText();
            buttonTextView.setText(txt);
            buttonTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.white_circular_border));
            buttonTextView.setPadding(30, 20, 30, 20);
            buttonTextView.setTextColor(Color.WHITE);
            buttonTextView.setMaxWidth(maxChipWidth);
            buttonTextView.setMaxLines(1);
            buttonTextView.setEllipsize(TextUtils.TruncateAt.END);
            // The tag carries the text so the click handler reads it back from the tapped view.
            buttonTextView.setTag(txt);

            buttonTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Replaces the field text with the chip text, which fires onTextChanged, then
                    // submits immediately.
                    String content = (String) view.getTag();
                    answerField.setText("");
                    answerField.append(content);
                    submitAnswer();
                }
            });
            // Specs of 0 are UNSPECIFIED, so this gives the chip's natural single-line width
            // before it is placed.
            buttonTextView.measure(0, 0);
            lllp = new LinearLayout.LayoutParams(buttonTextView.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            lllp.setMargins(0, 0, 20, 0);
            // The running width counts chip widths only, not the 20px right margins. Example with
            // maxChipWidth 900: chips of 400, 400 and 300 give 400 and 800 on the same row, then
            // 1100, so the third chip starts a new row at width 300.
            width += buttonTextView.getMeasuredWidth();
            if (width < maxChipWidth) {
                horizontalLinearLayout.addView(buttonTextView, lllp);
            } else {
                // Row is full: start a new row with this chip
                width = 0;
                // The filled row is committed before a new one is made; the row still being filled
                // is added after the loop.
                quickSuggestionsLayout.addView(horizontalLinearLayout);
                horizontalLinearLayout = new LinearLayout(this);
                horizontalLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Rows after the first get 20px of top padding to space them apart.
                horizontalLinearLayout.setPadding(0, 20, 0, 0);
                horizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                horizontalLinearLayout.addView(buttonTextView, lllp);
                width += buttonTextView.getMeasuredWidth();
            }
        }
        // Commits the row still being filled; with an empty list this adds an empty row.
        quickSuggestionsLayout.addView(horizontalLinearLayout);
    }

    private void saveUserProfile() {
        // Fire-and-forget: no listener is passed, and the call is skipped when no network is
        // reported.
        if (NetworkUtils.isNetworkAvailable(this)) {
            apiClient.sendRequest("social/beautyprofile/save_user_profile", null, null);
        }
    }

    /**
     * Receives the picked category and fills the field with it plus a trailing space. On the first
     * pick it slides the image and category row up to reveal the answer field, then fetches
     * suggestions for the category.
     */
    public void onCategorySelected(String category) {
        lastCategory = category;
        categoryHintText.setVisibility(View.GONE);
        // Clearing first fires onTextChanged's empty branch, which blanks categoryText and shows
        // the hint. The category text is therefore set after it, and the append then hides the
        // hint again.
        answerField.setText("");
        categoryText.setText(category);
        answerField.append(category + " ");
        int delayTime = 0;
        // On the first pick the fetch waits 1000ms, so it runs after the 500ms slide has ended and
        // the field is visible.
        if (!panelShown) {
            panelShown = true;
            delayTime = 1000;
            // Keeps Submit hidden during the slide even though the append above just showed it;
            // the end listener shows it again.
            setSubmitVisible(false);
            int imgTranslateY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
            // Moves up by 120dp, for example 360px at density 3.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -imgTranslateY);
            translateAnimation.setDuration(500);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A TranslateAnimation does not keep its offset by default, so the image's top
                    // margin is set to 30dp to give its resting position after the slide.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgLayout.getLayoutParams();
                    lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
                    imgLayout.setLayoutParams(lp);
                    answerField.setVisibility(View.VISIBLE);
                    KeyboardUtils.showKeyboard(TutorialOverlayActivity.this, answerField);
                    suggestionFieldUnderline.setVisibility(View.VISIBLE);
                    exampleText.setVisibility(View.VISIBLE);
                    exampleSwitcher.setVisibility(View.VISIBLE);
                    setSubmitVisible(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            imgLayout.startAnimation(translateAnimation);
            // One animation instance drives both views, so they move together.
            selectCategoryLayout.startAnimation(translateAnimation);
        } else {
            // Later picks only bring the keyboard back, since the panel is already open.
            KeyboardUtils.showKeyboard(this, answerField);
        }

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads lastCategory when the runnable runs, so after quick successive picks the
                // latest category is sent.
                fetchSuggestions(lastCategory);
            }
        }, delayTime);
    }

    /**
     * Shows the spinner and sends the text as the single parameter to bot/suggestion; the reply
     * comes back to onResponse.
     */
    private void fetchSuggestions(String text) {
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.q), text);
        apiClient.makeRequest("bot/suggestion", params, this, null);
    }

    @Override
    public void onResponse(String requestType, JSONObject response) {
        // The spinner is hidden for every reply type, including the categories reply.
        progressBar.setVisibility(View.GONE);
        switch (requestType) {
            case "bot/suggestion":
                // If the field was cleared while the request was in flight, the reply is dropped
                // and the chips removed.
                if (answerField.getText().toString().isEmpty()) {
                    quickSuggestionsLayout.removeAllViews();
                    return;
                }
                ChatMessage chatMessage = new Gson().fromJson(response.toString(), ChatMessage.class);
                if (chatMessage != null) {
                    ButtonWidget buttonWidgetObj = chatMessage.getChatResponse().getButtonWidget();
                    if (buttonWidgetObj != null && buttonWidgetObj.getData() != null) {
                        // At most 8 chips are shown, and subList needs getData() to hold at least
                        // count entries.
                        int count = buttonWidgetObj.getCount();
                        if (count > 8) {
                            count = 8;
                        }
                        showQuickSuggestions(buttonWidgetObj.getData().subList(0, count));
                        // The scroll waits 250ms so the new chip rows are laid out before the
                        // answer field is scrolled to the top.
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onboardQuestionLayout.smoothScrollTo(0, answerField.getTop());
                            }
                        }, 250);
                    } else {
                        quickSuggestionsLayout.removeAllViews();
                    }
                }
                break;

            case "bot/init_categories":
                // Replaces the bundled names; fragments opened from now on get the server list.
                categoryNames = new Gson().fromJson(response.toString(), CategoriesResponse.class).getCategoryNames();
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int statusCode, String requestType) {
        // On failure the spinner and the suggestion label are hidden; a toast appears only when
        // the message has non-blank text.
        progressBar.setVisibility(View.GONE);
        quickSuggestionsText.setVisibility(View.INVISIBLE);
        if (errorMsg != null && !errorMsg.trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Text that is empty or only spaces resets the panel: Submit is hidden, the category is
        // cleared, the hint is shown and the chips are removed.
        if (charSequence.toString().trim().isEmpty()) {
            setSubmitVisible(false);
            categoryText.setText("");
            categoryHintText.setVisibility(View.VISIBLE);
            quickSuggestionsLayout.removeAllViews();
            quickSuggestionsText.setVisibility(View.INVISIBLE);
        } else {
            // The hint stays hidden while a category is set.
            if (!categoryText.getText().toString().isEmpty()) {
                categoryHintText.setVisibility(View.GONE);
            }
            // Once the panel is open, each change sends a suggestion request, one per keystroke.
            if (panelShown) {
                fetchSuggestions(charSequence.toString());
            }
            setSubmitVisible(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Submit visibility and bottom bar colour change together: a white bar while Submit shows, the
     * accent colour while it is hidden.
     */
    private void setSubmitVisible(boolean visible) {
        if (visible) {
            submitButton.setVisibility(View.VISIBLE);
            bottomButtonLayout.setBackgroundColor(Color.WHITE);
        } else {
            submitButton.setVisibility(View.GONE);
            bottomButtonLayout.setBackgroundColor(accentColor);
        }
    }
}
