/*
 * Shows the checkout's payment options in a RecyclerView and routes each row action to the hosting
 * PaymentActivity. The option lists and saved-card count arrive as fragment arguments in onCreate,
 * setupRecycler binds them in onCreateView, and updateOptions can replace them later. onItemClick
 * branches on the adapter id that the row passes as data: saved-card payment or deletion, wallet
 * payment or toggling, the SIMPL option, and ids 5 to 8, which go to the activity. Toggling the
 * wallet can swap paymentOptions for walletOptions on screen, so shownOptions must match the list
 * the adapter last received, because click positions index it.
 */
package com.zalvilix.purplle.support;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.PaymentOptionsAdapter;
import com.zalvilix.purplle.bean.model.paymentoptions.PaymentOption;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purpllebase.prefs.UserSession;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purpllesalon.listener.ItemClickListener;

import in.dortarix.ec.sdk.api.core.SavedCardPayment;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentFragment extends Fragment implements ItemClickListener {

    /**
     * Set in onAttach. It is also the dialog context, and the delete-card callbacks cast it to
     * PaymentActivity, so those paths need a PaymentActivity host.
     */
    private Context context;
    /**
     * Stays null when the host is not a PaymentActivity. Each payment, keyboard and dialog call in
     * onItemClick is then skipped.
     */
    private PaymentActivity paymentActivity;
    /**
     * paymentOptions is the full list. walletOptions takes its place on screen when the wallet is
     * switched on for an option that hides the others.
     */
    private ArrayList<PaymentOption> paymentOptions, walletOptions;
    // The list the adapter shows, which row positions index.
    private ArrayList<PaymentOption> shownOptions;
    private PaymentOptionsAdapter paymentAdapter;
    /**
     * Current wallet toggle state. It is passed to the adapter on every updateItems call and kept
     * when the view is rebuilt.
     */
    private boolean optionSelected;
    /**
     * Number of saved-card rows left. When a deletion brings it to zero, the row just above the
     * deleted card is removed too.
     */
    private int savedCardCount = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof PaymentActivity) {
            paymentActivity = (PaymentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        setupRecycler(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. The keys are string resources, so whoever creates
        // the fragment must put the lists and count under the same resource strings.
        paymentOptions = getArguments().getParcelableArrayList(getString(R.string.payment_options_list_key));
        walletOptions = getArguments().getParcelableArrayList(getString(R.string.wallet_sub_list_key));
        savedCardCount = getArguments().getInt(getString(R.string.saved_card_count));
    }

    /**
     * Needs paymentAdapter, so call it only after onCreateView has run setupRecycler. It always
     * resets the shown list to paymentOptions, even if the wallet list was showing, but still
     * passes optionSelected to the adapter.
     */
    public void updateOptions(ArrayList<PaymentOption> paymentOptions, ArrayList<PaymentOption> walletOptions, int savedCardCnt) {
        this.paymentOptions = paymentOptions;
        this.walletOptions = walletOptions;
        this.savedCardCount = savedCardCnt;
        shownOptions = this.paymentOptions;
        paymentAdapter.updateItems(this.paymentOptions, optionSelected);
    }

    private void setupRecycler(View rootView) {
        RecyclerView paymentRecycler = (RecyclerView) rootView.findViewById(R.id.payment_options_recycler);
        paymentRecycler.setLayoutManager(new LinearLayoutManager(context));
        shownOptions = paymentOptions;
        // When the view is rebuilt while the fragment instance lives on, the existing adapter is
        // refreshed and reattached instead of being created again.
        if (paymentAdapter != null) {
            paymentAdapter.updateItems(paymentOptions, optionSelected);
        } else {
            paymentAdapter = new PaymentOptionsAdapter(context, paymentOptions, this);
        }
        paymentRecycler.setAdapter(paymentAdapter);
    }

    /**
     * data carries the adapter id that picks the branch below. A null data value maps to -1, which
     * is the generic row-click case. position indexes the shown list, which is walletOptions
     * while the wallet is on for an option that hides the others.
     */
    @Override
    public void onItemClick(View view, int position, Object data) {
        int adapterId = -1;
        if (data != null)
            adapterId = (int) data;
        // This is read before the switch, so every branch, including the 5 to 8 delegation, needs
        // position to be valid in shownOptions.
        final PaymentOption paymentOption = shownOptions.get(position);
        switch (adapterId) {
            case -1:
                int id = view.getId();
                // A generic click only counts on the remove_coupon view of a view type 4 row. It
                // marks that option selected and redraws just that row.
                if (id == R.id.remove_coupon && paymentOption.getViewType() == 4) {
                    paymentOption.setSelected(true);
                    paymentAdapter.updateItemAt(shownOptions, position);
                }
                break;
            case 4:
                switch (view.getId()) {
                    case R.id.pay_now_button:
                        SavedCardPayment savedCardPayment = new SavedCardPayment();
                        // The security code is read from the clicked view's tag, so the adapter
                        // must set the tag before it dispatches the click. The token comes from
                        // the saved-card option itself.
                        savedCardPayment.setCardToken(paymentOption.getCardToken()).setCardSecurityCode((String) view.getTag());
                        if (paymentActivity != null) {
                            paymentActivity.processPayment(paymentOption.getPaymentType(), "SAVED_CARD", savedCardPayment);
                            AnalyticsTracker.trackEvent(getContext(), "CLICK_STREAM",
                                    AnalyticsTracker.buildEvent(null, null, null, "CHECKOUT", null, null,
                                            "pay_now_checkout", "SAVED_CARD", null, null), "SHOP");
                        }
                        break;
                    case R.id.remove_icon:
                        // Nothing is deleted until the user confirms in the dialog.
                        confirmDeleteCard(position);
                        break;
                }
                break;
            case 2:
                if (view.getId() == R.id.pay_now_button) {
                    if (paymentActivity != null) {
                        paymentActivity.processPayment("purplle-wallet", "PURPLLE_WALLET", null);
                        AnalyticsTracker.trackEvent(getContext(), "CLICK_STREAM",
                                AnalyticsTracker.buildEvent(null, null, null, "CHECKOUT", null, null,
                                        "pay_now_checkout", "PURPLLE_WALLET", null, null), "SHOP");
                    }
                } else {
                    // Any wallet-row click other than pay now is a toggle attempt. The keyboard is
                    // hidden first.
                    if (paymentActivity != null) {
                        KeyboardUtils.hideKeyboard(context, paymentActivity.getCurrentFocus());
                    }
                    // Only an applicable option (flag 1) toggles. Otherwise the activity shows an
                    // alert with the option's alert text, and nothing is toggled.
                    if (paymentOption.getIsApplicable() == 1) {
                        // The new state is the inverse of the option's own selected flag and is
                        // written back to it. Tapping twice returns to the earlier state, and the
                        // activity's wallet flag follows each change.
                        optionSelected = !paymentOption.isSelected();
                        boolean hideConfigOption = paymentOption.isHideOtherOptions();
                        paymentOption.setSelected(optionSelected);
                        if (paymentActivity != null) {
                            paymentActivity.setWalletEnabled(optionSelected);
                        }
                        // Example: selecting a wallet option whose hide flag is true shows
                        // walletOptions. Unselecting it, or selecting an option without the flag,
                        // shows paymentOptions. shownOptions changes together with the adapter so
                        // later positions index the right list.
                        if (optionSelected && hideConfigOption) {
                            shownOptions = walletOptions;
                            paymentAdapter.updateItems(walletOptions, optionSelected);
                        } else {
                            shownOptions = paymentOptions;
                            paymentAdapter.updateItems(paymentOptions, optionSelected);
                        }
                    } else {
                        // show dialog
                        if (paymentActivity != null) {
                            // The listener only sets optionSelected when the alert's remove_coupon
                            // view is clicked. It does not change this option or refresh the
                            // adapter.
                            paymentActivity.showAlertDialog(paymentOption.getAlertText(), getString(R.string.change_payment_mode), new ItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position, Object data) {
                                    if (view.getId() == R.id.remove_coupon) {
                                        optionSelected = true;
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            case 3:
                if (paymentActivity != null) {
                    paymentActivity.processPayment(paymentOption.getPaymentType(), "SIMPL", null);
                    AnalyticsTracker.trackEvent(getContext(), "CLICK_STREAM",
                            AnalyticsTracker.buildEvent(null, null, null, "CHECKOUT", null, null,
                                    "pay_now_checkout", "SIMPL", null, "NET_BANKING"), "SHOP");
                }
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                if (paymentActivity != null) {
                    KeyboardUtils.hideKeyboard(context, paymentActivity.getCurrentFocus());
                    // Ids 5 to 8 share one path: the activity receives the adapter id itself and
                    // decides what to open.
                    paymentActivity.handleOptionType(adapterId);
                }
                break;
        }
    }

    /**
     * Shows a yes/no dialog. On yes it posts a deletecard request with the card token and the
     * session user id, and shows the activity's progress indicator until the request answers.
     */
    private void confirmDeleteCard(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.confirm_delete);
        builder.setMessage(R.string.are_you_sure_you_want_to_delete_this);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((PaymentActivity) context).showProgress();
                HashMap<String, String> params = new HashMap<>();
                // The token is read from paymentOptions at this index, and the success callback
                // removes by the same index. The list must not change while the request is
                // pending.
                params.put("card_token", paymentOptions.get(position).getCardToken());
                params.put("user_id", UserSession.getUserId(context));
                ApiClient.postRequest(context, params, "deletecard", new ApiCallback<String>() {
                    @Override
                    public void onResponse(Object response, String requestId) {
                        paymentOptions.remove(position);
                        ((PaymentActivity) context).hideProgress();
                        savedCardCount--;
                        // When the last saved card goes, the row just above it goes too. Example:
                        // one saved card at index 3; index 3 is removed, savedCardCount drops to
                        // 0, then index 2 is removed.
                        if (savedCardCount == 0) {
                            paymentOptions.remove(position - 1);
                        }
                        // A full refresh, since one or two rows may have been removed.
                        paymentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMessage, int errorCode, String requestId) {
                        ((PaymentActivity) context).hideProgress();
                        // A blank message shows no toast. The progress indicator is hidden in
                        // either case.
                        if (!errorMessage.trim().isEmpty()) {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        KeyboardUtils.styleDialog(context, alertDialog);
    }
}
