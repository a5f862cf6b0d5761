/*
 * Shows net-banking banks in two lists, a popular list built from the payment option's top methods
 * and a full list of its methods, and lets the user pick one bank before paying. onCreateView
 * reads the payment option, wallet and cart values from the arguments, then fills or hides each
 * list. It sets up the toolbar only when popular banks exist. Both adapters get this fragment as
 * their ItemClickListener; onItemClick clears the choice in the other list, records
 * lastSelectedMethod and writes the payable amount on the pay button. The public fields hold the
 * selection state shared with the pay button's listener.
 */
package com.zalvilix.purplle.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.helpers.StringUtils2;

import app.payment.listeners.NetBankingClickListener;
import app.ui.PaymentMethodsAdapter2;
import app.ui.PaymentOptionsAdapter;

import java.util.ArrayList;

public class NetBankingFragment extends Fragment implements ItemClickListener {

    public RecyclerView popularBanksRecyclerView;
    public PaymentOptionsAdapter popularBanksAdapter;
    public RecyclerView allBanksRecyclerView;
    public PaymentMethodsAdapter2 allBanksAdapter;
    public PaymentActivity activity;
    public TextView popularBanksTitle, allBanksTitle, payButton;
    public PurpllePaymentOptions paymentOptions;
    /**
     * Bank picked from the full list; onStop clears its selected flag.
     */
    public PaymentMethods selectedMethod;
    /**
     * Popular-list option and tapped index, kept so that a later full-list tap can unselect that
     * top method.
     */
    public PurpllePaymentOptions selectedTopOption;
    public int selectedTopIndex;
    public double usableWalletAmount;
    public TextView walletAppliedInfoText;
    public LinearLayout walletInfoLayout, bottomLayout;
    /**
     * Method from whichever list was tapped last.
     */
    public PaymentMethods lastSelectedMethod;
    public double cartTotal;
    public boolean walletUsed;
    public int position;
    public View divider;
    public Context context;
    public Toolbar toolbar;
    public int enableCodpcPayment;
    public PaymentOptionsResponse paymentOptionsResponse;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateView and onItemClick, which use it for layout managers, string lookups
        // and adapters; onAttach runs before both.
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu, so no menu actions show while this screen is up.
        menu.clear();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(R.layout.more_banks_layout, container, false);
        bottomLayout = viewGroup.findViewById(R.id.bottom_layout);
        toolbar = viewGroup.findViewById(R.id.tool_bar_generic);
        popularBanksTitle = viewGroup.findViewById(R.id.popular_banks_title);
        allBanksTitle = viewGroup.findViewById(R.id.all_bank_title);
        payButton = viewGroup.findViewById(R.id.pay_button_net_banking);
        popularBanksRecyclerView = viewGroup.findViewById(R.id.popular_banks_recyclerview);
        popularBanksRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        allBanksRecyclerView = viewGroup.findViewById(R.id.all_bank_recyclerview);
        allBanksRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        divider = viewGroup.findViewById(R.id.divider);
        walletInfoLayout = viewGroup.findViewById(R.id.purplle_wallet_info_layout);
        // INVISIBLE keeps the layout's space; onItemClick shows it only when the wallet is used.
        walletInfoLayout.setVisibility(View.INVISIBLE);
        walletAppliedInfoText = viewGroup.findViewById(R.id.wallet_applied_info_text);
        // The listener is given this fragment itself, whose public fields carry the current
        // selection.
        payButton.setOnClickListener(new NetBankingClickListener(this));
        // Without arguments nothing is filled in and the toolbar is left as inflated.
        if (getArguments() != null) {
            paymentOptions = getArguments().getParcelable(getString(R.string.payment_option_key));
            usableWalletAmount = getArguments().getDouble(context.getString(R.string.usable_wallet_amount));
            walletUsed = getArguments().getBoolean(context.getString(R.string.is_wallet_used));
            cartTotal = getArguments().getDouble(context.getString(R.string.cart_total));
            position =  getArguments().getInt(getString(R.string.position));
            enableCodpcPayment = getArguments().getInt(getString(R.string.enable_codpc_payment));
            paymentOptionsResponse = getArguments().getParcelable(getString(R.string.payment_option_response));
            // The full list and its title show only when there is at least one method; a null or
            // empty list hides both.
            if (paymentOptions.getMethods() != null && !paymentOptions.getMethods().isEmpty()) {
                allBanksAdapter = new PaymentMethodsAdapter2(context, this, paymentOptions.getMethods());
                allBanksRecyclerView.setAdapter(allBanksAdapter);
                allBanksRecyclerView.setVisibility(View.VISIBLE);
                allBanksTitle.setVisibility(View.VISIBLE);
            } else {
                allBanksTitle.setVisibility(View.GONE);
                allBanksRecyclerView.setVisibility(View.GONE);
            }
            if (paymentOptions.getTopMethods() != null && !paymentOptions.getTopMethods().isEmpty()) {
                // The popular adapter gets a one-element list holding the whole payment option,
                // and onItemClick relies on this by always reading element 0.
                ArrayList<PurpllePaymentOptions> popularPaymentOptions = new ArrayList<>();
                popularPaymentOptions.add(paymentOptions);
                // The adapter is a field, so it can outlive a destroyed view; when it exists, its
                // data is refreshed and it is reattached instead of being rebuilt.
                if (popularBanksAdapter != null) {
                    popularBanksAdapter.updateData(popularPaymentOptions, cartTotal, walletUsed, paymentOptionsResponse);
                    popularBanksRecyclerView.setAdapter(popularBanksAdapter);
                } else {
                    popularBanksAdapter = new PaymentOptionsAdapter((PaymentActivity) context, popularPaymentOptions, this, cartTotal, walletUsed, enableCodpcPayment, paymentOptionsResponse);
                    popularBanksRecyclerView.setAdapter(popularBanksAdapter);
                }
                popularBanksTitle.setVisibility(View.VISIBLE);
                popularBanksRecyclerView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            } else {
                popularBanksTitle.setVisibility(View.GONE);
                popularBanksRecyclerView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                // With no top methods the toolbar is hidden and the early return skips the action
                // bar setup below.
                toolbar.setVisibility(View.GONE);
                return viewGroup;
            }
        } else {
            return viewGroup;
        }
        // The toolbar is installed only if the activity already has a support action bar.
        if (getActivity() != null && ((AndroidBaseActivity) getActivity()).getSupportActionBar() != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitle("");
            ((AndroidBaseActivity) getActivity()).setSupportActionBar(toolbar);
            // The navigation icon acts as the system back button.
            toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
            ActionBar actionBar = ((AndroidBaseActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
                mTitle.setText(context.getString(R.string.net_banking));
                mTitle.setHorizontallyScrolling(false);
                mTitle.setSelected(true);
            }
        }
        return viewGroup;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Resets the model flag so the row is not shown as selected when the screen comes back;
        // the popular top method's flag is not touched here.
        if (selectedMethod != null) {
            selectedMethod.setSelected(false);
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object object) {
        // parent_layout clicks come from the popular banks list, all others from the all banks list
        if (view.getId() == R.id.parent_layout) {
            // Unselects the earlier full-list choice and redraws that list.
            if (selectedMethod != null) {
                selectedMethod.setSelected(false);
                allBanksAdapter.notifyDataSetChanged();
            }
            selectedTopOption = (PurpllePaymentOptions) object;
            selectedTopIndex = position;
            int selectedPosition = 0;
            // Index 0 is the single option built in onCreateView; for example, tapping the third
            // popular bank gives position 2 and reads getTopMethods().get(2).
            lastSelectedMethod = popularBanksAdapter.options.get(selectedPosition).getTopMethods().get(selectedTopIndex);
            // The adapter's highlight position is taken from the option's display view type, not
            // from the tapped index.
            popularBanksAdapter.selectedPosition = selectedTopOption.getDisplayViewType();
            popularBanksAdapter.notifyDataSetChanged();
            bottomLayout.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
        } else {
            if (selectedTopOption != null) {
                int selectedPosition = 0;
                // Uses the stored selectedTopIndex. selectedTopOption is never reset to null, so
                // after any popular tap every later full-list tap runs this.
                popularBanksAdapter.options.get(selectedPosition).getTopMethods().get(selectedTopIndex).setSelected(false);
                popularBanksAdapter.notifyDataSetChanged();
            }
            selectedMethod = (PaymentMethods) object;
            lastSelectedMethod = selectedMethod;
            // The pay area is shown only for a non-null method.
            if (object != null) {
                bottomLayout.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
            }
        }
        String amount;
        String currency = context.getString(R.string.rupee_symbol);
        // The amount is kept as the text of a double and parsed back when the button label is
        // built.
        amount = cartTotal + "";
        if (walletUsed) {
            String walletInfoText = currency + StringUtils2.formatAmount(usableWalletAmount) + " " + context.getString(R.string.
                    qc_money_applied_text);
            walletAppliedInfoText.setText(walletInfoText);
            walletInfoLayout.setVisibility(View.VISIBLE);
            walletAppliedInfoText.setVisibility(View.VISIBLE);
            // For example, cartTotal 500 and usableWalletAmount 120 give "380.0".
            amount = (cartTotal - usableWalletAmount) + "";
        } else {
            walletInfoLayout.setVisibility(View.GONE);
            walletAppliedInfoText.setVisibility(View.GONE);
        }
        StringBuilder sb = new StringBuilder();
        // %.0f rounds to whole rupees, so 379.6 becomes "380"; the currency symbol and the rounded
        // amount fill the pay_rs_amount resource.
        String payText = getString(R.string.pay_rs_amount, sb.append(currency).append(String.format("%.0f", Double.parseDouble
                (amount))).toString());
        payButton.setText(payText);
    }
}
