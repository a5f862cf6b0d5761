/*
 * Shows a list of wallet entries in a RecyclerView through a CouponCallback adapter, which is
 * built from the listener, type and list given to the second constructor. For the balance type, an
 * error message appears whenever the list is null or empty, both when the view is created and
 * after setTransactions replaces the list. Other types always hide the message. setTransactions
 * uses the adapter and message view made in onCreateView, so it can only be called after the view
 * exists.
 */
package com.zalvilix.purplle.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.CouponCallback;
import com.zalvilix.purplle.bean.model.purplleWallet.WalletTransaction;
import com.zalvilix.purpllesalon.listeners.ItemClickListener;

import java.util.ArrayList;

public class WalletTransactionFragment extends Fragment {

    private RecyclerView recyclerView;
    private Context context;
    private CouponCallback adapter;
    private ItemClickListener walletSource;
    /**
     * These values set the mode passed to the adapter and decide whether the empty-list message
     * can appear.
     */
    public static int TYPE_DEFAULT = 1;
    public static int TYPE_BALANCE = 2;
    /**
     * The list stays raw so the generic constructor can store a list of any element type; it goes
     * to the adapter as given.
     */
    private ArrayList transactions;
    private int type;
    private TextView errorMessage;

    /**
     * With this constructor the listener and list stay null and type stays 0, so the empty-list
     * message is always hidden.
     */
    public WalletTransactionFragment(){}

    /**
     * The lint check on fragment constructors is suppressed. The values given here are kept only
     * in fields, not in an argument bundle.
     */
    @SuppressLint("ValidFragment")
    public <T> WalletTransactionFragment(ItemClickListener walletSource,int type,ArrayList<T> transactions){
        this.walletSource = walletSource;
        this.type = type;
        this.transactions = transactions;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept from onAttach, which runs before onCreateView, where setupViews and
        // the adapter need it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_transaction_fragment, container, false);
        setupViews(view);
        adapter = new CouponCallback(context, this.transactions, walletSource,type);
        recyclerView.setAdapter(adapter);

        if(type == TYPE_BALANCE){
            if(transactions == null || transactions.isEmpty()){
                errorMessage.setVisibility(View.VISIBLE);
            } else{
                errorMessage.setVisibility(View.GONE);
            }
        } else{
            errorMessage.setVisibility(View.GONE);
        }
        return view;
    }

    private void setupViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.purplle_wallet_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        errorMessage = (TextView) view.findViewById(R.id.balance_error_msg);
    }

    public void setTransactions(ArrayList<WalletTransaction> transactions){
        adapter.setTransactions(transactions);
        if(type == TYPE_BALANCE){
            errorMessage.setVisibility(transactions == null || transactions.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
