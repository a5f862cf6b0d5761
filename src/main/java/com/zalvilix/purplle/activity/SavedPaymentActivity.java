/*
 * Lists the user's saved stored cards, UPI entries and wallets and lets them start deleting or
 * delinking one. onCreate binds the views and the view model, then calls loadSavedPayments. That
 * method builds a request, switches the view model's LiveData onto it and observes it. Each
 * emitted status shows the progress bar, the list or empty layout, or an error view.
 * savedPaymentItems is shared between the observer and onItemClick, so click positions index the
 * most recently loaded list, and onMessage reloads everything.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ProgressRequestParams;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.espresso.idling.CountingIdlingResource;

import app.ui.SavedPaymentAdapter;
import app.callbacks.MessageCallback;
import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.di2.ComponentCounter;
import app.di2.IdlingResourceImpl;
import app.viewmodels.SavedPaymentViewModel;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.accountDetails.SavedPaymentListItem;
import com.zalvilix.purplle.model.accountDetails.SavedPaymentResponse;
import com.zalvilix.purplle.model.wallet.StoredCard;
import com.zalvilix.purplle.model.wallet.WalletInfo;
import com.zalvilix.purplle.model.wallet.Widget;
import com.zalvilix.purplle.repository.PairExecutorMapper;
import com.zalvilix.purplle.repository.SavedPaymentHolder;
import com.zalvilix.purplle.repository.SavedPaymentRequest;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

public class SavedPaymentActivity extends AndroidBaseActivity implements ItemClickListener, MessageCallback {

    public static final int INITIAL_POSITION = 0;
    public RecyclerView savedPaymentList;
    public MaterialProgressBar progressBar;
    public LinearLayout emptyLayout;
    public LinearLayout networkErrorContainer;
    public SavedPaymentAdapter paymentAdapter;
    public LinearLayoutManager layoutManager;
    public SavedPaymentViewModel savedPaymentViewModel;
    /**
     * Set on every item click to the position of the row that was tapped.
     */
    public int selectedPosition;
    /**
     * Replaced wholesale by each successful load and read by onItemClick. It stays empty until the
     * first successful response arrives.
     */
    public ArrayList<SavedPaymentListItem> savedPaymentItems = new ArrayList<>();

    /**
     * Counted up and back down inside loadSavedPayments so Espresso tests can see when the load
     * setup is busy.
     */
    public final CountingIdlingResource nameIdlingResource = new CountingIdlingResource("name");
    public final CountingIdlingResource resourceIdlingResource = new CountingIdlingResource("resource");

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_saved_payment);
        StringUtils2.setupWindow(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        StringUtils2.setupToolbar(this);
        StringUtils2.setToolbarTitle(this, getString(R.string.payments));
        setupScreen(true, true, true, false);
        layoutManager = new LinearLayoutManager(this);
        savedPaymentList = (RecyclerView) findViewById(R.id.saved_payment_list);
        savedPaymentList.setLayoutManager(layoutManager);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        networkErrorContainer = (LinearLayout) findViewById(R.id.network_error_container);
        setPageInfo("saved_payment_options", "default", "");
        AnalyticsTracker.trackPageView(getApplicationContext(), "saved_payment_options", "default", "", "page", "");
        // The view model is scoped to this activity, and it has to exist before loadSavedPayments
        // runs because that method reads its paymentRepository.
        savedPaymentViewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(SavedPaymentViewModel.class);
        loadSavedPayments();
    }

    public final void loadSavedPayments() {
        // Marks both this resource and the shared ComponentCounter resource busy while the request
        // is set up; the end of the method releases them.
        nameIdlingResource.increment();
        IdlingResourceImpl componentIdlingResource = ComponentCounter.instance;
        componentIdlingResource.busyCount.getAndIncrement();
        // Supplies the header map sent with the request, using the progress bar view.
        HashMap<String, String> headerMap = ProgressRequestParams.start(progressBar, 0);
        SavedPaymentViewModel viewModel = savedPaymentViewModel;
        TaggedString tag = new TaggedString("saved_paymentdetails");
        SavedPaymentHolder repository = viewModel.paymentRepository;
        // A "get" request whose body is parsed as SavedPaymentResponse, tagged
        // "saved_paymentdetails".
        SavedPaymentRequest request = new SavedPaymentRequest("get", repository.application.getApplicationContext(), headerMap, tag,
                SavedPaymentResponse.class, 0);
        // Each call builds a fresh request and a fresh switchMap LiveData, so the observer below
        // attaches to the new instance and is bound to this activity's lifecycle.
        viewModel.savedPaymentsLiveData = Transformations.switchMap(request.liveData, new PairExecutorMapper(repository, request));
        // The response is a pair: first carries status, data, status code and UI message, and
        // second carries the text handed to the error view.
        savedPaymentViewModel.savedPaymentsLiveData.observe(this, response -> {
            // LOADING only shows the progress bar; every other branch either renders the list or
            // shows an error, or for a 406 restarts the load.
            switch (response.first.status) {
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    networkErrorContainer.setVisibility(View.GONE);
                    SavedPaymentResponse userResponse = response.first.data;
                    // A null body or a null list is treated as a failure and gets the generic
                    // error view. An empty list still goes to showSavedPayments, which shows the
                    // empty layout.
                    if (userResponse != null && userResponse.getSavedPaymentListItems() != null) {
                        savedPaymentItems = userResponse.getSavedPaymentListItems();
                        showSavedPayments(SavedPaymentActivity.this, savedPaymentItems);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        networkErrorContainer.setVisibility(View.GONE);
                        StringUtils2.showErrorView(SavedPaymentActivity.this, networkErrorContainer, getString(R.string.something_went_wrong), response.second.text, new SavedPaymentCallback(SavedPaymentActivity.this));
                    }
                    break;
                case LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case ERROR:
                    progressBar.setVisibility(View.GONE);
                    int statusCode = response.first.getStatusCode();
                    String errorMsg = response.first.getUiMessage();
                    // A blank server message falls back to the generic "something went wrong"
                    // text.
                    if (!StringUtils2.isNotBlank(response.first.getUiMessage()))
                        errorMsg = getString(R.string.something_went_wrong);
                    // A 406 status starts a new load instead of showing an error; every other code
                    // shows errorMsg with a retry callback.
                    if (statusCode == 406) {
                        loadSavedPayments();
                    } else {
                        StringUtils2.showErrorView(SavedPaymentActivity.this, networkErrorContainer, errorMsg, response.second.text, new SavedPaymentCallback(SavedPaymentActivity.this));
                    }
                    break;
                case NETWORK_ERROR:
                    // Network failures use the fixed tag "paymentoptions" rather than the text
                    // from response.second.
                    StringUtils2.showErrorView(SavedPaymentActivity.this, networkErrorContainer, getString(R.string.network_failure_msg), "paymentoptions", new SavedPaymentCallback(SavedPaymentActivity.this));
                    break;
            }
        });
        // Runs after the observer is registered, at the end of the synchronous setup.
        nameIdlingResource.decrement();
        // ComponentCounter.decrement runs only when the shared resource does not report idle.
        if (!componentIdlingResource.isIdleNow()) {
            ComponentCounter.decrement();
        }
    }

    /**
     * An empty list hides the RecyclerView and shows emptyLayout. The first non-empty list creates
     * and attaches the adapter; later lists replace its items and trigger a full refresh. The
     * adapter receives the same list object as savedPaymentItems, which keeps adapter positions
     * and onItemClick lookups aligned.
     */
    public static void showSavedPayments(SavedPaymentActivity activity, ArrayList<SavedPaymentListItem> savedPaymentItems) {
        if (savedPaymentItems.isEmpty()) {
            activity.savedPaymentList.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.savedPaymentList.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            if (activity.paymentAdapter == null) {
                activity.paymentAdapter = new SavedPaymentAdapter(activity);
                activity.paymentAdapter.items = savedPaymentItems;
                activity.paymentAdapter.listener = new SavedPaymentItemListener(activity);
                activity.savedPaymentList.setAdapter(activity.paymentAdapter);
            } else {
                activity.paymentAdapter.items = savedPaymentItems;
                activity.paymentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onMessage(String result) {
        loadSavedPayments();
    }

    @Override
    public void onItemClick(View view, int position, Object obj) {
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.delete_button: {
                StoredCard item = savedPaymentItems.get(position).getStoredCard();
                KeyboardUtils.showAlertDialog(SavedPaymentActivity.this, 2, getString(R.string.alert), getString(R.string.are_you_sure_you_want_to_delete_card_no, item.getCardNumber()), true, getString(R.string.yes), getString(R.string.no_translatable), new StoredCardDeleteCallback(SavedPaymentActivity.this, item));
                AnalyticsTracker.dispatchEvent(getBaseContext(), AnalyticsTracker.newMetaTrackingEvent(null, null, "saved_payment", null, null, "delete_card", savedPaymentItems.get(position).getStoredCard().getCardNumber(), null, null), "CLICK_STREAM");
                break;
            }
            case R.id.delete_upi_button: {
                Widget item = savedPaymentItems.get(position).getUpiInfo();
                KeyboardUtils.showAlertDialog(SavedPaymentActivity.this, 2, getString(R.string.alert), getString(R.string.are_you_sure_you_want_to_delete_card_no, item.getUpi_id()), true, getString(R.string.yes), getString(R.string.no_translatable), new UpiRemoveListener(SavedPaymentActivity.this, item));
                AnalyticsTracker.dispatchEvent(getBaseContext(), AnalyticsTracker.newMetaTrackingEvent(null, null, "saved_payment", null, null, "delete_upi", savedPaymentItems.get(position).getUpiInfo().getUpi_id(), null, null), "CLICK_STREAM");
                break;
            }
            case R.id.delink_button: {
                WalletInfo item = savedPaymentItems.get(position).getWalletInfo();
                // Wallets use the shorter showAlertDialog overload, with no explicit yes/no
                // labels.
                KeyboardUtils.showAlertDialog(SavedPaymentActivity.this, 2, getString(R.string.alert), getString(R.string.are_you_sure_you_want_to_delink_wallet, item.getName()), true, new WalletDelinkListener(SavedPaymentActivity.this, item));
                AnalyticsTracker.dispatchEvent(getBaseContext(), AnalyticsTracker.newMetaTrackingEvent(null, null, "saved_payment", null, null, "wallet_delink", savedPaymentItems.get(position).getWalletInfo().getName().toString(), null, null), "CLICK_STREAM");
                break;
            }
        }
    }
}
