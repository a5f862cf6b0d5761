/*
 * Shows a user's wallet passbook: the balance, an optional message, and a two-tab pager of
 * transactions and expiry dates that are loaded page by page through the "walletpassbook" request.
 * onCreateView shows the loader and requests page 1. onResponse parses each page and appends it to
 * the shared transaction list; it builds the tabs on the first successful page and hands the grown
 * list to the existing adapter on later pages. When page 1 comes back with a non-success status, a
 * no-transaction view with a referral share and a coupon apply/remove button is shown instead.
 * Coupon requests flip couponApplied on success and report to analytics, and failed page loads
 * roll the page counter back so the same page is asked for again.
 */
package com.zalvilix.purplle.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.event.AnalyticsEvent;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.CouponCallback;
import com.zalvilix.purplle.adapter.WalletPagerAdapter;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purplle.bean.model.coupon.CouponResponse;
import com.zalvilix.purplle.bean.model.purplleWallet.PurplleWallet;
import com.zalvilix.purplle.bean.model.purplleWallet.WalletTransaction;
import com.zalvilix.purplle.bean.model.wallet.Refer;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.helper.ShareImageLoader;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RequestTag;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.session.UserSession;
import com.zalvilix.purpllebase.network.NetworkUtils;
import app.core2.FontUtils;
import com.zalvilix.purpllesalon.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A {@link Fragment} class controls UI and functionality to show purpllewallet offers
 */
