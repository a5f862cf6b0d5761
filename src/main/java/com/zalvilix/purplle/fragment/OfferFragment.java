/*
 * Shows a list of offers in a RecyclerView whose height is fixed at 32 percent of the screen
 * height. The caller sets offers, offerSource and offerTag on the public fields before the view is
 * created. onCreateView passes them to an OfferListAdapter, and if offers is null the list is left
 * without an adapter.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.PDOffers;
import com.zalvilix.purpllebase.helper.LinearLayoutManagerWithSmoothScroller;

import java.util.ArrayList;

import app.ui.OfferListAdapter;

public class OfferFragment extends Fragment {
    public Context context;
    public ArrayList<PDOffers> offers;
    public String offerSource, offerTag;
    public RecyclerView recyclerView;

    public OfferFragment() {
    }

    /**
     * The int argument is ignored, so this builds the same fragment as the no-argument
     * constructor.
     */
    public OfferFragment(int i) {
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_items_layout, container, false);
        recyclerView = view.findViewById(R.id.offers_recycler);
        // context was stored in onAttach, which runs before onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(context));
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // For example, a screen 2000 pixels tall gives 640 pixels, and the cast below drops any
        // fraction.
        double percentHeight = displayMetrics.heightPixels * 0.32;
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = (int) percentHeight;
        recyclerView.setLayoutParams(params);

        if (offers != null) {
            OfferListAdapter adapter = new OfferListAdapter(context, offers, offerSource, offerTag);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }
}
