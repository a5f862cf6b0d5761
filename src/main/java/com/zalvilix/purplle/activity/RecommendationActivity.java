/*
 * Shows a two-column grid of recommended sample items passed in through the launching intent, and
 * handles the replies to add and remove cart requests for them. The activity is the network result
 * callback: each reply hides the progress bar and re-enables the grid. On success it flips the
 * item's in-cart flag, updates the cart singleton and the stored counters, and refreshes the
 * adapter. Any call to onResponse marks the cart as changed, so going back afterwards reports
 * RESULT_OK to the caller.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.SampleItem;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.callbacks.ResultCallback;
import app.core2.CartManager;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.ui.RecommendationAdapter;
import analytics2.EventDataBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

public class RecommendationActivity extends AndroidBaseActivity implements ResultCallback<Object>{
    /**
     * Recurses depth first, so each nested group is handled before its own flag is set, and the
     * group passed in is set last. After the call every descendant has the same enabled state.
     * Only the enabled flag changes; alpha is left to setContentEnabled.
     */
    public static void setEnabledRecursively(ViewGroup group, boolean enabled) {
        final int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setEnabledRecursively((ViewGroup) child, enabled);
            }
            child.setEnabled(enabled);
        }
        group.setEnabled(enabled);
    }

    public RecyclerView recommendationList;
    public MaterialProgressBar progressBar;
    public RecommendationAdapter adapter;
    public View anchorView;
    public ArrayList<SampleItem> sampleItems;
    /**
     * Parsed once in onCreate from a string extra.
     */
    public int minOrderCount;
    /**
     * Index into sampleItems of the row a cart request was made for. onResponse reads it when the
     * reply arrives, so it must still point at that row then.
     */
    public int position;
    public AppPreferences2 prefManager;
    /**
     * Set by every onResponse call, whatever the reply's status, and read in onBackPressed to
     * decide the result code.
     */
    public boolean cartUpdated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommendation_activity);
        StringUtils2.setupWindow(RecommendationActivity.this);
        StringUtils2.setupToolbar(RecommendationActivity.this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_custom_title_sub_title);
            View view = actionBar.getCustomView();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            TextView tvTitle = view.findViewById(R.id.title);
            TextView tvSubTitle = view.findViewById(R.id.subtile);
            tvTitle.setText(getIntent().getStringExtra(getString(R.string.title)));
            tvSubTitle.setText(getIntent().getStringExtra(getString(R.string.sub_title)));
        }

        recommendationList = findViewById(R.id.recommendation_list);
        progressBar = findViewById(R.id.progress_bar);
        anchorView = KeyboardUtils.getRootView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(RecommendationActivity.this, 2);
        recommendationList.setLayoutManager(layoutManager);
        prefManager = AppPreferences2.getInstance(getApplicationContext());
        // The extra arrives as a string; Integer.valueOf throws NumberFormatException if it is
        // missing or not a plain integer.
        minOrderCount = Integer.valueOf(getIntent().getStringExtra(getString(R.string.min_order_count)));

        // Without the list extra no adapter is attached and sampleItems stays null, leaving the
        // grid empty.
        if (getIntent().getParcelableArrayListExtra(getString(R.string.list)) != null) {
            sampleItems = getIntent().getParcelableArrayListExtra(getString(R.string.list));
            adapter = new RecommendationAdapter();
            adapter.parentActivity = RecommendationActivity.this;
            adapter.items = sampleItems;
            adapter.activity = RecommendationActivity.this;
            recommendationList.setAdapter(adapter);
        }

        setPageInfo("listing_recommendation", null, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, Object methodName) {
        // Runs before the switch, so the spinner is hidden and the grid re-enabled for every
        // reply, including failure statuses and method names matching neither case.
        progressBar.setVisibility(View.GONE);
        cartUpdated = true;
        setContentEnabled(true);
        switch((String) methodName) {
            case "add-to-cart":
                AddItemResponse addItemResponse = new Gson().fromJson(jsonObject.toString(), AddItemResponse.class);
                // Status is compared case-insensitively with the success string. On success the
                // local item, the cart singleton and both stored counters change together.
                // Example: a stored sample qty of 2 becomes 3, while cart_count takes the server's
                // count rather than a local increment.
                if (addItemResponse != null && addItemResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(0, anchorView);
                    snackbar.setMessageText(getString(R.string.item_added_to_cart));
                    snackbar.show();
                    SampleItem sampleItem = sampleItems.get(position);
                    sampleItem.setIncart(1);
                    CartManager.getInstance().addToCart(sampleItem.getId());
                    int sampleOrderQty = AppPreferences.getSampleOrderQty(getApplicationContext());
                    prefManager.prefs.putInt("sample order qty", sampleOrderQty + 1);
                    prefManager.prefs.putString("cart_count", String.valueOf(addItemResponse.getCount()));
                    if (adapter != null) {
                        adapter.items = sampleItems;
                        adapter.notifyDataSetChanged();
                    }
                    // The row is reported one-based, so position 4 is sent as "5", together with
                    // the pricing and cart id from the reply.
                    ProductDetails2 productDetails = AnalyticsTracker.newPricedItemEvent(0, addItemResponse.getDataPricing(), "listing_recommendation", "default", "", sampleItem.getId(), "default", "default", String.valueOf(position + 1), "", "default", "page", addItemResponse.getCartId());
                    EventDataBuilder.trackEvent(getApplicationContext(), "add_to_cart", productDetails);
                } else {
                    // A failed add shows the server message only when one is present; otherwise
                    // nothing is shown beyond the re-enabled grid.
                    if (addItemResponse != null && addItemResponse.getMessage() != null) {
                        CustomSnackbar snackbar = CustomSnackbar.createFor(0, anchorView);
                        snackbar.setMessageText(addItemResponse.getMessage());
                        snackbar.show();
                    }
                }
                break;
            // Mirrors the add path: the in-cart flag is cleared and the stored sample qty goes
            // down by one, e.g. 3 to 2. A failed removal shows no message, and no analytics event
            // is sent.
            case "remove-item":
                AddItemResponse removeItemResponse = new Gson().fromJson(jsonObject.toString(), AddItemResponse.class);
                if (removeItemResponse != null && removeItemResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(0, anchorView);
                    snackbar.setMessageText(getString(R.string.item_removed_from_cart));
                    snackbar.show();
                    prefManager.prefs.putString("cart_count", String.valueOf(removeItemResponse.getCount()));
                    SampleItem sampleItem = sampleItems.get(position);
                    sampleItem.setIncart(0);
                    CartManager.getInstance().removeFromCart(sampleItem.getId());
                    int sampleOrderQty = AppPreferences.getSampleOrderQty(getApplicationContext());
                    prefManager.prefs.putInt("sample order qty", sampleOrderQty - 1);
                    if (adapter != null) {
                        adapter.items = sampleItems;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void reportEvent(String message, String errorInfo, String message2, int statusCode, Object methodName, String requestedUrl) {
        // Failures restore the grid but leave cartUpdated untouched, so a failed request alone
        // does not make back return RESULT_OK.
        progressBar.setVisibility(View.GONE);
        setContentEnabled(true);
        if(StringUtils2.isNotEmpty(message2)) {
            Toast.makeText(this, message2, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dims the grid to 30% opacity while disabled and restores full opacity when enabled.
     */
    public void setContentEnabled(boolean enabled) {
        if (enabled) {
            recommendationList.setAlpha(1.0f);
        } else {
            recommendationList.setAlpha(0.30f);
        }
        setEnabledRecursively(recommendationList, enabled);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity. The intent is empty,
        // so the result code is the only signal.
        if (cartUpdated) {
            setResult(RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }
}
