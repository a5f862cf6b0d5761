/*
 * Loads an offer's talvavik products over the network and tracks which product ids the user picks
 * against a required count. onCreate builds the request URL from an intent extra, stores the
 * resulting LiveData in the FreebieViewModel and observes it with ChoiceOfFreebieObserver. Select
 * and remove clicks from the grid or detail views reach onItemClick, which logs an analytics event
 * and calls updateSelection. updateSelection keeps selectedProductIds free of duplicates and calls
 * refreshDoneButton, which rewrites the toolbar counter and enables the done button only when the
 * pick count equals requiredCount. onBackPressed compares the same two counts to decide whether to
 * close the screen or show a dialog asking for more picks.
 */
package com.zalvilix.purplle.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;
import com.zalvilix.purplle.repository.ApplicationHolder2;
import com.zalvilix.purplle.repository.UntypedApiRequest;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;

import app.model2.ProductDetails2;
import app.core2.FontUtils;
import app.helpers.TaggedString;
import app.helpers.StringUtils2;
import analytics2.EventDataBuilder;
import app.viewmodels.FreebieViewModel;

/**
 * Lets the user pick talvavik from a two-column grid. The done button and a plain back both need
 * exactly requiredCount picks.
 */
public class ChoiceOfFreebieActivity extends AndroidBaseActivity implements ItemClickListener {

