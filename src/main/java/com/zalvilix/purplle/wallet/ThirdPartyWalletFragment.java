/*
 * Shows the third-party wallets that are marked available in a three-column grid and pays through
 * the one the user picks, via the hosting PaymentActivity. onCreate keeps only wallets whose
 * isAvailable is "1". A tap on a grid item records that wallet's payment type, method, popup text
 * and whether confirmation is needed. The pay button then either pays at once or shows a
 * confirmation dialog with this fragment as its listener, and that dialog's remove_coupon click
 * pays. While registered on the default EventBus, PAYMENT_UPDATED events recompute the amount on
 * the button and refilter the wallet list.
 */
package com.zalvilix.purplle.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.WalletAdapter;
import com.zalvilix.purplle.bean.model.wallet.Options;
import com.zalvilix.purplle.bean.model.wallet.PaymentOptions;
import com.zalvilix.purplle.bean.model.wallet.ResponseItem;
import com.zalvilix.purplle.bean.model.wallet.WalletInfo;
import com.zalvilix.purpllebase.model.EventMessage;
import com.zalvilix.purpllesalon.listener.ItemClickListener;

import in.dortarix.ec.sdk.api.core.WalletPayment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdPartyWalletFragment extends Fragment implements View.OnClickListener, ItemClickListener {
    private Button payNowButton;
    /**
     * Must stay in the same order as the adapter's list, because onItemClick uses the clicked
     * position as an index into it.
     */
    private List<WalletInfo> walletInfos;
    /**
     * paymentType first comes from the arguments and is then replaced by the selected wallet's
     * value. paymentMethod stays null until a wallet is tapped.
     */
    private String paymentType, paymentMethod;
    private int cartTotal;
    private PaymentActivity paymentActivity;
    private WalletAdapter walletAdapter;
    /**
     * True when the selected wallet's isApplicable is anything other than 1. The pay button then
     * asks for confirmation first.
     */
    private boolean showPopup;
    private String popupMessage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PaymentActivity) {
            paymentActivity = (PaymentActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before onCreateView so that the adapter always receives a list, even when no
        // arguments or no wallets are given.
        walletInfos = new ArrayList<>();
        if (getArguments() != null) {
            Options options = getArguments().getParcelable("options");
            paymentType = getArguments().getString("type");
            cartTotal = getArguments().getInt("cart_total");
            if (options != null && options.getThirdPartyWallet() != null && options.getThirdPartyWallet().length > 0) {
                for (WalletInfo info : options.getThirdPartyWallet()) {
                    if (info.getIsAvailable() != null && info.getIsAvailable().equalsIgnoreCase("1")) {
                        walletInfos.add(info);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.third_party_wallet, container, false);
        initViews(view);
        if (paymentActivity != null) {
            paymentActivity.onPaymentModeSelected(getContext(), "THIRD_PARTY_WALLET");
        }
        return view;
    }

    private void initViews(View view) {
        payNowButton = (Button) view.findViewById(R.id.pay_now_button);
        payNowButton.setOnClickListener(this);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.wallets_recycler);
        // Three wallet tiles per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        walletAdapter = new WalletAdapter(getContext(), this, walletInfos, true);
        rv.setAdapter(walletAdapter);
        // The button starts with the cart total from the arguments; onMessageEvent may later
        // reduce it.
        payNowButton.setText("PAY " + getString(R.string.rupee_symbol) + cartTotal);
        View changePayModeButton = view.findViewById(R.id.change_payment_mode_layout);
        changePayModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_now_button:
                // Pressing pay before choosing a wallet only shows a toast, because paymentMethod
                // is still null.
                if (paymentType != null && paymentMethod != null) {
                    if (showPopup) {
                        if (paymentActivity != null) {
                            // This fragment is the dialog's listener, so the confirm click returns
                            // through onItemClick under remove_coupon.
                            paymentActivity.showConfirmationDialog(popupMessage, getString(R.string.change_payment_mode), this);
                        }
                    } else {
                        // The wallet payment carries the chosen method name and is passed to the
                        // host together with the type and method.
                        WalletPayment walletPayment = new WalletPayment();
                        walletPayment.setWallet(paymentMethod);
                        if (paymentActivity != null) {
                            paymentActivity.makePayment(paymentType, paymentMethod, walletPayment);
                            AnalyticsTracker.trackEvent(getContext(), "CLICK_STREAM",
                                    AnalyticsTracker.buildEventData(null, null, null, "CHECKOUT",
                                            null, null, "pay_now_checkout", paymentMethod,
                                            null, "THIRD_PARTY_WALLET"), "SHOP");
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "please select payment type first ", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        switch (view.getId()) {
            case R.id.parent_layout:
                // position indexes walletInfos, so it is only valid while the adapter shows that
                // same list.
                WalletInfo walletInfo = walletInfos.get(position);
                paymentType = walletInfo.getPaymentType();
                paymentMethod = walletInfo.getPaymentMethodType();
                popupMessage = walletInfo.getPopUpMsg();
                // For example, isApplicable 0 sets showPopup, so the next pay press opens the
                // confirmation dialog instead of paying.
                showPopup = walletInfo.getIsApplicable() != 1;
                break;
            // Confirm button of the dialog opened from onClick. It pays with the wallet selected
            // earlier.
            case R.id.remove_coupon:
                WalletPayment walletPayment = new WalletPayment();
                walletPayment.setWallet(paymentMethod);
                if (paymentActivity != null) {
                    paymentActivity.makePayment(paymentType, paymentMethod, walletPayment);
                    AnalyticsTracker.trackEvent(getContext(), "CLICK_STREAM",
                            AnalyticsTracker.buildEventData(null, null, null, "CHECKOUT",
                                    null, null, "pay_now_checkout", paymentMethod,
                                    null, "THIRD_PARTY_WALLET"), "SHOP");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Same pairing as registration in onStart. The subscription lasts until the fragment is
        // destroyed, not just stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage evenMessage) {
        // Skips events delivered after detachment, since getString below needs an attached
        // fragment.
        if (!isAdded()) {
            return;
        }
        if (evenMessage.getType() == EventMessage.EventType.PAYMENT_UPDATED) {
            PaymentOptions paymentOptions = (PaymentOptions) evenMessage.getData();
            if (paymentOptions != null) {
                ResponseItem responseItem = paymentOptions.getResponse();
                cartTotal = responseItem.getWallet().getCartTotal();
                // When the host reports a wallet applied, the deducted amount is removed from the
                // total. For example, 1000 minus 200 shows PAY ₹800.
                if (paymentActivity != null && paymentActivity.isWalletApplied()) {
                    cartTotal = cartTotal - responseItem.getWallet().getDeductedAmount();
                }
                payNowButton.setText("PAY " + getString(R.string.rupee_symbol) + cartTotal);

                Options options = responseItem.getOptions();
                if (options != null && options.getThirdPartyWallet() != null && options.getThirdPartyWallet().length > 0) {
                    // A fresh list replaces the old one and is handed to the adapter, so positions
                    // in onItemClick keep matching. If the update has no wallets, the old list and
                    // adapter stay as they were.
                    walletInfos = new ArrayList<>();
                    for (WalletInfo info : options.getThirdPartyWallet()) {
                        if (info.getIsAvailable() != null && info.getIsAvailable().equalsIgnoreCase("1")) {
                            walletInfos.add(info);
                        }
                    }
                    if (walletAdapter != null) {
                        walletAdapter.updateList(walletInfos);
                    }
                }
            }
        }
    }
}
