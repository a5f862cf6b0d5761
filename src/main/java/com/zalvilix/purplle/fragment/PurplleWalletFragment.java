/*
 * Shows the user's wallet passbook: a paged list of transactions under a balance header, plus a
 * coupon action. loadPassbook and applyCoupon send requests through ApiUtils tagged
 * "walletpassbook" or "coupon/apply-coupon", and the replies come back to onResponse or
 * reportEvent, which branch on that tag text. The transactions list is shared with
 * WalletTransactionAdapter: a display type 2 header first, then transaction rows, then a trailing
 * display type 1 load-more row while the server reports more. The error view and the 406 error
 * path both lead to onMessage, which resets page, list and adapter and reloads from the start.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.model.coupon.CouponResponse;
import com.zalvilix.purplle.model.purplleWallet.PurplleWallet;
import com.zalvilix.purplle.model.purplleWallet.WalletTransaction;
import com.zalvilix.purplle.model.wallet.Refer;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import app.ui.WalletTransactionAdapter;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.api.ApiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PurplleWalletFragment extends Fragment implements ResultCallback<TaggedString>, MessageCallback {

    /**
     * Set in onAttach, which Android runs before onCreateView, so every network check, toast and
     * adapter below can use it.
     */
    public Context context;
    public RecyclerView walletRecycler;
    public LinearLayout loaderLayout, networkErrorContainer;
    /**
     * Row list handed to the adapter; null until the first reply. While rows exist, offline and
     * error paths keep them and only toast.
     */
    public ArrayList<WalletTransaction> transactions;
    /**
     * Sent as the page request parameter; onMessage resets it to 1, and a non-success reply builds
     * the empty-wallet layout only when it is 1.
     */
    public int page = 1;
    /**
     * Built on the first successful page or in the empty-wallet branch; onMessage sets it to null
     * so the next reply creates and attaches a fresh one.
     */
    public WalletTransactionAdapter adapter;
    public TextView tipsTextView, continueShoppingButton;
    /**
     * Picks remove or add in applyCoupon and is flipped only when the apply-coupon reply has a
     * success status.
     */
    public boolean couponApplied;
    public Refer refer;
    public String pendingTag;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.purplle_wallet_fragment, container, false);
        loaderLayout = (LinearLayout) view.findViewById(R.id.loader_layout);
        tipsTextView = (TextView) view.findViewById(R.id.tips_textview);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);

        walletRecycler = view.findViewById(R.id.purplle_wallet_recycler);
        walletRecycler.setLayoutManager(new LinearLayoutManager(context));
        continueShoppingButton = (TextView) view.findViewById(R.id.continue_shopping_button);
        continueShoppingButton.setOnClickListener(new WalletHomeClickListener(this));
        // Shows the loader and a tip before the request; on success the loader is hidden in
        // onResponse, offline in loadPassbook.
        showEmptyState();
        loadPassbook();
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setPageInfo("wallet_passbook", "default", null);
        }
        AnalyticsTracker.trackPageView(getContext(), "wallet_passbook", "default", "", "page", "");
        return view;
    }

    /**
     * When offline it sends nothing; if rows are already on screen it only toasts so they stay
     * visible, otherwise it hides the list and shows the error view with the "walletpassbook" tag
     * and this fragment as the message callback.
     */
    public final void loadPassbook() {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(getString(R.string.page), String.valueOf(page));
            ApiUtils.sendRequest(context, requestParams, new TaggedString("walletpassbook"), null, this);
        } else {
            loaderLayout.setVisibility(View.GONE);
            if (transactions != null && !transactions.isEmpty()) {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            } else {
                walletRecycler.setVisibility(View.GONE);
                StringUtils2.showErrorView(context, networkErrorContainer, getString(R.string.network_failure_msg), "walletpassbook", this);
            }
        }
    }

    /**
     * A loading state despite the name: list and error view hidden, loader shown with a tip from
     * the application.
     */
    public final void showEmptyState() {
        walletRecycler.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.VISIBLE);
        tipsTextView.setVisibility(View.VISIBLE);
        tipsTextView.setText(PurplleApplication.instance.getTip());
    }

    /**
     * The reply is handled under "coupon/apply-coupon" in onResponse. When offline only a toast is
     * shown and the loader hidden.
     */
    public final void applyCoupon(String couponCode) {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            HashMap<String, String> requestParams = new HashMap<String, String>();

            loaderLayout.setVisibility(View.VISIBLE);
            tipsTextView.setVisibility(View.GONE);

            // Once a coupon is applied, the request carries only the remove action and no code;
            // otherwise it carries the code with the add action.
            if (couponApplied) {
                requestParams.put(getString(R.string.action), getString(R.string.remove_untranslatable));
            } else {
                requestParams.put(getString(R.string.coupon_code), couponCode);
                requestParams.put(getString(R.string.action), getString(R.string.add));
            }

            ApiUtils.sendRequest(context, requestParams, new TaggedString("coupon/apply-coupon"), null, this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            loaderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onMessage(String tag) {
        // Replies and messages can arrive after the fragment is detached, when getString and the
        // views are not usable, so they are ignored then.
        if (isAdded()) {
            switch (tag) {
                case "walletpassbook":
                    // With an empty list and a null adapter, the next reply takes the first-page
                    // branch: a new header row and a new adapter set on the recycler.
                    page = 1;
                    if (transactions != null) {
                        transactions.clear();
                    }
                    adapter = null;
                    showEmptyState();
                    loadPassbook();
                    break;
            }
        }
    }

    @Override
    public final void onResponse(JSONObject response, TaggedString other) {
        TaggedString taggedString = other;
        if (isAdded()) {
            // Every reply hides the loader, error view and continue-shopping button; only the
            // page-1 non-success branch shows the button again.
            loaderLayout.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            walletRecycler.setVisibility(View.VISIBLE);
            continueShoppingButton.setVisibility(View.GONE);
            switch (taggedString.text) {
                case "coupon/apply-coupon":
                    CouponResponse couponResponse = new Gson().fromJson(response.toString(), CouponResponse.class);
                    String message = null;
                    if (couponResponse != null) {
                        if (couponResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            // The list is redrawn after the flag flips, and the server's message
                            // is still shown whatever the status.
                            couponApplied = !couponApplied;
                            adapter.notifyDataSetChanged();
                        }
                        message = couponResponse.getMessage();
                    }
                    // A missing reply or missing message falls back to the generic error toast.
                    if (message != null) {
                        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context.getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case "walletpassbook":
                    PurplleWallet purplleWallet = new Gson().fromJson(response.toString(), PurplleWallet.class);
                    if (purplleWallet != null) {
                        if (purplleWallet.getStatus().equalsIgnoreCase(getString(R.string.success))) {

                            // A null or empty list means this is the first page, so a new list
                            // starts with the balance header. Example: a first reply with hasMore
                            // 1 and 10 transactions yields 12 rows: header, 10 rows, load-more.
                            if (transactions == null || transactions.isEmpty()) {
                                // display type 2 is the balance header row
                                WalletTransaction headerTransaction = new WalletTransaction();
                                headerTransaction.setDisplayType(2);
                                headerTransaction.setCurrentBalance(purplleWallet.getCurrentBalance());
                                headerTransaction.setTitle(purplleWallet.getWalletMessage());

                                transactions = new ArrayList<>();
                                transactions.add(headerTransaction);
                            } else {
                                // drop the trailing load-more row (display type 1) before appending the next page
                                if (transactions.size() > 0 && transactions.get(transactions.size() - 1).getDisplayType() == 1) {
                                    transactions.remove(transactions.size() - 1);
                                }
                            }
                            // The load-more row is appended to the reply's own list so it ends up
                            // last after addAll; if the reply has no transaction list, no
                            // load-more row is added. Example: 12 rows, drop load-more to 11, add
                            // 10 more plus load-more to reach 22.
                            if (purplleWallet.hasMore() == 1) {
                                WalletTransaction loaderTransaction = new WalletTransaction();
                                loaderTransaction.setDisplayType(1);
                                if (purplleWallet.getTransactions() != null) {
                                    purplleWallet.getTransactions().add(loaderTransaction);
                                }
                            }
                            if (purplleWallet.getTransactions() != null) {
                                transactions.addAll(purplleWallet.getTransactions());
                            }
                            // Later pages change the list in place and only notify the existing
                            // adapter.
                            if (adapter == null) {
                                adapter = new WalletTransactionAdapter(context, transactions,this);
                                walletRecycler.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-success reply on page 1 is shown as an empty-wallet layout:
                            // the header, the coupon/refer row and the continue-shopping button
                            // (the "My transactions" header is hidden). On later pages the loaded rows stay
                            // and only the status message appears in a snackbar.
                            if (page == 1) {
                                // The refer data is kept in this field as well as on the display
                                // type 3 row.
                                refer = purplleWallet.getRefer();
                                WalletTransaction headerTransaction = new WalletTransaction();
                                headerTransaction.setTitle(purplleWallet.getWalletMessage());
                                headerTransaction.setCurrentBalance(purplleWallet.getCurrentBalance());
                                headerTransaction.setDisplayType(2);
                                transactions = new ArrayList<>();
                                transactions.add(headerTransaction);

                                // Display type 3 row carries the user coupon and refer data shown
                                // beneath the header.
                                WalletTransaction contestTransaction = new WalletTransaction();
                                contestTransaction.setDisplayType(3);
                                contestTransaction.setUserCoupon(purplleWallet.getUserCoupon());
                                contestTransaction.setRefer(purplleWallet.getRefer());
                                transactions.add(contestTransaction);
                                adapter = new WalletTransactionAdapter(context, transactions,this);
                                adapter.hideMyTransactionsHeader = true;
                                walletRecycler.setAdapter(adapter);
                                continueShoppingButton.setVisibility(View.VISIBLE);
                            } else {
                                // Later pages leave the loaded rows untouched and show only the
                                // server's status message.
                                CustomSnackbar snackbar = CustomSnackbar.createFor(-1, KeyboardUtils.getRootView(getActivity()));
                                snackbar.setMessageText(purplleWallet.getStatusMessage());
                                snackbar.show();
                            }
                        }
                    } else {
                        // A null parse result gets the generic error toast and leaves the list
                        // unchanged.
                        Toast.makeText(context.getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public final void reportEvent(String eventCategory, String eventAction, String eventLabel, int errorCode, TaggedString other, String description) {
        TaggedString taggedString = other;
        if (isAdded()) {
            networkErrorContainer.setVisibility(View.GONE);
            loaderLayout.setVisibility(View.GONE);
            // A 406 code is passed to onMessage with the request's tag; for "walletpassbook" that
            // resets and reloads, while onMessage has no case for the coupon tag, so nothing more
            // happens.
            if(errorCode == 406){
                onMessage(taggedString.text);
                return;
            }else if (taggedString.text.equalsIgnoreCase("coupon/apply-coupon")){
                if(StringUtils2.isNotEmpty(eventLabel)) {
                    Toast.makeText(context, eventLabel, Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // The full error view replaces the list only when
            // app.helpers.ApiUtils.isRetryableStatus accepts the code and there are no rows;
            // otherwise a non-empty label is toasted and an empty one shows nothing.
            if (app.helpers.ApiUtils.isRetryableStatus(errorCode) && (transactions == null || transactions.isEmpty())) {
                walletRecycler.setVisibility(View.GONE);
                String errorMessage = !StringUtils2.isNotEmpty(eventLabel) ? getString(R.string.something_went_wrong) : eventLabel;
                StringUtils2.showErrorView(context, networkErrorContainer, errorMessage, taggedString.text, PurplleWalletFragment.this);
            } else if(StringUtils2.isNotEmpty(eventLabel)){
                Toast.makeText(context, eventLabel, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
