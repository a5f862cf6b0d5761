/*
 * Supplies one OfferFragment page per offer widget for a ViewPager2. Each page gets that widget's
 * offers together with the shared source id and type.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zalvilix.purplle.fragment.OfferFragment;
import com.zalvilix.purplle.model.ItemDetail.OfferWidget;
import com.zalvilix.purplle.model.ItemDetail.PDOffers;

import java.util.ArrayList;

public final class OfferPagerAdapter extends FragmentStateAdapter {

    /**
     * Must be set before the pager asks for pages, because getItemCount reads its size without a
     * null check.
     */
    public ArrayList<OfferWidget> offerWidgets;
    public String sourceId;
    public String sourceType;

    public OfferPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Return a NEW fragment instance in createFragment(int)
        ArrayList<PDOffers> mOffersList = offerWidgets.get(position).getOffersArrayList();
        OfferFragment fragment = new OfferFragment(0);
        // sourceId and sourceType are read when each page is created, so changes to them reach
        // only pages created afterwards.
        fragment.offers = mOffersList;
        fragment.offerSource = sourceId;
        fragment.offerTag = sourceType;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return offerWidgets.size();
    }
}
