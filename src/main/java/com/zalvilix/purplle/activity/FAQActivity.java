/*
 * Shows the questions and answers for one product, loaded from an API path passed in the intent,
 * above a bottom bar with an add-to-cart or notify-me button and a wishlist button. onCreate binds
 * the views and starts a GET request whose live data is observed by FaqResponseObserver. The bar's
 * current label decides what a tap does: add to cart sends a request whose result comes back
 * through onResponse or reportEvent under the tag "add-to-cart", go to cart opens the bag screen,
 * and notify me opens a bottom sheet. refreshAtcButton rebuilds the bar from stockState and the
 * CartManager singleton, and onResume calls it only after onPause has set wasPaused. Wishlist taps
 * go through the shared view model, and the button's tag holds the current saved state.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;
import com.zalvilix.purplle.model.pdpBlush.FAQResponse;
import com.zalvilix.purplle.repository.HomeWidgetRepository;
import com.zalvilix.purplle.repository.UntypedApiRequest;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.callbacks.ResultCallback;
import app.core2.CartManager;
import app.core2.FontUtils;
import app.model2.ProductDetails2;
import app.helpers.ApiUtils;
import app.helpers.TaggedString;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;
import app.viewmodels.WishlistViewModel;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class FAQActivity extends AndroidBaseActivity implements View.OnClickListener, ResultCallback<String> {

    public RecyclerView faqList;
    public LinearLayout loaderLayout;
    public TextView noFaqText;
    public LinearLayout wishlistButton;
    public LinearLayout atcAndNotifyMeView;
    public ImageView wishlistIcon;
    public TextView wishlistText;
    public TextView atcOrNotifyMeText;
    public TextView outOfStripText;
    public ConstraintLayout pdpAtcLayout;
    /**
     * The value 1 means in stock in refreshAtcButton; any other value, including the default 0,
     * gives the out-of-stock, notify-me layout.
     */
    public int stockState = DEFAULT_INT;
    public WishlistViewModel productViewModel;
    public CartManager wishlistManager;
    /**
     * Copied into the add_to_cart analytics event as category and second-level category; empty
     * strings until set.
     */
    public String analyticsCategory = "", analyticsSubCategory = "";
    /**
     * Key for the CartManager cart and wishlist lookups and the id sent in the add-to-cart and
     * wishlist requests.
     */
    public String productId = "";
    public static final int DEFAULT_INT = 0;
    /**
     * Set by onPause and cleared by refreshAtcButton, so the bar is rebuilt only when coming back
     * from another screen.
     */
    public boolean wasPaused;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.faq_activity_layout);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        Toolbar toolbar = findViewById(R.id.tool_bar_generic);
        TextView mToolbarTitle = findViewById(R.id.toolbar_title);
        StringUtils2.setupToolbar(this);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        mToolbarTitle.setText(getString(R.string.faqs));
        mToolbarTitle.setTypeface(FontUtils.getTypeface(PurplleApplication.T), Typeface.BOLD);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // requireNonNull throws NullPointerException if the toolbar has no navigation icon, so
        // this tint has to run after the up button is enabled above.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        // The view model is scoped to this activity, so it survives configuration changes; it
        // supplies the repository, the FAQ live data and the wishlist calls.
        productViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication())).get(WishlistViewModel.class);
        wishlistManager = CartManager.getInstance();
        Intent intent = getIntent();
        String apiPath = intent.getStringExtra(getString(R.string.api_url));
        faqList = findViewById(R.id.faq_question_answer_list);
        loaderLayout = findViewById(R.id.loader_layout);
        noFaqText = findViewById(R.id.no_faq_textview);
        pdpAtcLayout = findViewById(R.id.pdp_blush_atc_layout);
        // The bottom bar stays hidden until refreshAtcButton sets it visible.
        pdpAtcLayout.setVisibility(View.GONE);
        wishlistButton = findViewById(R.id.wishlist_button_view);
        atcAndNotifyMeView = findViewById(R.id.atc_and_notify_me_view);
        atcOrNotifyMeText = findViewById(R.id.blush_atc_or_notify_me_text);
        outOfStripText = findViewById(R.id.out_of_stock_strip);
        wishlistText = findViewById(R.id.blush_wishlist_text);
        wishlistIcon = findViewById(R.id.blush_wishlist_icon);

        atcAndNotifyMeView.setOnClickListener(this);
        wishlistButton.setOnClickListener(this);
        wishlistButton.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp, PurplleApplication.T.getResources().getDimension(R.dimen._8dp), ContextCompat.getColor(this, R.color.light_gray_bg_color), ContextCompat.getColor(this, R.color.white)));
        atcAndNotifyMeView.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp, PurplleApplication.T.getResources().getDimension(R.dimen._8dp), ContextCompat.getColor(this, R.color.primary_purple_color_revamp), ContextCompat.getColor(this, R.color.primary_purple_color_revamp)));
        atcOrNotifyMeText.setTextColor(ContextCompat.getColor(this, R.color.white));
        noFaqText.setVisibility(View.VISIBLE);
        faqList.setLayoutManager(new LinearLayoutManager(FAQActivity.this));
        // Request the FAQ list from the given API path and keep its live data on the view model
        TaggedString endpoint = new TaggedString(androidx.browser.trusted.PrefixJoin.join("/", apiPath));
        HomeWidgetRepository repository = productViewModel.wishlistRepository;
        // The request uses the application context from the repository, so it does not hold a
        // reference to this activity.
        productViewModel.faqLiveData = new UntypedApiRequest("get", repository.context.getApplicationContext(), null, endpoint, FAQResponse.class).liveData;
        // Observing with this activity as lifecycle owner delivers results only while it is
        // started and drops the observer when it is destroyed.
        productViewModel.faqLiveData.observe(this, new FaqResponseObserver(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is refreshed on every resume, because items may have been added or
        // removed on another screen.
        updateCartCount();
        if (wasPaused) {
            refreshAtcButton();
        }
    }

    /**
     * Reads the cart state as a count (more than zero means in cart) and the saved state as an
     * int, then sets the label, colours and out-of-stock strip to match.
     */
    public void refreshAtcButton() {
        wasPaused = false;
        boolean isInCart = wishlistManager.isInCart(productId) > 0;
        int isInWishlist = wishlistManager.isSaved(productId);
        pdpAtcLayout.setVisibility(View.VISIBLE);
        // Example: stockState 1 and isInCart 2 gives the label "go to cart", and onClick later
        // matches that same text to open the bag screen.
        if (stockState == 1) {
            outOfStripText.setVisibility(View.GONE);
            atcAndNotifyMeView.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp, PurplleApplication.T.getResources().getDimension(R.dimen._8dp), ContextCompat.getColor(this, R.color.primary_purple_color_revamp), ContextCompat.getColor(this, R.color.primary_purple_color_revamp)));
            atcOrNotifyMeText.setTextColor(ContextCompat.getColor(this, R.color.white));
            if (isInCart) {
                atcOrNotifyMeText.setText(getString(R.string.go_to_cart_small));
            } else {
                atcOrNotifyMeText.setText(getString(R.string.add_to_cart));
            }
        } else {
            // Out of stock shows the strip and an outlined button with purple text in place of the
            // filled purple one.
            outOfStripText.setVisibility(View.VISIBLE);
            atcOrNotifyMeText.setText(getString(R.string.notify_me_text));
            atcAndNotifyMeView.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp, PurplleApplication.T.getResources().getDimension(R.dimen._8dp), ContextCompat.getColor(this, R.color.primary_purple_color_revamp), ContextCompat.getColor(this, R.color.white)));
            atcOrNotifyMeText.setTextColor(ContextCompat.getColor(this, R.color.primary_purple_color_revamp));
        }
        updateWishlistButton(isInWishlist);
    }

    /**
     * A negative value disables the button and leaves its text and icon unchanged. A value of 1
     * sets the tag true with the filled heart, and any other non-negative value sets it false with
     * the empty heart. onClick reads this tag to choose between remove and add.
     */
    public void updateWishlistButton(int isInWishlist) {
        if (isInWishlist >= 0) {
            wishlistButton.setEnabled(true);
            if (isInWishlist == 1) {
                wishlistButton.setTag(true);
                wishlistText.setText(getString(R.string._wishlisted));
                wishlistIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.blush_liked_heart_icon));
            } else {
                wishlistButton.setTag(false);
                wishlistText.setText(getString(R.string._wishlist));
                wishlistIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.blush_to_be_liked_heart_icon));
            }
        } else {
            wishlistButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        if(ApiUtils.isNetworkAvailable(this)) {
            switch (view.getId()) {
                case R.id.atc_and_notify_me_view:
                    if (atcOrNotifyMeText.getText().toString().equalsIgnoreCase(getString(R.string.add_to_cart))) {
                        if (ApiUtils.isNetworkAvailable(this)) {
                            // While the request is in flight the label "adding" matches none of
                            // the three branches, so further taps do nothing until onResponse or
                            // reportEvent sets the label again.
                            atcOrNotifyMeText.setText(R.string.adding_small);
                            HashMap<String, String> params = new HashMap<>();
                            params.put(this.getString(R.string.quantity), "1");
                            params.put(this.getString(R.string.product_id), productId);
                            params.put(getString(R.string.version), getString(R.string.v3));

                            // This activity is the callback, and the "add-to-cart" tag is how
                            // onResponse and reportEvent tell this result apart.
                            app.api.ApiUtils.sendRequest(this, params, "add-to-cart", null, this);
                        } else
                            Toast.makeText(PurplleApplication.T, this.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                        KeyboardUtils.hideKeyboard(this, getCurrentFocus());

                        // The analytics event is built and sent when the tap is handled, before
                        // any response arrives, so it does not depend on whether the add
                        // succeeded.
                        ProductDetails2 product2 = AnalyticsTracker.newPricedItemEvent(0, null, this.getString(R.string.qna), productId, PurplleApplication.T.getString(R.string.questions_and_answer), productId, this.getString(R.string.default_str), "", "", "", this.getString(R.string.default_str), this.getString(R.string.page), "");
                        product2.productId = productId;
                        product2.category = analyticsCategory;
                        product2.categoryL2 = analyticsSubCategory;
                        EventDataBuilder.trackEvent(this, "add_to_cart", product2);
                        AnalyticsTracker.dispatchEvent(this, product2, "add_to_cart");

                    } else if (atcOrNotifyMeText.getText().toString().equalsIgnoreCase(getString(R.string.go_to_cart_small))) {
                        Intent intent = new Intent(this, ShopBagActivity.class);
                        startActivity(intent);
                    } else if (atcOrNotifyMeText.getText().toString().equalsIgnoreCase(getString(R.string.notify_me_text))) {
                        DialogFragment fragment = new CommonBottomSheetCall(this, productId, "variant_detail", this.getString(R.string.faqs_untranslatable), "",
                                this.getString(R.string.default_str), this.getString(R.string.default_str));
                        // The notify-me sheet cannot be dismissed by tapping outside it or
                        // pressing back.
                        fragment.setCancelable(false);
                        fragment.show(this.getSupportFragmentManager(), this.getString(R.string.bottom_sheet));
                    }
                    break;
                case R.id.wishlist_button_view:
                    if (AppPreferences.isUserLoggedIn(PurplleApplication.T)) {
                        if (ApiUtils.isNetworkAvailable(PurplleApplication.T)) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put(this.getString(R.string.type), this.getString(R.string.product));
                            params.put(this.getString(R.string.type_id), productId);

                            // A true tag means the product is already saved, so the action is
                            // remove; a null or false tag means add.
                            if (wishlistButton.getTag() != null && (Boolean) wishlistButton.getTag()) {
                                params.put(this.getString(R.string.action), this.getString(R.string.remove_untranslatable));
                            } else {
                                params.put(this.getString(R.string.action), this.getString(R.string.add));
                            }
                            productViewModel.addToWishlist(params, productId, this.getString(R.string.faqs_untranslatable), this.getString(R.string.product), "", "variant_detail", this.getString(R.string.variant_view_lowercase), this.getString(R.string.is_fragment));
                            // The outcome of the wishlist call arrives through the view model's
                            // wishlist live data and is handled by FaqWishlistObserver.
                            productViewModel.wishlistLiveData.observe(this, new FaqWishlistObserver(this));
                        } else {
                            Toast.makeText(PurplleApplication.T, this.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Logged-out users are sent to sign in with request code 2, and the screen
                        // slides up over this one.
                        Intent intent = new Intent(this, AuthenticationActivity.class);
                        intent.putExtra(this.getString(R.string.page_type), "product_detail");
                        intent.putExtra(this.getString(R.string.screen_type), 2);
                        startActivityForResult(intent, 2);
                        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    }
                    KeyboardUtils.hideKeyboard(this, getCurrentFocus());
                    break;
            }
        }else
            Toast.makeText(PurplleApplication.T, this.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        loaderLayout.setVisibility(View.GONE);
        String res = tag;
        if ("add-to-cart".equals(res)) {
            loaderLayout.setVisibility(View.GONE);
            // This interim label is replaced by either "go to cart" or "add to cart" below,
            // depending on the status.
            atcOrNotifyMeText.setText(getString(R.string.item_in_cart_small));
            AddItemResponse res1 = new Gson().fromJson(response.toString(), AddItemResponse.class);
            // Success means a status equal to the success string, ignoring case. The returned
            // count is stored in preferences as a string, the bar switches to the filled
            // go-to-cart look, and the product is marked in CartManager so a later
            // refreshAtcButton also shows go to cart.
            if (res1 != null && res1.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                AppPreferences2.getPreferences(PurplleApplication.T).store.set("cart_count", String.valueOf(res1.getCount()));
                updateCartCount();
                atcOrNotifyMeText.setText(getString(R.string.go_to_cart_small));
                atcAndNotifyMeView.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp, PurplleApplication.T.getResources().getDimension(R.dimen._8dp), ContextCompat.getColor(this, R.color.primary_purple_color_revamp), ContextCompat.getColor(this, R.color.primary_purple_color_revamp)));
                atcOrNotifyMeText.setTextColor(ContextCompat.getColor(this, R.color.white));
                CartManager.getInstance().addToCart(productId);
            } else {
                // Restoring the add-to-cart label makes the button tappable again after a failed
                // add.
                atcOrNotifyMeText.setText(getString(R.string.add_to_cart));
                Toast.makeText(PurplleApplication.T, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void reportEvent(String apiPath, String eventType, String message, int downloadType, String tag, String eventOrigin) {
        String res = tag;
        if (StringUtils2.isNotEmpty(message))
            Toast.makeText(PurplleApplication.T, message, Toast.LENGTH_SHORT).show();

        if ("add-to-cart".equals(res))
            atcOrNotifyMeText.setText(getString(R.string.add_to_cart));
        else
            loaderLayout.setVisibility(View.GONE);
    }
}
