/*
 * Fills the gift section of the elite pro sheet from the choice-of-freebie result carried in
 * pair.first; pair.second is not read. On ordinal 0 it stores the offer products, builds an
 * OfferProductAdapter whose taps go to an EliteProItemClickListener wrapping this observer, and
 * shows the first product. Ordinals 1 and 3 hide the offer view, and 3 also shows a
 * network-failure toast. Ordinal 2 shows the progress bar.
 */
package com.zalvilix.purplle.fragment;

import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.ui.OfferProductAdapter;
import app.helpers.StringUtils2;
import com.bumptech.glide.Glide;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;

import java.util.List;

public final class FreebieOfferObserver implements Observer {
    public final EliteProBottomSheetFragment fragment;

    public FreebieOfferObserver(EliteProBottomSheetFragment eliteProBottomSheetFragment) {
        this.fragment = eliteProBottomSheetFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        int i = ((Resource) pair.first).status.ordinal();
        EliteProBottomSheetFragment eliteProBottomSheetFragment = this.fragment;
        if (i == 0) {
            eliteProBottomSheetFragment.hideOfferView();
            // The list and adapter are replaced only when the response carries an offer response.
            // Otherwise the fragment's earlier offerProducts remains and is what the code below
            // shows.
            if (((Resource) pair.first).data != null && ((ChoiceOfFreebieResponse) ((Resource) pair.first).data).getFreebieOfferResponse() != null) {
                eliteProBottomSheetFragment.offerProducts = ((ChoiceOfFreebieResponse) ((Resource) pair.first).data).getFreebieOfferResponse().getOfferProducts();
                eliteProBottomSheetFragment.adapter = new OfferProductAdapter(eliteProBottomSheetFragment.requireContext(), eliteProBottomSheetFragment.offerProducts, new EliteProItemClickListener(this));
            }
            List<OfferProducts> list = eliteProBottomSheetFragment.offerProducts;
            // A null or empty list falls through to hide both the detail layout and the
            // choose-gift label.
            if (list != null && !list.isEmpty()) {
                // Only selectedProduct is set here. currentPosition, which
                // EliteProItemClickListener reads to track selection, is left as it was.
                eliteProBottomSheetFragment.selectedProduct = eliteProBottomSheetFragment.offerProducts.get(0);
                if (eliteProBottomSheetFragment.selectedProduct != null) {
                    eliteProBottomSheetFragment.binding.masterDetailLayout.rootLayout.setVisibility(View.VISIBLE);
                    eliteProBottomSheetFragment.selectedProduct.getProductId();
                    // The small version of the product's first image is loaded with 14-pixel
                    // rounded corners. get(0) expects the product to have at least one image.
                    Glide.with(eliteProBottomSheetFragment.binding.masterDetailLayout.ivProduct).load(StringUtils2.buildImageUrl(eliteProBottomSheetFragment.requireContext(), eliteProBottomSheetFragment.selectedProduct.getImages().get(0).getSmallImage())).apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(14))).into(eliteProBottomSheetFragment.binding.masterDetailLayout.ivProduct);
                    eliteProBottomSheetFragment.binding.masterDetailLayout.tvProductName.setText(eliteProBottomSheetFragment.selectedProduct.getName());
                    eliteProBottomSheetFragment.binding.masterDetailLayout.tvEliteGiftAdded.setText(eliteProBottomSheetFragment.elitePro.getFreegiftInfo());
                }
                // For example, three offer products show the choose-gift label and a single
                // product hides it. Both paths return, which skips the hiding lines after this
                // block.
                if (eliteProBottomSheetFragment.offerProducts.size() > 1) {
                    eliteProBottomSheetFragment.binding.masterDetailLayout.tvChooseGift.setVisibility(View.VISIBLE);
                    return;
                } else {
                    eliteProBottomSheetFragment.binding.masterDetailLayout.tvChooseGift.setVisibility(View.GONE);
                    return;
                }
            }
            eliteProBottomSheetFragment.binding.masterDetailLayout.rootLayout.setVisibility(View.GONE);
            eliteProBottomSheetFragment.binding.masterDetailLayout.tvChooseGift.setVisibility(View.GONE);
        } else if (i == 1) {
            eliteProBottomSheetFragment.hideOfferView();
        } else if (i == 3) {
            eliteProBottomSheetFragment.hideOfferView();
            // The failure message comes from resources, and requireContext throws if the fragment
            // is no longer attached.
            Toast.makeText(eliteProBottomSheetFragment.requireContext(), eliteProBottomSheetFragment.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        } else if (i == 2) {
            eliteProBottomSheetFragment.binding.progressBarCartDetailLayout.setVisibility(View.VISIBLE);
        }
    }
}