    public FreebieViewModel viewModel;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public RecyclerView freebieRecycler;
    public ImageView mobileUrlImage;
    public TextView talvavikHeaderText;
    public TextView doneButton;
    public LinearLayout networkErrorContainer, loaderLayout;
    public String defaultLabel = "";
    public int selectedCount = 0;
    public String totalCountText;
    public int requiredCount;
    public String offerType;
    public final ArrayList<String> selectedProductIds = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_of_talvavik);
        StringUtils2.setupWindow(ChoiceOfFreebieActivity.this);
        StringUtils2.setupToolbar(this);
        // The provider is scoped to this activity, so the same FreebieViewModel instance comes
        // back after a configuration change.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(FreebieViewModel.class);
        toolbar = findViewById(R.id.tool_bar_generic);
        toolbarTitle = findViewById(R.id.toolbar_title);
        StringUtils2.setupToolbar(this);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The toolbar is recoloured to black on white. SRC_ATOP replaces the up arrow's own colour
        // with black.
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

        freebieRecycler = findViewById(R.id.freebie_recycler);
        // Products are laid out two per row.
        freebieRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        Intent intent = getIntent();
        // The extra's key is the text of the api_url string resource, and its value becomes the
        // request path after a slash. An extra of 123 gives /123, and a missing extra gives /null.
        String offerCategoryId = intent.getStringExtra(getString(R.string.api_url));
        FreebieViewModel freebieViewModel = viewModel;
        TaggedString requestUrl = new TaggedString("/" + offerCategoryId);
        ApplicationHolder2 repository = freebieViewModel.applicationHolder;
        // The LiveData must be in the view model's field before the observe call below, because
        // observe subscribes to whatever object the field holds at that moment.
        freebieViewModel.freebieLiveData = new UntypedApiRequest("get", repository.application.getApplicationContext(), null, requestUrl,
                ChoiceOfFreebieResponse.class).liveData;
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.freebieLiveData.observe(ChoiceOfFreebieActivity.this, new ChoiceOfFreebieObserver(this));
        mobileUrlImage = findViewById(R.id.mobile_url_image);
        talvavikHeaderText = findViewById(R.id.talvavik_header_text);
        doneButton = findViewById(R.id.freebie_done_btn);
        networkErrorContainer = findViewById(R.id.network_error_container);
        loaderLayout = findViewById(R.id.loader_layout);
        // Clicks go to FreebieAddToCartClickListener. Whether the button is enabled is decided by
        // refreshDoneButton.
        doneButton.setOnClickListener(new FreebieAddToCartClickListener(this));
    }

    @Override
    public final void onItemClick(View caller, int pos, @Nullable Object item) {
        // The cast runs before the switch, so every caller must pass an OfferProducts item, even
        // for view ids that are not handled.
        OfferProducts offerProducts = (OfferProducts) item;
        switch (caller.getId()) {
            // The detail and grid buttons share one branch per action, so both log the same event
            // and change the same list.
            case R.id.freebie_detail_select_btn:
            case R.id.freebie_select_button:
                // The event is logged before the selection changes, and it carries the product id
                // and totalCountText.
                ProductDetails2 longProductInfoSelected = AnalyticsTracker.newShopHomeEvent("Freebie_page", totalCountText, "Pick Talvavik", "", "CLICK",
                        "Select", "Freebie_page", offerProducts.getProductId(), "", "");
                EventDataBuilder.trackEvent(getApplicationContext(), "interaction", longProductInfoSelected);
                updateSelection(offerProducts.getProductId(), true);
                break;
            case R.id.freebie_detail_remove_btn:
            case R.id.freebie_remove_button:
                ProductDetails2 longProductRemovedItem = AnalyticsTracker.newShopHomeEvent("Freebie_page", totalCountText, "Pick Talvavik", "", "CLICK",
                        "Remove_freebie", "Freebie_page", offerProducts.getProductId(), "", "");
                EventDataBuilder.trackEvent(getApplicationContext(), "interaction", longProductRemovedItem);
                updateSelection(offerProducts.getProductId(), false);
                break;
        }
    }

    public final void updateSelection(String productId, boolean isSelected) {
        if (isSelected) {
            // The list is used as a set. Picking an id that is already present leaves the list
            // unchanged, but the title and button are still refreshed.
            if (!selectedProductIds.contains(productId)) {
                selectedProductIds.add(productId);
            }
            refreshDoneButton();
        } else {

            // Removing an id that was never picked changes nothing.
            selectedProductIds.remove(productId);
            refreshDoneButton();
        }
    }

    /**
     * True while the pick count differs from requiredCount. refreshDoneButton keeps it up to date.
     */
    public Boolean pendingSelection = true;

    public final void refreshDoneButton() {
        selectedCount = selectedProductIds.size();
        pendingSelection = requiredCount != selectedCount;
        // The counter compares picks with totalCountText, not requiredCount. One pick with a
        // totalCountText of 2 appends "(1/2)" to the title.
        toolbarTitle.setText(getResources().getString(R.string.pick_talvavik) + "(" + selectedCount + "/" + totalCountText + ")");

        // The counts must match exactly. With requiredCount 2, one pick leaves the button
        // disabled, a second pick enables it, and a third disables it again.
        if (requiredCount == selectedCount) {
            doneButton.setBackgroundColor(getResources().getColor(R.color.pd_pink));
            doneButton.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.white));
            doneButton.setTypeface(FontUtils.getBoldTypeface(getApplicationContext()));
            doneButton.setEnabled(true);
        } else {
            doneButton.setBackgroundColor(getResources().getColor(R.color.done_button_disabled_bg));
            doneButton.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.done_button_disabled_text));
            doneButton.setTypeface(FontUtils.getRegularTypeface(getApplicationContext()));
            doneButton.setEnabled(false);
        }
    }

    // Leaving is only possible once the required number of talvavik is picked
    @Override
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_box);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView textView = dialog.findViewById(R.id.custom_dialog_btn);
        TextView dialogText = dialog.findViewById(R.id.custom_dialog_text);
        dialogText.setTypeface(FontUtils.getRegularTypeface(getApplicationContext()));
        textView.setTypeface(FontUtils.getRegularTypeface(getApplicationContext()));
        // count is the number of picks still missing. With requiredCount 3 and one pick it is 2.
        boolean require = requiredCount == 1;
        boolean getVal = selectedCount == 0;
        int count = requiredCount - selectedCount;
        // Covers only the case of one required item with none picked. requiredCount 3 with no
        // picks falls through to the last branch instead.
        if (require & getVal) {
            dialogText.setText(String.format(getString(R.string.choose_num_items), count));
            ProductDetails2 longProductInfoBack = AnalyticsTracker.newShopHomeEvent("Freebie_page", totalCountText, "Pick Talvavik", "", "CLICK",
                    "Cross_freebie", "Freebie_page", "Choose " + count + " item.", "", "");
            EventDataBuilder.trackEvent(getApplicationContext(), "interaction", longProductInfoBack);
            dialog.show();
        } else if (requiredCount == selectedCount) {
            ProductDetails2 longProductInfoBack = AnalyticsTracker.newShopHomeEvent("Freebie_page", totalCountText, "Pick Talvavik", "", "CLICK",
                    "Cross_freebie", "Freebie_page", "0", "", "");
            EventDataBuilder.trackEvent(getApplicationContext(), "interaction", longProductInfoBack);
            super.onBackPressed();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down);
        } else if (requiredCount > selectedCount) {
            // Refreshes the counter before the dialog asks for count more items. With 3 required
            // and 1 picked, the event label reads "Choose 2 more item."
            toolbarTitle.setText(getResources().getString(R.string.pick_talvavik) + "(" + selectedCount + "/" + totalCountText + ")");
            dialogText.setText(String.format(getString(R.string.choose_num_more_items), count));
            ProductDetails2 longProductInfoBack = AnalyticsTracker.newShopHomeEvent("Freebie_page", totalCountText, "Pick Talvavik", "", "CLICK",
                    "Cross_freebie", "Freebie_page", "Choose " + count + " more item.", "", "");
            EventDataBuilder.trackEvent(getApplicationContext(), "interaction", longProductInfoBack);
            dialog.show();
        }
        // The dialog's only button dismisses it and leaves the user on this screen to keep
        // picking.
        textView.setOnClickListener(view -> dialog.dismiss());
    }
}