public class PurplleWalletFragment extends Fragment implements ViewPager.OnPageChangeListener,
        ShareImageLoader.ShareImageListener, ApiCallback<RequestTag>, RetryListener, ItemClickListener {

    /**
     * Flipped only when a coupon request succeeds; it decides whether applyCoupon sends a remove
     * or an add action, which label the coupon button shows, and the action word sent to
     * analytics.
     */
    public boolean couponApplied;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private LinearLayout networkErrorContainer;
    private LinearLayout loaderLayout;
    private TextView tipsTextView;
    private CoordinatorLayout dataLayout;
    private TextView walletMessageView;
    private TextView continueShoppingButton;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so every view,
     * toast, network and intent call below can rely on it.
     */
    private Context context;
    /**
     * Most recently parsed passbook response, replaced on every walletpassbook response; setupTabs
     * and showNoTransactionView read it.
     */
    private PurplleWallet wallet;
    private TextView balanceTextView;
    /**
     * Referral data taken from a non-success page-1 response; shareReferral, onImageLoaded and
     * showNoTransactionView all read it.
     */
    private Refer refer;
    /**
     * Code from the last coupon request, kept so the response and failure handlers can report it
     * to analytics.
     */
    private String couponCode;
    private CouponCallback couponCallback;
    private WalletPagerAdapter walletPagerAdapter;
    /**
     * One-based page number sent with the next passbook request; loadNextPage raises it, and
     * offline or failed loads lower it again, but never below 1.
     */
    private int currentPage = 1;
    /**
     * Transactions accumulated across all loaded pages; the same list object is given to the pager
     * adapter, and while more pages exist its last entry is a placeholder with display type 1.
     */
    private ArrayList<WalletTransaction> mWalletTransactionArraylist = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewContainer = inflater.inflate(R.layout.purplle_wallet_fragment, container, false);

        // initViews must run first, because showLoadingState and the network callbacks use the
        // views it looks up.
        initViews(viewContainer);
        showLoadingState();
        loadPassbook();

        // Passbook Screen
        AnalyticsEvent event = AnalyticsTracker.buildScreenEvent("WALLET_PASSBOOK", null, null);
        // Logs a screen view for the passbook each time the view is created.
        AnalyticsTracker.track(getContext(), "PAGE_SCREEN_VIEW", event, "SHOP");
        return viewContainer;
    }

    private void initViews(View viewContainer) {
        /* Tabs for my transactions and balance expiry dates */
        viewPager = (ViewPager) viewContainer.findViewById(R.id.wallet_pager);
        viewPager.a(this);
        tabLayout = (TabLayout) viewContainer.findViewById(R.id.wallet_tabs);

        loaderLayout = (LinearLayout) viewContainer.findViewById(R.id.loader_layout);
        tipsTextView = (TextView) viewContainer.findViewById(R.id.tips_textview);
        networkErrorContainer = (LinearLayout) viewContainer.findViewById(R.id.network_error_container);

        continueShoppingButton = (TextView) viewContainer.findViewById(R.id.continue_shopping_button);

        continueShoppingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* Redirect user to shop home screen on clicking of continue shopping */
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity to the front and finishes the
                // activities above it; NEW_TASK lets the start work from a context that may not be
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        /* Current Wallet Balance */
        dataLayout = (CoordinatorLayout) viewContainer.findViewById(R.id.data_layout);
        balanceTextView = (TextView) viewContainer.findViewById(R.id.wallet_balance);
        walletMessageView = (TextView) viewContainer.findViewById(R.id.wallet_message);

        TextView infoIcon = (TextView) viewContainer.findViewById(R.id.info_icon);
        infoIcon.setVisibility(View.GONE);
        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Info icon click..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Prefixes the rupee-symbol string and a space; a null or blank balance shows as that prefix
     * plus "0.0", while "250" shows as the prefix plus "250".
     */
    private void showBalance(String balance) {
        continueShoppingButton.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.VISIBLE);
        String balanceHtmlText = context.getString(R.string.rupee_symbol) + " ";
        if (balance == null || balance.trim().isEmpty())
            balanceHtmlText += "0.0";
        else {
            balanceHtmlText += balance;
        }
        balanceTextView.setText(balanceHtmlText);
    }

    /**
     * Runs once, on the first successful page, and gives the adapter the shared transaction list
     * plus this page's expiry dates.
     */
    private void setupTabs() {
        walletPagerAdapter = new WalletPagerAdapter(this, getChildFragmentManager(),
                mWalletTransactionArraylist, wallet.getExpiryDates());
        viewPager.setAdapter(walletPagerAdapter);
        // A limit of 2 keeps the pages next to the current one alive, so switching between the two
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.a(this);
        // setupWithViewPager creates the tabs from the adapter, so it has to come before getTabAt;
        // the titles then assume the adapter supplies at least two pages.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.getTabAt(0).a("My Transaction");
        tabLayout.getTabAt(1).a("Balance Expiry Date");

        styleTabs(tabLayout);
    }

    /**
     * Assumes the first child of the TabLayout is a ViewGroup holding one ViewGroup per tab, and
     * gives the app typeface to each TextView found directly inside a tab.
     */
    private void styleTabs(TabLayout tabLayout) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // The first colour is used for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.button_primary_unselected),
                ContextCompat.getColor(context, R.color.medium_gray_color));
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(FontUtils.getTypeface(context));
                }
            }
        }
    }

    /**
     * Hides any error view and shows the loader along with a loading tip from the application.
     */
    private void showLoadingState() {
        /* show loader */
        networkErrorContainer.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.VISIBLE);
        tipsTextView.setVisibility(View.VISIBLE);
        tipsTextView.setText(PurplleApplication.getInstance().getLoadingTip());
    }

    /**
     * Sends the current page number under the "page" key; the response arrives in onResponse or
     * onFailure with the walletpassbook tag.
     */
    private void loadPassbook() {
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.page), String.valueOf(currentPage));
            ApiClient.sendRequest(context, params, new RequestTag("walletpassbook"), this);
        } else {
            /* retry if network unavailable or some network issues faced */
            loaderLayout.setVisibility(View.GONE);
            // With nothing loaded yet a full error view with retry replaces the content; once
            // transactions are on screen, only a toast is shown so they stay visible.
            if (mWalletTransactionArraylist.isEmpty())
                NetworkErrorHelper.showErrorView(context, networkErrorContainer, getString(R.string.network_failure_msg),
                        "walletpassbook", this);
            else
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            // Undoes the advance made by loadNextPage; for example, if page 3 was requested while
            // offline, currentPage returns to 2.
            if (currentPage > 1)
                currentPage--;
        }
    }

    /**
     * The page number is advanced before the request and rolled back when the request fails, so
     * the next load asks for the same page again, e.g. page 3 after pages 1 and 2 loaded.
     */
    public void loadNextPage() {
        currentPage++;
        loadPassbook();
    }

    @Override
    public void onResponse(Object result, RequestTag tag) {
        // Callbacks can arrive after the fragment is detached, and getString and the view work
        // below need an attached fragment.
        if (isAdded()) {
            loaderLayout.setVisibility(View.GONE);
            // Coupon responses leave networkErrorContainer as it is, because the no-transaction
            // view holding the coupon button lives inside it.
            if (!tag.getName().equalsIgnoreCase("coupon"))
                networkErrorContainer.setVisibility(View.GONE);
            switch (tag.getName()) {
                case "walletpassbook":
                    wallet = new Gson().fromJson(result.toString(), PurplleWallet.class);
                    if (wallet != null) {
                        // The status is compared without regard to case against the success string
                        // resource.
                        if (wallet.getStatus().equalsIgnoreCase(getString(R.string.success))) {

                            if (!mWalletTransactionArraylist.isEmpty() && mWalletTransactionArraylist.get(mWalletTransactionArraylist.size() - 1).getDisplayType() == 1) {
                                /*
                                If our last index already had an empty layout, for loading,
                                Let's just remove it before adding more data !
                                */
                                mWalletTransactionArraylist.remove(mWalletTransactionArraylist.size() - 1);
                            }
                            // When more pages exist, a display-type-1 placeholder is added at the
                            // end; for example, page 1 with 10 transactions makes the list 11
                            // long, and when page 2 arrives the placeholder is removed before page
                            // 2's entries are appended.
                            if (wallet.hasMore() == 1) {
                                // important to keep empty view at the end of all data,
                                // else pagination won't work
                                WalletTransaction mEmptyWalletTransaction = new WalletTransaction();
                                mEmptyWalletTransaction.setDisplayType(1);
                                if (wallet.getTransactions() != null) {
                                    wallet.getTransactions().add(mEmptyWalletTransaction);
                                }
                            }

                            /* Add data to ArrayList */
                            if (wallet.getTransactions() != null) {
                                mWalletTransactionArraylist.addAll(wallet.getTransactions());
                            }


                            // A null adapter means this is the first successful page, so the
                            // balance, the message and the tabs are set up; later pages only
                            // refresh the list in the adapter.
                            if (walletPagerAdapter == null) {
                                showBalance(wallet.getCurrentBalance());
                                String walletMessage = wallet.getWalletMessage();
                                walletMessageView.setVisibility(View.GONE);
                                if (walletMessage != null && !walletMessage.trim().isEmpty()) {
                                    walletMessageView.setVisibility(View.VISIBLE);
                                    walletMessageView.setText(walletMessage);
                                }
                                setupTabs();
                            } else {
                                // On later pages the pager's margins are cleared to zero before
                                // the adapter receives the longer list.
                                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
                                lp.setMargins(0, 0, 0, 0);
                                viewPager.setLayoutParams(lp);
                                walletPagerAdapter.updateTransactions(getChildFragmentManager(), mWalletTransactionArraylist);
                            }
                        } else {
                            // A non-success status on page 1 means there are no transactions, so
                            // the referral and coupon view is shown; on later pages only the
                            // server's status message is shown as a toast.
                            if (currentPage == 1) {
                                refer = wallet.getRefer();
                                if (refer.getShareImage() != null) {
                                    // The share image loads asynchronously, and onImageLoaded
                                    // later stores the result as the referral media URL.
                                    ShareImageLoader.loadImage(context, refer.getShareImage(), this);
                                }
                                showNoTransactionView();
                            } else {
                                Toast.makeText(context.getApplicationContext(),
                                        wallet.getStatusMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(context.getApplicationContext(), getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "coupon":
                    CouponResponse couponResponse = new Gson().fromJson(result.toString(), CouponResponse.class);
                    String response = null;
                    // Computed before the toggle, so it names the request that was sent: with
                    // couponApplied false the action is "applied".
                    String analyticAction = couponApplied ? "removed" : "applied";
                    String analyticStatus = "error";
                    if (couponResponse != null) {
                        if (couponResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            analyticStatus = "success";
                            // The flag flips only on success, so a failed add or remove leaves the
                            // button state unchanged.
                            couponApplied = !couponApplied;
                            if (couponCallback != null) {
                                couponCallback.onCouponChanged();
                            }
                        }
                        // The server message is shown whether or not the status is success; a null
                        // message falls back to a generic error toast.
                        response = couponResponse.getMessage();
                    }
                    if (response != null) {
                        Toast.makeText(context.getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context.getApplicationContext(), getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                    }
                    // This path handles a response that was received, so "200" is reported as the
                    // code even when the status is an error.
                    trackCouponEvent(analyticAction, couponCode, analyticStatus, "200", response);
                    break;
            }
        }
    }

    /**
     * Builds the empty-passbook view inside networkErrorContainer, combining a referral share
     * block with the user's coupon offer.
     */
    private void showNoTransactionView() {
        networkErrorContainer.setVisibility(View.VISIBLE);
        continueShoppingButton.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.purplle_wallet_no_transaction, networkErrorContainer, false);

        /* Referral program code initialisation */
        TextView shareMessage = (TextView) view.findViewById(R.id.share_message);
        TextView shareCode = (TextView) view.findViewById(R.id.share_code_text);
        TextView shareButton = (TextView) view.findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareReferral();
            }
        });

        /* Coupon Program code initialisations */
        TextView offerCouponCode = (TextView) view.findViewById(R.id.offer_coupon_code);
        TextView shopEarnMessage = (TextView) view.findViewById(R.id.shop_earn_message);
        final TextView applyCouponButton = (TextView) view.findViewById(R.id.apply_coupon_button);
        TextView noCouponIcon = (TextView) view.findViewById(R.id.no_coupon_icon);

        applyCouponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the user's coupon code, which is set below only when the wallet
                // has one; otherwise the button is hidden.
                applyCoupon((String) v.getTag());
            }
        });

        // The referral display text is parsed as HTML, so markup in it is rendered as styled text.
        shareMessage.setText(Html.fromHtml(refer.getDisplayText()));
        shareCode.setText(refer.getCode());

        // A null or empty coupon hides the code and the button and shows the no-coupon icon with
        // the no-cashback message.
        if (wallet.getUserCoupon() == null || wallet.getUserCoupon().isEmpty()) {
            offerCouponCode.setVisibility(View.GONE);
            applyCouponButton.setVisibility(View.GONE);
            noCouponIcon.setVisibility(View.VISIBLE);
            shopEarnMessage.setText(getString(R.string.no_cashback_message));
        } else {
            offerCouponCode.setText(wallet.getUserCoupon());
            applyCouponButton.setTag(wallet.getUserCoupon());

            if (couponApplied) {
                applyCouponButton.setText(getString(R.string.tap_to_remove));
            } else {
                applyCouponButton.setText(getString(R.string.tap_to_apply));
            }
        }

        networkErrorContainer.addView(view);
    }

    /**
     * Logs a share click carrying the user id, the device id and the referral code, then opens a
     * chooser for a plain-text send that includes the subject, the text and the HTML text.
     */
    public void shareReferral() {
        /* Click stream for referral details */
        String userId = UserSession.getUserId(context);
        String deviceIdValue = UserSession.getDeviceId(context);
        AnalyticsEvent event = AnalyticsTracker.buildClickEvent("USER", userId, deviceIdValue,
                "WALLET_PASSBOOK", null, null, "share",
                refer.getCode(), null, null);

        AnalyticsTracker.track(context, "CLICK_STREAM", event, "SHOP");

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, refer.getShareTitle());
        intent.putExtra(Intent.EXTRA_TEXT, refer.getShareText());
        intent.putExtra(Intent.EXTRA_HTML_TEXT, refer.getShareTextHtml());

        // The stream extra is attached only once a media URL exists, which onImageLoaded sets
        // after the share image has loaded.
        if (refer.getMediaUrl() != null)
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(refer.getMediaUrl()));

        context.startActivity(Intent.createChooser(intent, "Share Via"));
    }

    /**
     * A remove request sends only the action, while an add request also sends the code; the tips
     * text is hidden so that only the loader shows during the request.
     */
    public void applyCoupon(String code) {
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            HashMap<String, String> params = new HashMap<>();
            loaderLayout.setVisibility(View.VISIBLE);
            tipsTextView.setVisibility(View.GONE);
            if (couponApplied)
                params.put(getString(R.string.action), getString(R.string.remove));
            else {
                params.put(getString(R.string.coupon_code), code);
                params.put(getString(R.string.action), getString(R.string.add));
            }
            // Stored for the analytics calls in onResponse and onFailure, which have no other way
            // to get the code.
            couponCode = code;
            ApiClient.sendRequest(context, params, new RequestTag("coupon"), this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            loaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles failures for both passbook and coupon requests; a 406 code is treated as retryable
     * and goes to onRetry, which acts only on walletpassbook tags.
     */
    @Override
    public void onFailure(String errorResponse, int errorCode, RequestTag tag) {
        if (isAdded()) {
            if (!tag.getName().equalsIgnoreCase("coupon"))
                networkErrorContainer.setVisibility(View.GONE);
            loaderLayout.setVisibility(View.GONE);
            // The rollback is skipped for 406 because the retry re-requests the current page; for
            // example, page 3 failing with 500 sets currentPage to 2, while a 406 keeps it at 3
            // and page 3 is requested again.
            if (errorCode != 406 && tag.getName().equalsIgnoreCase("walletpassbook") && currentPage > 1)
                currentPage--;
            if (errorCode == 406) {
                onRetry(tag.getName());
            } else if (tag.getName().equalsIgnoreCase("coupon")) {
                String action = couponApplied ? "removed" : "applied";
                trackCouponEvent(action, couponCode, "error", String.valueOf(errorCode), errorResponse);
                Toast.makeText(context, errorResponse, Toast.LENGTH_SHORT).show();
            } else if (NetworkErrorHelper.isNetworkError(errorCode) && this.mWalletTransactionArraylist.isEmpty())
                NetworkErrorHelper.showErrorView(context, networkErrorContainer, errorResponse, tag.getName(), this);
            else if (errorResponse != null && !errorResponse.trim().isEmpty()) {
                Toast.makeText(context, errorResponse, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Reached from the error view's retry and from 406 failures; with an empty list it resets to
     * page 1, clears couponCallback and shows the loader before reloading, and otherwise it
     * reloads the current page.
     */
    @Override
    public void onRetry(String tag) {
        if (isAdded()) {
            switch (tag) {
                case "walletpassbook":
                    if (mWalletTransactionArraylist.isEmpty()) {
                        currentPage = 1;
                        couponCallback = null;
                        showLoadingState();
                        loadPassbook();
                    } else {
                        loadPassbook();
                    }
                    break;
            }
        }
    }

    @Override
    public void onImageLoaded(String mediaImage) {
        if (isAdded()) {
            refer.setMediaUrl(mediaImage);
        }
    }

    /**
     * The coupon code is passed as the analytics label, and code is the HTTP-style result code
     * given as a string.
     */
    private void trackCouponEvent(String coupon_action, String analyticLabel, String status, String code, String response) {
        AnalyticsEvent event = AnalyticsTracker.buildCouponEvent("WALLET_PASSBOOK",
                coupon_action, analyticLabel, status, code, response);
        AnalyticsTracker.track(context, "COUPON", event, "SHOP");
    }

    @Override
    public void onItemClick(View view, int position, Object model) {
        /* here we handle item click */
        loadNextPage();
    }
}
