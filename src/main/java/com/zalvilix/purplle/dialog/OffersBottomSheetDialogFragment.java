package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.internal.h_2;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.OfferWidget;
import com.zalvilix.purpllebase.PurplleApplication;

import app.notification.TabPagerSync;

import java.util.ArrayList;

import app.ui.OfferPagerAdapter;

import app.ui.callbacks.BottomSheetExpandOnlyListener;
import app.ui.callbacks.OffersDismissListener;

import app.core2.FontUtils;

/**
 * Sheet that shows offer widgets as pages in a ViewPager2, with tabs when there is more than one.
 */
public class OffersBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Offers response list
     */
    public ArrayList<OfferWidget> offers;

    /**
     * Product id
     */
    public String productId;

    /**
     * Cart id
     */
    public String cartId;

    /**
     * Tab Layout view
     */
    public TabLayout tabLayout;

    /**
     * ViewPager view
     */
    public ViewPager2 viewPager;

    /*
        Layout for single offer widget
     */
    public RelativeLayout singleTabLayout;

    /**
     * Single tab title view
     */
    public TextView singleTabTitle;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(this);
        dialog.setOnShowListener(new BottomSheetExpandOnlyListener());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offers_bottomsheet_dialog, container, false);
        ImageView closeDialog = (ImageView) view.findViewById(R.id.close_popup_layout);
        closeDialog.setOnClickListener(new OffersDismissListener(this));

        tabLayout = view.findViewById(R.id.offer_tabs);
        viewPager = view.findViewById(R.id.viewpager);
        singleTabLayout = view.findViewById(R.id.single_material_tab);
        singleTabTitle = view.findViewById(R.id.single_tab_title);

        if (getArguments() != null) {
            offers = getArguments().getParcelableArrayList(getString(R.string.offers_untranslatable));
            productId = getArguments().getString(getString(R.string.productId));
            cartId = getArguments().getString(getString(R.string.cartId));


            // With exactly one offer the tab row is made INVISIBLE, keeping its space, and the
            // single title is shown instead.
            if (offers.size() == 1) {
                tabLayout.setVisibility(View.INVISIBLE);
                singleTabTitle.setText(offers.get(0).getTitle());
                singleTabTitle.setTypeface(FontUtils.getTypeface(PurplleApplication.T));

            } else {
                singleTabLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
            }

            // The adapter must be set on the pager before the tab sync below, which throws if the
            // pager has no adapter.
            OfferPagerAdapter adapter = new OfferPagerAdapter(getChildFragmentManager(), getLifecycle());
            adapter.offers = offers;
            adapter.productId = productId;
            adapter.cartId = cartId;

            viewPager.setAdapter(adapter);

            // link the tabs with the pager
            TabPagerSync tabPagerSync = new TabPagerSync(tabLayout, viewPager, new h_2(this));
            // The two checks throw instead of attaching twice or attaching to a pager without an
            // adapter.
            if (tabPagerSync.attached) {
                throw new IllegalStateException("TabLayoutMediator is already attached");
            }
            if ((tabPagerSync.adapter = viewPager.getAdapter()) == null) {
                throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
            }
            tabPagerSync.attached = true;
            // Pager swipes move the tab indicator, and tab taps move the pager.
            viewPager.registerOnPageChangeCallback(new TabPagerSync.TabLayoutOnPageChangeCallback(tabLayout));
            tabLayout.a(new TabPagerSync.ViewPagerOnTabSelectedListener(viewPager));
            TabPagerSync.PagerAdapterObserver adapterObserver = tabPagerSync.new PagerAdapterObserver();
            // Watching the adapter lets the tabs be rebuilt when the offer pages change.
            tabPagerSync.adapter.registerAdapterDataObserver(adapterObserver);
            tabPagerSync.populateTabs();
            // Puts the indicator on the pager's current page without waiting for a scroll.
            tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0F, true);

            tabLayout.a(new TabLayout.d_2() {
                @Override
                public void a(TabLayout.g_2 tab) {
                }

                /*
                  Moves the pager to the tab's position
                 */
                @Override
                public void b(TabLayout.g_2 tab) {
                    viewPager.setCurrentItem(tab.e);
                }
            });

            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                /*
                  This method is called when page is scrolled
                 */
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // Keeps the indicator following a swipe part-way between pages.
                    tabLayout.setScrollPosition(position, positionOffset, true);
                }
            });

            // Runs after populateTabs so the tab views exist. It walks the tab strip and applies
            // the app font and size to every tab's TextView.
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            for (int tabIndex = 0; tabIndex < tabStrip.getChildCount(); tabIndex++) {
                ViewGroup tabChild = (ViewGroup) tabStrip.getChildAt(tabIndex);
                for (int tabViewChildIndex = 0; tabViewChildIndex < tabChild.getChildCount(); tabViewChildIndex++) {
                    View tabViewChild = tabChild.getChildAt(tabViewChildIndex);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(FontUtils.getTypeface(PurplleApplication.T));
                        ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen._12ssp));
                    }
                }
            }
        }
        return view;
    }
}
