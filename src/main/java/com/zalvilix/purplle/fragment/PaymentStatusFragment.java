/*
 * Shows the payment result for one order. onCreateView hides the order history link, minutes,
 * timer and tick, then builds a UserViewModel scoped to this fragment. When the arguments hold a
 * non-empty order id, it builds an "orderdetail" request with that id and a pending-override flag.
 * The resulting LiveData goes into the ViewModel and is observed by PaymentStatusObserver, which
 * receives the same params.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.orderConfirm.ConfirmOrderResponse;
import com.zalvilix.purplle.repository.ApiRequestRepositoryB;
import com.zalvilix.purplle.repository.AppHolder;

import app.helpers.TaggedString;
import app.viewmodels.UserViewModel;

import java.util.HashMap;

public class PaymentStatusFragment extends Fragment {

    public TextView orderHistoryView;

    public TextView primaryText, secondaryText;

    public Context context;

    public UserViewModel viewModel;

    public TextView timerView, minsView;

    public ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_status, container, false);
        orderHistoryView = (TextView) rootView.findViewById(R.id.order_history);
        // The order history link, minutes, timer and tick start hidden; nothing in this method
        // shows them again.
        orderHistoryView.setVisibility(View.GONE);
        orderHistoryView.setOnClickListener(new PaymentSheetClickListener(this, 0));
        minsView = (TextView) rootView.findViewById(R.id.mins);
        minsView.setVisibility(View.GONE);
        timerView = (TextView) rootView.findViewById(R.id.timer);
        timerView.setVisibility(View.GONE);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        primaryText = (TextView) rootView.findViewById(R.id.primary_text);
        secondaryText = (TextView) rootView.findViewById(R.id.secondary_text);
        final ImageView tickView = (ImageView) rootView.findViewById(R.id.tick);
        tickView.setVisibility(View.GONE);
        // The factory is built from the host activity's Application, so the fragment must be
        // attached, as it is during onCreateView.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this.getActivity().getApplication()))
                .get(UserViewModel.class);
        if (getArguments() != null) {
            String orderId = getArguments().getString(context.getString(R.string.order_id));
            // getBoolean returns false when the key is absent, so the flag defaults to false.
            boolean fromNotification = getArguments().getBoolean(getString(R.string.override_pending_key));
            // A missing or empty order id skips the request and leaves the screen in its initial
            // state.
            if (orderId != null && !orderId.isEmpty()) {
                HashMap<String, String> params = new HashMap<>();
                params.put(context.getString(R.string.order_id), orderId);
                // The flag travels as the string resource true_ or false_ rather than as a
                // boolean.
                params.put(getString(R.string.override_pending_key), fromNotification ? getString(R.string.true_) : getString(R.string.false_));
                TaggedString tag = new TaggedString("orderdetail");
                AppHolder repository = viewModel.repository;
                // A new repository object is built on each onCreateView, and its liveData replaces
                // whatever the ViewModel held.
                viewModel.statusLiveData = new ApiRequestRepositoryB("get", repository.application.getApplicationContext(),
                        params, tag, ConfirmOrderResponse.class).liveData;
                // The observer gets the same params map that was sent, and is tied to the
                // fragment's lifecycle rather than the view's.
                viewModel.statusLiveData.observe(this, new PaymentStatusObserver(this, params));
            }
        }
        return rootView;
    }
}
