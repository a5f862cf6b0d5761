/*
 * Shows offer widgets as tabbed pages in a bottom sheet. The arguments supply the widget list, a
 * product id and a cart id, and these go to an OfferPagerAdapter on a ViewPager2 (product id as
 * sourceId, cart id as sourceType). A TabLayoutMediator makes one tab per widget. With exactly one
 * widget the tab row is made invisible and a separate title shows that widget's name. Listeners
 * keep the tab indicator and the pager in step, and every tab text view is restyled with the app
 * font and size.
 */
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
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.OfferWidget;
import com.zalvilix.purpllebase.PurplleApplication;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import app.ui.OfferPagerAdapter;

import app.ui.callbacks.BottomSheetExpandOnlyListener;
import app.ui.callbacks.OffersDismissListener;

import app.core2.FontUtils;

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
        // Back and outside taps cancel the sheet; the fragment is its own cancel listener, and
        // BottomSheetExpandOnlyListener runs when the dialog is shown.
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


            // The offers argument must be present, because its size is read directly.
            if (offers.size() == 1) {
                // INVISIBLE keeps the tab row's space while the single title is shown; with
                // several widgets the single-title layout is removed instead.
                tabLayout.setVisibility(View.INVISIBLE);
                singleTabTitle.setText(offers.get(0).getTitle());
                singleTabTitle.setTypeface(FontUtils.getTypeface(PurplleApplication.T));

            } else {
                singleTabLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
            }

            // Built with the child fragment manager and this fragment's lifecycle, so the pages
            // belong to this sheet.
            OfferPagerAdapter adapter = new OfferPagerAdapter(getChildFragmentManager(), getLifecycle());
            adapter.offerWidgets = offers;
            adapter.sourceId = productId;
            adapter.sourceType = cartId;

            viewPager.setAdapter(adapter);

            // Links the tabs with the pager: one tab per offer widget, titled by it. Pager swipes
            // move the tab indicator, tab taps move the pager, and the tabs are rebuilt when the
            // offer pages change.
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(offers.get(position).getTitle())).attach();
            // Moves the indicator straight to the current page (0 on first show) before any swipe
            // happens.
            tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0F, true);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                /*
                  Moves the pager to the tab's position
                 */
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // A tab tap jumps the pager to the page at the same index.
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });

            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                /*
                  This method is called when page is scrolled
                 */
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // The indicator follows the swipe fraction: position 1 with offset 0.5 places
                    // it halfway between tabs 1 and 2.
                    tabLayout.setScrollPosition(position, positionOffset, true);
                }
            });

            // Child 0 of the TabLayout holds one view per tab. This pass runs after attach() so
            // the tabs exist, and it sets the app typeface and the _12ssp size in pixels on each
            // TextView inside them.
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            for (int tabIndex = 0; tabIndex < tabStrip.getChildCount(); tabIndex++) {
                ViewGroup tabChild = (ViewGroup) tabStrip.getChildAt(tabIndex);
                for (int tabViewChildIndex = 0; tabViewChildIndex < tabChild.getChildCount(); tabViewChildIndex++) {
                    View tabViewChild = tabChild.getChildAt(tabViewChildIndex);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(FontUtils.getTypeface(PurplleApplication.T));
                        ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12ssp));
                    }
                }
            }
        }
        return view;
    }
}
