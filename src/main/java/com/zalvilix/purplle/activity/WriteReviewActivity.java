/*
 * Loads a product's review form from the server, shows the product with any earlier title, comment
 * and rating plus optional multiple-choice questions, and sends the user's rating or full review
 * back. onCreate reads the intent extras, binds the views and calls loadReview, which sends the
 * "writeareview" request; onResponse and onError route the reply by its tag. Changing the stars at
 * once submits the rating alone with submitClicked false, while the submit button sets
 * submitClicked true so title, body and answers are added. That flag decides whether a successful
 * reply closes the screen or just shows the posted-rating banner. QuestionAdapter keeps each
 * question's chosen option on the Questions objects and turns them into one string on submit.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.bean.model.writeReview.QuestionOption;
import com.zalvilix.purplle.model.writeReview.Questions;
import com.zalvilix.purplle.model.writeReview.WriteReview;
import com.zalvilix.purplle.model.writeReview.WriteReviewResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import app.helpers.StringUtils2;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.activity.BaseActivity;
import helpers.NetworkUtils;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * One instance serves as the rating listener, as the callback for both the load and the submit
 * requests, and as the retry target of the error view.
 */
public class WriteReviewActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener, ApiCallback<String>, RetryListener {

    private ImageView productImage;
    private TextView productName;
    private TextView submitButton;
    private RatingBar ratingBar;
    private EditText reviewText;
    private EditText reviewTitle;
    private ScrollView mainLayout;
    private LinearLayout loaderLayout;
    private LinearLayout networkErrorContainer;
    private TextView questionHeader;
    private RecyclerView questionRecycler;
    private QuestionAdapter questionAdapter;
    private LinearLayout ratingPostedLayout;
    private String type;
    /**
     * Sent back on submit and also used as the product id when the form is loaded.
     */
    private String typeId;
    private String productNameExtra;
    /**
     * True only after a tap on the submit button; onRatingChanged resets it to false, so it tells
     * a full-review submit from a rating-only one.
     */
    private boolean submitClicked;
    /**
     * String form of the chosen rating, such as "4.0". It stays empty until the user rates or an
     * earlier rating is loaded, and validateInput treats both "" and "0.0" as no rating.
     */
    private String rating = "";
    private int disabledColor;
    /**
     * Together with disabledColor, greys out the submit button while a request runs and restores
     * the original selector afterwards.
     */
    private Drawable submitBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_a_review);
        StringUtils2.setupWindow((Activity) this);
        // Extras must be read before loadReview, because the request uses typeId.
        readIntentExtras();
        // Views must be bound before loadReview, because it shows the loader and error containers.
        bindViews();
        StringUtils2.setupToolbar(this);
        setupActionBar();
        loadReview();
    }

    private void trackPageView(){
        AnalyticsTracker.trackPageView(getApplicationContext(), "WRITE_REVIEW", typeId, null, "page", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked in onResume rather than onCreate, so each return to the screen is counted.
        trackPageView();
    }

    private void readIntentExtras() {
        type = getIntent().getStringExtra(this.getString(R.string.type));
        typeId = getIntent().getStringExtra(this.getString(R.string.type_id));
        productNameExtra = getIntent().getStringExtra(this.getString(R.string.name));
    }

    private void bindViews() {
        submitBackground = ContextCompat.getDrawable(this, R.drawable.button_selector_primary);
        disabledColor = ContextCompat.getColor(this, R.color.button_disabled_color);
        mainLayout = (ScrollView) findViewById(R.id.main_layout);
        loaderLayout = (LinearLayout) findViewById(R.id.loader_layout);
        networkErrorContainer = (LinearLayout) findViewById(R.id.network_error_container);
        productImage = (ImageView) findViewById(R.id.product_image);
        productName = (TextView) findViewById(R.id.product_name);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        ratingPostedLayout = (LinearLayout) findViewById(R.id.rating_posted_layout);
        reviewText = (EditText) findViewById(R.id.review_text);
        reviewTitle = (EditText) findViewById(R.id.review_title);
        submitButton = (TextView) findViewById(R.id.submit_button);
        questionHeader = (TextView) findViewById(R.id.review_question_header);
        questionRecycler = (RecyclerView) findViewById(R.id.question_recycler);
        questionRecycler.setNestedScrollingEnabled(false);
        questionRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        reviewText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the field error set by validateInput as soon as the body has any text.
                if (reviewText.getText().length() > 0) {
                    reviewText.setError(null);
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before validation so that submitReview adds title, body and answers to the
                // request.
                submitClicked = true;
                if (validateInput()) {
                    submitReview();
                }
            }
        });
        reviewTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Done on the title keyboard takes the same path as tapping submit.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitButton.performClick();
                    handled = true;
                }
                return handled;
            }
        });
        tintRatingStars();
    }

    private void tintRatingStars() {
        // Relies on the usual three RatingBar layers: layer 2 (filled progress) gets the star
        // colour, and layers 1 and 0 are greyed.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.ratingStarColor), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(ContextCompat.getColor(this, R.color.app_grey), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.app_grey), PorterDuff.Mode.SRC_ATOP);
    }

    private void loadReview() {
        // Offline, the loader is hidden and an error view is shown whose retry calls onRetry with
        // the "writeareview" tag, which reloads.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            loaderLayout.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.product_id), typeId);
            ApiClient.sendRequest(getApplicationContext(), params, "writeareview", this);
        } else {
            loaderLayout.setVisibility(View.GONE);
            StringUtils2.showErrorView(getApplicationContext(), networkErrorContainer,
                    getString(R.string.network_failure_msg), "writeareview", this::onRetry);
        }
    }

    private void showReview(WriteReview writeReview) {
        mainLayout.setVisibility(View.VISIBLE);
        productName.setText(writeReview.getProduct().getName());

        // An earlier title and comment are filled in only when the server returns them.
        if (writeReview.getTitle() != null) {
            reviewTitle.setText(writeReview.getTitle());
        }
        if (writeReview.getComment() != null) {
            reviewText.setText(writeReview.getComment());
        }

        String imgUrl = writeReview.getProduct().getImage();
        if (imgUrl != null && !imgUrl.trim().isEmpty()) {
            Picasso.get().load(StringUtils2.buildImageUrl(getApplicationContext(), imgUrl))
                    .placeholder(R.drawable.default_product_image_100_x_100).error(R.drawable.default_product_image_100_x_100).into(productImage);
        }
        // For an already reviewed product, Integer.parseInt needs the rating as a whole-number
        // string such as "4". Storing it in the rating field lets validateInput accept a submit
        // without re-rating.
        if (writeReview.isReviewed() == 1) {
            ratingBar.setRating(Integer.parseInt(writeReview.getRating()));
            this.rating = writeReview.getRating();
        }

        // A missing or empty question array hides the header and the list, and questionAdapter
        // then stays null.
        if (writeReview.getQuestions() != null && writeReview.getQuestions().length > 0) {
            questionHeader.setVisibility(View.VISIBLE);
            questionRecycler.setVisibility(View.VISIBLE);

            questionAdapter = new QuestionAdapter(this, writeReview.getQuestions());
            questionRecycler.setAdapter(questionAdapter);
        } else {
            questionHeader.setVisibility(View.GONE);
            questionRecycler.setVisibility(View.GONE);
        }
        // Attached last, so the setRating call above does not fire onRatingChanged and resubmit
        // the loaded rating.
        ratingBar.setOnRatingBarChangeListener(this);
    }

    private void setupActionBar() {
        //ActionBar setup
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Applies the app typeface, grey colour and 18dp text size (device-independent because
            // of the true flag) across the whole title.
            SpannableString spannableString = new SpannableString(getString(R.string.write_a_review));
            spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(getBaseContext())), 0, spannableString.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.medium_gray_color)), 0, spannableString.length(), 0);
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, spannableString.length(), 0);
            ab.setTitle(spannableString);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts as back; the super call still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean validateInput() {
        boolean result = true;
        String error = null;

        String title = reviewTitle.getText().toString().trim();
        String reviewDesc = reviewText.getText().toString().trim();

        // Checks run in order and stop at the first failure. With no rating a toast is shown; a
        // body of 1 to 4 characters (say "ok") is refused; a title with an empty body is refused.
        // Empty title and empty body pass.
        if (rating.equalsIgnoreCase("") || rating.equalsIgnoreCase("0.0")) {
            result = false;
            error = getString(R.string.rating_required_msg);
            // Scrolls to the top, where the rating bar is.
            mainLayout.fullScroll(View.FOCUS_UP);
        } else if (!reviewDesc.isEmpty() && reviewDesc.length() < 5) {
            reviewText.setError(getString(R.string.review_validation_msg));
            reviewText.requestFocus();
            result = false;
        } else if (!title.isEmpty() && reviewDesc.isEmpty()) {
            reviewText.requestFocus();
            reviewText.setError(getString(R.string.review_desc_validation_msg));
            result = false;
        }

        // Only the missing-rating case sets error, so only it gets a toast; the body cases show a
        // field error instead.
        if (!result && error != null) {
            Toast toast = Toast.makeText(this, error, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        return result;
    }

    private void submitReview() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            loaderLayout.setVisibility(View.VISIBLE);
            // The button stays disabled until onResponse or onError re-enables it, or until a
            // full-review success closes the screen.
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(disabledColor);
            String title = reviewTitle.getText().toString().trim();
            String contents = reviewText.getText().toString().trim();
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.rating), rating);
            params.put(getString(R.string.type), type);
            params.put(getString(R.string.type_id), typeId);
            // A rating-only submit sends just rating, type and type id.
            if (submitClicked) {
                params.put(getString(R.string.title), title);
                params.put(getString(R.string.body), contents);
                String answerString = null;
                // questionAdapter is null when the form had no questions.
                if (questionAdapter != null)
                    answerString = questionAdapter.buildAnswerString();
                // An empty answer string (no question answered) leaves out the questions
                // parameter.
                if (answerString != null && !answerString.isEmpty())
                    params.put(getString(R.string.questions), answerString);
            }
            // Any tag other than "writeareview" is handled as a submit reply in onResponse.
            ApiClient.sendRequest(this, params, "submitreview", this);
        } else {
            // Offline submit only shows a toast; the button was not disabled on this branch.
            loaderLayout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(),
                    getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float is stored as text, so 3.5 becomes "3.5" and 4 becomes "4.0".
        this.rating = String.valueOf(rating);
        this.submitClicked = false;
        // The banner is hidden until the rating-only submit succeeds.
        this.ratingPostedLayout.setVisibility(View.INVISIBLE);
        submitReview();
    }

    @Override
    public void onResponse(Object result, String tag) {
        loaderLayout.setVisibility(View.GONE);
        if (tag.equalsIgnoreCase("writeareview")) {
            // The load reply is parsed without a null check and its status is compared directly.
            WriteReview writeReview = new Gson().fromJson(result.toString(), WriteReview.class);
            if (writeReview.getStatus().equalsIgnoreCase(this.getString(R.string.success))) {
                showReview(writeReview);
            } else {
                Toast.makeText(getApplicationContext(), writeReview.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            WriteReviewResponse writeReviewResponse = new Gson().fromJson(result.toString(), WriteReviewResponse.class);
            if (writeReviewResponse != null && writeReviewResponse.getStatus().equalsIgnoreCase(this.getString(R.string.success))) {
                // A full-review success posts UPDATE_REVIEWS on the default EventBus for
                // subscribers elsewhere, returns RESULT_OK and closes the screen.
                if (submitClicked) {
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.UPDATE_REVIEWS));
                    Toast.makeText(getApplicationContext(), getString(R.string.review_post_success_msg),
                            Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    // A rating-only success keeps the screen open, shows the banner, re-enables
                    // submit and sends an analytics event carrying the rating.
                    ratingPostedLayout.setVisibility(View.VISIBLE);
                    submitButton.setEnabled(true);
                    submitButton.setBackground(submitBackground);
                    AnalyticsTracker.dispatchEvent(getApplicationContext(), AnalyticsTracker.newMetaTrackingEvent(typeId,
                            productNameExtra, null, null, "PRODUCT", null, null, rating, null), "WRITE_REVIEW");
                }
            } else {
                // If the reply could not be parsed, a generic message replaces the server's.
                String msg = writeReviewResponse != null ? writeReviewResponse.getMessage() : getString(R.string.something_went_wrong);
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                submitButton.setEnabled(true);
                submitButton.setBackground(submitBackground);
            }
        }
    }

    @Override
    public void onError(String error, int code, String tag) {
        loaderLayout.setVisibility(View.GONE);
        submitButton.setEnabled(true);
        submitButton.setBackground(submitBackground);
        // A null or blank error text is replaced by the generic message.
        if (error == null || error.trim().isEmpty())
            error = getString(R.string.something_went_wrong);
        // A failed load shows the retry view; a failed submit only shows a toast, because the form
        // is already on screen.
        if (tag.equalsIgnoreCase("writeareview")) {
            StringUtils2.showErrorView(getApplicationContext(), networkErrorContainer, error, "writeareview", this::onRetry);
        } else {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRetry(String tag) {
        // Only the load request is retried; submits are repeated by the user.
        if (tag.equalsIgnoreCase("writeareview")) {
            loadReview();
        }
    }

    /**
     * Each question has two or three options drawn in three fixed slots. With three options, slots
     * 1 to 3 show options 0 to 2; with two options, slot 2 is hidden and option 1 appears in slot
     * 3. The selected index lives on each Questions object.
     */
    public class QuestionAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private Context context;
        private Questions[] questions;
        private LayoutInflater inflater;
        private int whiteColor;
        private int grayColor;
        /**
         * Unselected slots use the smoke background with grey text; the selected slot uses the
         * option's own colour with white text.
         */
        private int smokeColor;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createHolder only creates QuestionViewHolder.
            bindHolder((QuestionViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        QuestionAdapter(Context context, Questions[] questions) {
            this.context = context;
            this.questions = questions;
            this.inflater = LayoutInflater.from(this.context);
            this.whiteColor = ContextCompat.getColor(this.context, R.color.white);
            this.grayColor = ContextCompat.getColor(this.context, R.color.light_gray_color);
            this.smokeColor = ContextCompat.getColor(this.context, R.color.white_smoke);
            // Runs once at construction, so earlier answers show as selected before the first
            // bind.
            initSelections();
        }

        private void initSelections() {
            for (Questions question : questions) {
                // For an answered question, the answer text is compared, trimmed and
                // case-insensitively, with each option value; the first match becomes the
                // selection. With no match the stored position is left as it was.
                if (question.isAnswer() == 1) {
                    for (int i = 0; i < question.getQuestionOptions().length; i++) {
                        if (question.getQuestionOptions()[i].getValue().trim().equalsIgnoreCase(question.getAnswerText().trim())) {
                            question.setSelectedPosition(i);
                            break;
                        }
                    }
                }
            }
        }

        public class QuestionViewHolder extends RecyclerView.ViewHolder {
            private TextView questionText;
            private TextView option1Text;
            private TextView option2Text;
            private TextView option3Text;

            public QuestionViewHolder(View view) {
                super(view);
                // Inside the question row, the product_name id holds the question text.
                questionText = (TextView) view.findViewById(R.id.product_name);
                option1Text = (TextView) view.findViewById(R.id.button1);
                option2Text = (TextView) view.findViewById(R.id.button2);
                option3Text = (TextView) view.findViewById(R.id.button3);
            }
        }

        public QuestionViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.write_review_question, parent, false);
            return new QuestionViewHolder(view);
        }

        public void bindHolder(QuestionViewHolder holder, int position) {
            Questions question = questions[position];
            holder.questionText.setText(question.getQuestionText());
            QuestionOption[] options = question.getQuestionOptions();
            // Each question needs at least two options, since options[0] and options[1] are always
            // read.
            holder.option1Text.setText(options[0].getText());
            if (options.length > 2) {
                holder.option2Text.setText(options[1].getText());
                holder.option3Text.setText(options[2].getText());
                holder.option2Text.setVisibility(View.VISIBLE);
            } else {
                holder.option3Text.setText(options[1].getText());
                holder.option2Text.setVisibility(View.GONE);
            }

            holder.option1Text.setOnClickListener(this);
            holder.option2Text.setOnClickListener(this);
            holder.option3Text.setOnClickListener(this);

            // The adapter position is stored as a tag so the shared onClick can find the question.
            holder.option1Text.setTag(position);
            holder.option2Text.setTag(position);
            holder.option3Text.setTag(position);

            int selPos = question.getSelectedPosition();
            // The stored index is an option index, but with two options index 1 is drawn in slot
            // 3. For example, options [Yes, No] with No chosen map 1 to slot 2 here.
            if (options.length <= 2 && selPos == 1) selPos = 2;
            if (selPos == 0) {
                // Color.parseColor throws on an option colour string it cannot parse.
                holder.option1Text.setBackgroundColor(Color.parseColor(options[0].getColor()));
                holder.option1Text.setTextColor(whiteColor);

                holder.option2Text.setBackgroundColor(smokeColor);
                holder.option2Text.setTextColor(grayColor);
                holder.option3Text.setBackgroundColor(smokeColor);
                holder.option3Text.setTextColor(grayColor);
            } else if (selPos == 1) {
                holder.option1Text.setBackgroundColor(smokeColor);
                holder.option1Text.setTextColor(grayColor);

                holder.option2Text.setBackgroundColor(Color.parseColor(options[1].getColor()));
                holder.option2Text.setTextColor(whiteColor);
                holder.option3Text.setBackgroundColor(smokeColor);
                holder.option3Text.setTextColor(grayColor);
            } else if (selPos == 2) {
                holder.option1Text.setBackgroundColor(smokeColor);
                holder.option1Text.setTextColor(grayColor);

                holder.option2Text.setBackgroundColor(smokeColor);
                holder.option2Text.setTextColor(grayColor);
                // options.length - 1 gives index 2 with three options and index 1 with two,
                // matching the slot mapping.
                holder.option3Text.setBackgroundColor(Color.parseColor(options[options.length - 1].getColor()));
                holder.option3Text.setTextColor(whiteColor);
            } else {
                //default un-selected state
                holder.option1Text.setBackgroundColor(smokeColor);
                holder.option2Text.setBackgroundColor(smokeColor);
                holder.option3Text.setBackgroundColor(smokeColor);
                holder.option1Text.setTextColor(grayColor);
                holder.option2Text.setTextColor(grayColor);
                holder.option3Text.setTextColor(grayColor);
            }
        }

        @Override
        public int getItemCount() {
            return questions.length;
        }

        @Override
        public void onClick(View view) {
            // The tag was set as an Integer in bindHolder and is unboxed here.
            int position = (int) view.getTag();
            Questions question = questions[position];
            switch (view.getId()) {
                case R.id.button1:
                    question.setSelectedPosition(0);
                    // Rebinds every row so the old selection is repainted as unselected.
                    notifyDataSetChanged();
                    break;
                case R.id.button2:
                    question.setSelectedPosition(1);
                    notifyDataSetChanged();
                    break;
                case R.id.button3:
                    // Slot 3 maps back to option index 2 with three options and index 1 with two.
                    question.setSelectedPosition(question.getQuestionOptions().length > 2 ? 2 : 1);
                    notifyDataSetChanged();
                    break;
            }
        }

        /**
         * Builds comma-separated "id:value" pairs for answered questions only. For example,
         * question 7 set to value "yes", question 9 with no selection and question 12 set to "no"
         * give "7:yes,12:no"; with no answers it returns an empty string.
         */
        private String buildAnswerString() {
            String answerStr = "";
            for (int index = 0; index < questions.length; index++) {
                Questions question = questions[index];
                int selectedPos = question.getSelectedPosition();
                // A negative position means no option was chosen, so the question is skipped.
                if (selectedPos > -1) {
                    if (!answerStr.isEmpty()) {
                        answerStr += ",";
                    }
                    answerStr += question.getId() + ":" + question.getQuestionOptions()[selectedPos].getValue();
                }
            }
            return answerStr;
        }
    }
}
