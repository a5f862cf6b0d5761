/*
 * Shows a product's questions and answers in a list, with a bottom bar for adding the product to
 * the cart, asking for an email stock notice and toggling its wishlist state. onCreate reads
 * product and pricing data from the launching Intent, builds the views, starts loadQuestions and
 * sets the wishlist look from the shared WishlistStore. Each request is sent with a string tag and
 * this activity as callback, and onSuccess and handleRequestError switch on that same tag, so a
 * new request kind needs a case in each. onClick routes bottom-bar taps, and onActivityResult
 * refreshes state when the cart screen (code 700) or login screen (code 2) returns.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.AddQuestionResponse;
import com.zalvilix.purplle.model.questionAnswer.QnAList;
import com.zalvilix.purplle.model.questionAnswer.Qna;
import com.zalvilix.purplle.model.questionAnswer.QuestionAnswerResponse;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.model.common.DataPricing;
import com.zalvilix.purpllebase.model.common.OutOfStockNotify;
import com.zalvilix.purpllebase.model.common.WishListResponse;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import e.i.c.a.b.e.a;
import com.google.gson.Gson;
import lib.shop.analytics.event.AnalyticsEvent;
import lib.shop.ui.anim.HideEmailListener;
import lib.shop.ui.anim.ShowEmailListener;
import lib.shop.ui.adapter.QnaAdapter;
import lib.shop.ui.callback.ErrorCallback;
import lib.shop.ui.callback.ProductInfoCallback;
import lib.shop.common.store.WishlistStore;
import lib.shop.common.prefs.PreferenceStore;
import lib.shop.common.prefs.PreferencesHolder;
import lib.shop.common.prefs.ProfileCompletionHelper;
import lib.shop.common.util.AppUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import lib.shop.common.util.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductQuestionsActivity extends AppCompatActivity implements ProductInfoCallback, OnItemClickListener, ErrorCallback, View.OnClickListener {

    /**
     * Vertical list of question and answer rows; its adapter is only set once a questions response
     * or a posted question arrives.
     */
    public RecyclerView qaList;
    public MaterialProgressBar progressBar;
    /**
     * Hidden on every successful response; Util.showErrorView gets it together with a request tag
     * when a load fails or there is no network.
     */
    public LinearLayout networkErrorContainer;
    /**
     * Rebuilt from scratch on each questions response, holding question rows of type 1 each
     * followed by an answer row of type 2 when it has answers.
     */
    public List<QnAList> qnaItems;
    /**
     * Stays null until the first successful questions load, and both the questions and addquestion
     * branches of onSuccess check it before reuse.
     */
    public QnaAdapter qnaAdapter;
    /**
     * Base context captured in onCreate and used for toasts, strings and outgoing requests.
     */
    public Context appContext;
    /**
     * Taken from the Intent; sent with every request and used as the key for all WishlistStore
     * lookups.
     */
    public String productId;
    public View bottomLayout;
    /**
     * Its label doubles as the bar's state: onClick compares the text with the out-of-stock,
     * go-to-cart and notify-me strings to choose what a tap does.
     */
    public TextView addToCartButton;
    /**
     * Its view tag holds a Boolean wishlisted flag, which requestWishlistToggle reads to send
     * remove or add.
     */
    public LinearLayout socialActionLayout;
    public TextView wishlistIcon;
    public TextView wishlistText;
    /**
     * Prefilled with the user's email in onCreate and slid in or out by the out-of-stock and
     * notify-me taps.
     */
    public EditText emailField;
    public WishlistStore wishlistStore;
    public String productName;
    public String categoryName;
    /**
     * Filled from Intent extras in onCreate and handed to every analytics event built in onClick.
     */
    public DataPricing pricing = new DataPricing();
    /**
     * Initial button label from the Intent; may be null, in which case the label checks in
     * onCreate are skipped.
     */
    public String addToCartText;
    public Toolbar toolbar;
    public TextView toolbarTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_question_answer);
        Util.applyStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar_generic));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Kept in a field because the request, toast and adapter calls below all take a Context.
        appContext = getBaseContext();
        String productTitle = getIntent().getStringExtra(getString(R.string.title));
        productId = getIntent().getStringExtra(getString(R.string.product_id));
        String stockStatus = getIntent().getStringExtra(getString(R.string.stock_status));
        String itemType = getIntent().getStringExtra(getString(R.string.item_type));
        String pageType = getIntent().getStringExtra(getString(R.string.page_type));
        productName = getIntent().getStringExtra(getString(R.string.product_name));
        categoryName = getIntent().getStringExtra(getString(R.string.category));
        // Pricing extras are copied one by one into the DataPricing object; the category extra is
        // stored both here and in categoryName.
        pricing.setMrp(getIntent().getStringExtra(getString(R.string.product_mrp)));
        pricing.setCategoryName(getIntent().getStringExtra(getString(R.string.category)));
        pricing.setOfferPrice(getIntent().getStringExtra(getString(R.string.product_offer_price)));
        pricing.setOurPrice(getIntent().getStringExtra(getString(R.string.our_price)));
        pricing.setStockStatus(getIntent().getStringExtra(getString(R.string.stock_status)));
        String experimentalId = getIntent().getStringExtra(getString(R.string.experimental_id));
        addToCartText = getIntent().getStringExtra(getString(R.string.add_to_cart_text));
        qaList = findViewById(R.id.qa_list);
        progressBar = findViewById(R.id.progress_bar);
        networkErrorContainer = findViewById(R.id.network_error_container);
        // A LinearLayoutManager must be set before an adapter is attached, or the RecyclerView
        // lays out no rows.
        qaList.setLayoutManager(new LinearLayoutManager(appContext));
        socialActionLayout = findViewById(R.id.social_action_layout);
        // Gives the wishlist area a light gray bordered background built from two dimension
        // resources; its taps go to onClick.
        socialActionLayout.setBackground(KeyboardUtils.createBorderDrawable(getResources().getDimension(R.dimen._3dp), getResources().getDimension(R.dimen._2dp), ContextCompat.getColor(this, R.color.light_gray_color)));
        socialActionLayout.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.tool_bar_generic);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar_generic));
        ActionBar actionBar1 = this.getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayHomeAsUpEnabled(true);
            actionBar1.setDisplayShowHomeEnabled(true);
            actionBar1.setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // Tints the up arrow black with SRC_ATOP so it stays visible on the white toolbar.
        toolbar.getNavigationIcon().setColorFilter(this.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        toolbarTitle.setText(getText(R.string.questions_and_answer));
        TextView notifyIconText;
        notifyIconText = findViewById(R.id.notify_icon);
        bottomLayout = findViewById(R.id.botton_main_layout);
        wishlistIcon = findViewById(R.id.wishlist_icon);
        wishlistText = findViewById(R.id.wishlist_text);
        addToCartButton = findViewById(R.id.add_to_cart);
        addToCartButton.setText(addToCartText);
        wishlistStore = WishlistStore.getInstance();
        addToCartButton.setOnClickListener(this);
        TextView tvOutOfStock = findViewById(R.id.out_of_stock);
        RelativeLayout rlAddToCart = findViewById(R.id.rl_add_to_cart);
        emailField = (EditText) findViewById(R.id.email_id);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The email box takes half the screen width, for example 540 px on a screen 1080 px wide.
        emailField.getLayoutParams().width = displayMetrics.widthPixels / 2;
        emailField.setTypeface(a.x0(getApplicationContext()));
        // Prefers the profile email and falls back to the device email when the first is null or
        // blank; the field stays empty if both are.
        String userEmail = ProfileCompletionHelper.getUserEmail(getApplicationContext());
        if (userEmail == null || userEmail.trim().isEmpty()) {
            userEmail = AppUtils.getDeviceEmail(getApplicationContext());
        }
        if(!(userEmail == null || userEmail.trim().isEmpty())){
            emailField.setText(userEmail);
            // Puts the cursor after the last character so typing continues the prefilled address.
            emailField.setSelection(userEmail.length());

        }
        // A go-to-cart label that differs only in case is replaced by the resource's exact text,
        // because onClick matches go-to-cart with case-sensitive equals while the other labels use
        // equalsIgnoreCase.
        if (addToCartText != null) {
            if (addToCartText.equalsIgnoreCase(getString(R.string.go_to_cart))) {
                addToCartText = getString(R.string.go_to_cart);
            }
            addToCartButton.setText(addToCartText);
            // An out-of-stock label also turns the button gray; the tap still reaches onClick,
            // which then slides in the email field.
            if (addToCartText.equalsIgnoreCase(getString(R.string.out_of_stock)))
                addToCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.medium_gray_color));
        }

        // Starts the questions request; its response fills the list in the matching onSuccess
        // case.
        loadQuestions();
        // State 1 shows the product as wishlisted, any other non-negative value as not, and a
        // negative value disables the wishlist area.
        updateWishlistState(wishlistStore.getWishlistState(productId));
    }

    /**
     * Required by OnItemClickListener; taps passed here do nothing.
     */
    @Override
    public void onItemClick(View view, int position, Object data) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The toolbar up arrow behaves like back; the super call still runs and its result is
        // returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(Object object, Object tag) {
        // The tag is the request name given when the request was sent; whatever the tag, progress
        // and error views are hidden before the branch runs.
        String requestTag = (String) tag;
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);

        switch (requestTag) {
            case "wishlist":
                // Only a successful product-type response changes state: action add puts productId
                // into wishlistedIds and shows the filled icon, any other action removes it and
                // shows the unfilled one, keeping the store and the tag in step.
                WishListResponse wishlistResponse = new Gson().fromJson(object.toString(), WishListResponse.class);
                if (wishlistResponse != null && wishlistResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    //handle wishlist response to check if its product wishlist response is success/failure
                    if (wishlistResponse.getType().equalsIgnoreCase(getString(R.string.product))) {
                        if (wishlistResponse.getStatus() != null && wishlistResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            if (wishlistResponse.getAction() != null && wishlistResponse.getAction().equalsIgnoreCase(getString(R.string.add))) {
                                wishlistStore.wishlistedIds.add(productId);
                                Toast.makeText(getApplicationContext(), R.string.added_wish_list, Toast.LENGTH_SHORT).show();
                                updateWishlistButton(true, getString(R.string.wishlisted),
                                        getString(R.string.favourite_filled_icon_id), getResources().getColor(R.color.colorAccent));

                            } else {
                                wishlistStore.wishlistedIds.remove(productId);
                                Toast.makeText(getApplicationContext(), R.string.remove_wish_list, Toast.LENGTH_SHORT).show();
                                updateWishlistButton(false, getString(R.string.wishlist),
                                        getString(R.string.favourite_unfilled_icon_id), getResources().getColor(R.color.favourite_unfilled_color));
                            }

                        } else if (wishlistResponse.getMessage() != null) {
                            Toast.makeText(getApplicationContext(), wishlistResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if(wishlistResponse != null && wishlistResponse.getMessage() !=null){
                    Toast.makeText(appContext, wishlistResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case "addtocart":
                // On success the product is recorded in the cart store and the count is saved as
                // text under cart_count with a synchronous commit, for example a count of 3 is
                // stored as "3".
                AddItemResponse itemResponse = new Gson().fromJson(object.toString(), AddItemResponse.class);
                if (itemResponse != null && itemResponse.getStatus().equalsIgnoreCase(appContext.getString(R.string.success))) {
                    WishlistStore.getInstance().addCartItem(productId);
                    Toast.makeText(appContext, getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                    PreferenceStore preferenceStore = PreferencesHolder.getInstance(appContext.getApplicationContext()).store;
                    String cartCount = String.valueOf(itemResponse.getCount());
                    preferenceStore.getEditor().putString("cart_count", cartCount).commit();
                    // RESULT_OK with both flags lets the screen that opened this one know the cart
                    // changed, even if the user leaves right away.
                    Intent result = new Intent();
                    result.putExtra(getString(R.string.is_add_to_cart_modified), true);
                    result.putExtra(getString(R.string.is_add_to_cart), true);
                    setResult(RESULT_OK, result);
                    // The new label makes the next tap open ShopBagActivity instead of adding
                    // again.
                    addToCartButton.setText(getString(R.string.go_to_cart));
                } else if (itemResponse != null && itemResponse.getMessage() != null) {
                    Toast.makeText(appContext, itemResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(appContext.getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;

            case "notifyme":
                // Re-enables the button that onClick disabled before sending the notify request,
                // whatever the outcome.
                addToCartButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                OutOfStockNotify OutOfStockNotify = new Gson().fromJson(object.toString(), OutOfStockNotify.class);
                if (OutOfStockNotify != null && OutOfStockNotify.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    Toast.makeText(getApplicationContext(), getString(R.string.product_notify_msg), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;

            case "neo/catalog/qna": {

                if(object != null) {
                    // The response object is turned into text and parsed with Gson; a null object
                    // skips the branch entirely.
                    QuestionAnswerResponse qnaResponse = new Gson().fromJson(object.toString(), QuestionAnswerResponse.class);
                    if (qnaResponse != null && qnaResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        if (qnaResponse.getQna() != null) {

                            qnaItems = new ArrayList<>();
                            List<Qna> items = qnaResponse.getQna();
                            for (Qna qna : items) {
                                // Skips null questions and those whose is_active is "0"; for
                                // example, two active questions, the first with two answers and
                                // the second with none, give three rows: question, one answer row
                                // holding both answers, question.
                                if(qna.getQuestion() != null && !qna.getQuestion().getIs_active().equalsIgnoreCase("0")) {
                                    QnAList item = new QnAList();
                                    item.setType(1);
                                    item.setQuestion(qna.getQuestion());
                                    item.setQuestionName(qna.getQuestion().getQuestion());
                                    qnaItems.add(item);
                                    if (qna.getAnsCount() != 0) {
                                        QnAList item1 = new QnAList();
                                        item1.setType(2);
                                        item1.setQuestionName(qna.getQuestion().getQuestion());
                                        item1.setList(qna.getAnswer());
                                        qnaItems.add(item1);
                                    }
                                }
                            }
                            // Once an adapter exists its list is replaced and redrawn in place, so
                            // a retry or reload does not stack adapters.
                            if (qnaItems != null) {
                                if (qnaAdapter != null) {
                                    qnaAdapter.items = qnaItems;
                                    qnaAdapter.notifyDataSetChanged();
                                } else {
                                    qnaAdapter = new QnaAdapter(appContext, qnaItems, this);
                                    qaList.setAdapter(qnaAdapter);
                                }
                            }

                        }
                    } else {
                        // A non-success status shows a fixed toast, while a success with a null
                        // qna list leaves the current rows unchanged.
                        Toast.makeText(getApplicationContext(), "NO QUESTIONS", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case "addquestion": {
                // After a question is posted, a type 4 row with no question name goes at the top
                // of the current list, or into a new one-row adapter if nothing has loaded yet.
                AddQuestionResponse addQuestionResponse = new Gson().fromJson(object.toString(), AddQuestionResponse.class);
                if (addQuestionResponse != null && addQuestionResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    Toast.makeText(appContext, R.string.question_posted, Toast.LENGTH_SHORT).show();
                    if (qnaAdapter != null) {
                        List<QnAList> items = qnaAdapter.items;
                        QnAList question = new QnAList();
                        question.setType(4);
                        question.setQuestionName(null);
                        items.add(0, question);
                        qnaAdapter.items = items;
                        qnaAdapter.notifyDataSetChanged();
                    } else {
                        List<QnAList> items = new ArrayList<>();
                        QnAList question = new QnAList();
                        question.setType(4);
                        question.setQuestionName(null);
                        items.add(question);
                        // This adapter is not stored in qnaAdapter, so a later questions load
                        // creates a fresh one.
                        qaList.setAdapter(new QnaAdapter(appContext, items, this));
                    }
                } else if (addQuestionResponse != null && addQuestionResponse.getMessage() != null) {
                    Toast.makeText(appContext, addQuestionResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onError(String error, int errorCode, Object object, String tag, Object reqCode) {
        // The request name is read from the object argument and cast to String before being passed
        // on.
        String requestTag = (String) object;
        handleRequestError(error, errorCode, requestTag);

    }
    @Override
    public void onRetry(String requestTag) {
        // Only the questions tag is reloaded; any other tag does nothing.
        switch (requestTag) {
            case "neo/catalog/qna":
                loadQuestions();
                break;

        }
    }

    /**
     * Progress is hidden for every tag. For the questions request, code 406 reloads at once, codes
     * that Util treats as retryable show the error view with a retry tag, and any other code
     * toasts a non-blank message. Wishlist and addtocart errors only hide progress.
     */
    public void handleRequestError(String message, int code, String tag) {
        progressBar.setVisibility(View.GONE);
        switch (tag) {
            case "neo/catalog/qna":
                if (code == 406) {
                    switch (tag) {
                        case "neo/catalog/qna":
                            loadQuestions();
                            break;
                    }
                } else if (Util.isRetryableErrorCode(code)) {
                    Util.showErrorView(appContext, networkErrorContainer, message, tag, this);
                } else if (message != null && !message.trim().isEmpty()) {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                }
                break;

            // Gives the button back after a failed notify request, matching the re-enable in
            // onSuccess.
            case "notifyme":
                addToCartButton.setEnabled(true);
                break;

            case "addquestion":
                if (message != null && !message.trim().isEmpty()) {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public final void loadQuestions() {
        // With a network, shows progress and passes product_id under the "neo/catalog/qna" tag
        // with this activity as callback; without one, the error view gets the same tag so onRetry
        // can call this method again.
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            HashMap<String, String> params = new HashMap<>();
            progressBar.setVisibility(View.VISIBLE);
            params.put(appContext.getString(R.string.product_id), productId);
            a.P0(appContext, params, "neo/catalog/qna", null, this);
        } else {
            String loadUrl = "neo/catalog/qna";
            Util.showErrorView(appContext, networkErrorContainer, getString(R.string.network_failure_msg), loadUrl, this);
        }
    }
    /**
     * The tag must be set along with the visible state because requestWishlistToggle reads it to
     * choose add or remove; the icon is a string shown as TextView text.
     */
    public final void updateWishlistButton(boolean isWishlisted, String text, String icon, int color) {
        socialActionLayout.setTag(isWishlisted);
        wishlistText.setText(text);
        wishlistIcon.setText(icon);
        wishlistIcon.setTextColor(color);
    }

    /**
     * For example, 1 gives the filled accent icon and enables the area, 0 gives the unfilled icon,
     * and -1 disables the area so taps are ignored.
     */
    public final void updateWishlistState(int wishlistState) {
        if (wishlistState >= 0) {
            socialActionLayout.setEnabled(true);
            if (wishlistState == 1) {
                socialActionLayout.setTag(true);
                updateWishlistButton(true, getString(R.string.wishlisted),
                        getString(R.string.favourite_filled_icon_id), getResources().getColor(R.color.colorAccent));
            } else {
                socialActionLayout.setTag(false);
                updateWishlistButton(false, getString(R.string.wishlist),
                        getString(R.string.favourite_unfilled_icon_id), getResources().getColor(R.color.favourite_unfilled_color));
            }
        } else {
            socialActionLayout.setEnabled(false);
        }
    }

    /*************ajax for toggling wishlist******************/
    public final void requestWishlistToggle() {
        // A logged-in user with a network sends a request under the "wishlist" tag; without a
        // network only a toast is shown. A logged-out user is sent to AuthenticationActivity, and
        // onActivityResult resumes the toggle after login.
        boolean isLoggedIn = ProfileCompletionHelper.isLoggedIn(getApplicationContext());
        if (isLoggedIn) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                HashMap<String, String> params = new HashMap<>();
                progressBar.setVisibility(View.VISIBLE);
                params.put(getString(R.string.type), getString(R.string.product));
                params.put(getString(R.string.type_id), productId);
                // A null tag counts as not wishlisted, so the first tap before any state is set
                // sends add.
                if (socialActionLayout.getTag() != null && (boolean) socialActionLayout.getTag()) {
                    params.put(getString(R.string.action), getString(R.string.remove));
                } else
                    params.put(getString(R.string.action), getString(R.string.add));
                a.R1(this, params, "wishlist", this);

            } else
                Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();

        } else {

            Intent loginIntent = new Intent(getApplicationContext(), AuthenticationActivity.class);
            loginIntent.putExtra(getString(R.string.page_type), "product_detail");
            loginIntent.putExtra(getString(R.string.screen_type), 2);
            // Request code 2 is the one onActivityResult checks to continue the wishlist action
            // after login.
            startActivityForResult(loginIntent, 2);
            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the cart screen re-reads the cart state, since items may have been
        // removed there; state 1 keeps go-to-cart, anything else restores add-to-cart.
        if (resultCode == RESULT_OK && requestCode == 700) {
            WishlistStore wishlistStore = WishlistStore.getInstance();
            int isAddedToCart = wishlistStore.getCartState(productId);
            if (isAddedToCart == 1) {
                addToCartButton.setText(getString(R.string.go_to_cart));
            } else {
                addToCartButton.setText(getString(R.string.add_to_cart));
            }

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Unless the login extra says cancel: if the product is already wishlisted for this
            // account, only the display is refreshed, otherwise the toggle is sent, and with the
            // tag still false it asks to add.
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                if (wishlistStore.getWishlistState(productId) == 1) {
                    updateWishlistState(wishlistStore.getWishlistState(productId));
                } else {
                    requestWishlistToggle();
                }
            }
        }
        // Runs after the local handling so the superclass sees every result too.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Every tap needs a network; without one only a toast is shown and no action or analytics
        // runs.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            switch (view.getId()) {
                case R.id.add_to_cart:
                    // The action depends on the label: out of stock slides the email field in, go
                    // to cart opens the bag, notify me validates the email and requests a stock
                    // notice, anything else adds one unit to the cart.
                    if (addToCartButton.getText().toString().equalsIgnoreCase(getString(R.string.out_of_stock))) {
                        // Moving translationY to 0 brings the email field back into place;
                        // ShowEmailListener is attached to this animation.
                        emailField.animate()
                                .translationY(0)
                                .setDuration(200)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setListener(new ShowEmailListener(this, emailField));
                    } else if (addToCartButton != null && addToCartButton.getText().equals(getString(R.string.go_to_cart))) {
                        Intent iShopBag = new Intent(appContext, ShopBagActivity.class);
                        startActivityForResult(iShopBag, 700);
                        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    } else if (addToCartButton.getText().toString().equalsIgnoreCase(getString(R.string.notify_me))) {
                        // validate the entered email before requesting a stock notification
                        String email = emailField.getText().toString();
                        boolean isValidEmail;
                        // Empty input and text that fails Patterns.EMAIL_ADDRESS each show their
                        // own error toast and send nothing.
                        if (TextUtils.isEmpty(email)) {
                            Toast.makeText(appContext, appContext.getString(R.string.email_field_error_msg), Toast.LENGTH_SHORT).show();
                            isValidEmail = false;
                        } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            isValidEmail = true;
                        } else {
                            Toast.makeText(appContext, appContext.getString(R.string.invalid_email_msg), Toast.LENGTH_SHORT).show();
                            isValidEmail = false;
                        }
                        if (isValidEmail) {
                            KeyboardUtils.hideKeyboard(this, emailField);
                            // The button stays disabled so the request cannot be repeated; the
                            // notifyme branch of onSuccess or of handleRequestError enables it again.
                            addToCartButton.setEnabled(false);
                            String notifyEmail = emailField.getText().toString();
                            HashMap<String, String> params = new HashMap<>();
                            progressBar.setVisibility(View.VISIBLE);
                            params.put(getString(R.string.product_id), productId);
                            params.put(getString(R.string.email), notifyEmail);
                            // Sent under the "notifyme" tag so onSuccess or handleRequestError can
                            // re-enable the button.
                            a.R1(this, params, "notifyme", this);
                            //set animator to hide the edittext
                            emailField.animate()
                                    .translationY(emailField.getHeight())
                                    .setDuration(200)
                                    .setListener(new HideEmailListener(this, emailField));
                        }
                    } else {
                        if (NetworkUtils.isNetworkAvailable(appContext)) {
                            HashMap<String, String> params = new HashMap<>();
                            progressBar.setVisibility(View.VISIBLE);
                            // Adds exactly one unit and sends the v3 version value; the reply is
                            // handled under the "addtocart" tag.
                            params.put(appContext.getString(R.string.quantity), "1");
                            params.put(appContext.getString(R.string.product_id), productId);
                            params.put(getString(R.string.version), getString(R.string.v3));
                            a.P0(appContext, params, "addtocart", null, this);
                        } else {
                            Toast.makeText(appContext, appContext.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The add_to_cart event is built and sent after every tap on this button,
                    // whichever branch ran, including out of stock, go to cart and failed email
                    // checks.
                    AnalyticsEvent addToCart = a.U("QnA", productId, appContext.getString(R.string.questions_and_answer), productId, "default", "",
                            "", "", 0, "default", "page", pricing,"");
                    addToCart.productId=productId;
                    addToCart.productName=productName;
                    addToCart.categoryName=categoryName;
                    a.e2(getApplicationContext(), "add_to_cart", addToCart);
                    a.x2(getApplicationContext(), "add_to_cart", addToCart);
                    break;

                case R.id.social_action_layout:
                    // Both wishlist events are sent before requestWishlistToggle runs, so a tap by
                    // a logged-out user is logged even though it only opens the login screen.
                    AnalyticsEvent addToWishlist = a.W("QnA",productId, appContext.getString(R.string.questions_and_answer), productId,
                            "default", "default", "", "", 0, "default", "page", pricing);
                    a.e2(this, "add_to_wishlist", addToWishlist);
                    AnalyticsEvent addToWishlistAmplitude = a.V("", productId, productName, categoryName, "QnA",productId,
                            appContext.getString(R.string.questions_and_answer), null, null, pricing);
                    a.x2(getApplicationContext(), "add_to_wishlist", addToWishlistAmplitude);
                    requestWishlistToggle();
                    break;
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
