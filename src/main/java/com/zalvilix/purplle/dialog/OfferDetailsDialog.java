/*
 * Shows one offer, passed as a parcelable argument, in a bottom sheet: its heading (with a prefix
 * for elite offers), its HTML description and its terms lines. Terms come only from description
 * entries of type "text"; each entry's detail is split on newlines and shown through
 * OfferTncAdapter. The close icon dismisses the sheet through OfferDetailsDismissListener.
 */
package com.zalvilix.purplle.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.PDOffers;
import com.zalvilix.purplle.model.ItemDetail.PDOffersDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.OfferTncAdapter;

import app.ui.callbacks.OfferDetailsDismissListener;

public class OfferDetailsDialog extends BottomSheetDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View offerDetailsView = inflater.inflate(R.layout.offer_details_dialog, container, false);
        // Without the offer argument the bare layout is returned, with no content and no close
        // handler bound.
        if (getArguments() == null || getArguments().getParcelable(getString(R.string.offer_item_key)) == null) {
            return offerDetailsView;
        }
        PDOffers offerItem = getArguments().getParcelable(getString(R.string.offer_item_key));
        ImageView closeButton = (ImageView) offerDetailsView.findViewById(R.id.close_dialog_iv);
        TextView offerHeadingTV = (TextView) offerDetailsView.findViewById(R.id.offer_dialog_title_tv);
        TextView offerDescTV = (TextView) offerDetailsView.findViewById(R.id.offer_dialog_desc_tv);
        TextView offerTncTV = (TextView) offerDetailsView.findViewById(R.id.offer_dialog_tnc_tv);
        RecyclerView tncRecyclerview = (RecyclerView) offerDetailsView.findViewById(R.id.offer_dialog_rv);
        tncRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        if (offerItem != null) {
            // An elite flag of 1 puts the for_elite string before the HTML-rendered name; a null
            // name becomes a single space in both branches.
            if (offerItem.getIsElite() == 1) {
                String offerName = " ";
                if (offerItem.getOfferName() != null)
                    offerName = offerItem.getOfferName();
                SpannableString sb = new SpannableString(TextUtils.concat(getString(R.string.for_elite), Html.fromHtml(offerName)));
                offerHeadingTV.setText(sb);
            } else {
                String offerName = " ";
                if (offerItem.getOfferName() != null)
                    offerName = offerItem.getOfferName();
                offerHeadingTV.setText(Html.fromHtml(offerName));
            }
            offerDescTV.setText(Html.fromHtml(offerItem.getDescriptionApp()));
            // With no description entries, the terms title and list are both hidden.
            if (offerItem.getOffersDescriptions() == null || offerItem.getOffersDescriptions().size() <= 0) {
                offerTncTV.setVisibility(View.GONE);
                tncRecyclerview.setVisibility(View.GONE);
            } else {
                List<String> tncLines = new ArrayList<>();
                for (PDOffersDescription tNCItem : offerItem.getOffersDescriptions()) {
                    // Other entry types are skipped; for example, details "A\nB" and "C" give
                    // three rows: A, B and C.
                    if (tNCItem.getType() != null && tNCItem.getType().equalsIgnoreCase("text")) {
                        String tncDetail = tNCItem.getDetail();
                        if (tncDetail != null) {
                            String[] arr = tncDetail.split("\n");
                            // The lines of every matching entry are collected, in order.
                            tncLines.addAll(Arrays.asList(arr));
                        }
                    }
                }
                // If no entry matched, the list gets no adapter but the terms title stays visible.
                if (!tncLines.isEmpty()) {
                    tncRecyclerview.setAdapter(new OfferTncAdapter(getContext(), tncLines.toArray(new String[0])));
                }
            }
        }
        closeButton.setOnClickListener(new OfferDetailsDismissListener(this));
        return offerDetailsView;
    }
}
