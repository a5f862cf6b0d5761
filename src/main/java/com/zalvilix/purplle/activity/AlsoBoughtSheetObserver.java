/*
 * Builds and shows a bottom sheet of "also bought" recommendations in a horizontal list when a
 * product-detail response arrives, and does nothing for any other status. It keeps its state on
 * the ShopActivity: the shown dialog goes into currentDialog, the list adapter into
 * recoWidgetAdapter, and the widget id into dialogTypeValue when the view-all button is offered. A
 * sheet is built only on SUCCESS, when no dialog is already showing, the widget has at least one
 * item and the activity is not finishing. The dialog is shown first and then its views are filled
 * in, and impressions for the list are sent one second later on the main thread.
 */
package com.zalvilix.purplle.activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.views.CircularIndicatorView;

import app.ui.InnerProductAdapter;

/**
 * ✅ ALSO BOUGHT SHEET OBSERVER
 * <p>
 * ✅ Observer for also-bought recommendations
 * ✅ Bottom sheet with product list
 * <p>
 * ✅ Features:
 * - Display recommendation widget
 * - Item impressions
 * - View all button
 */
public final class AlsoBoughtSheetObserver implements Observer {

    /**
     * Activity that owns the dialog, the adapter and the analytics values read below.
     */
    public final ShopActivity activity;
    /**
     * Source passed to the view-all click listener; when it is null or blank, the view-all button
     * is never enabled.
     */
    public final String viewAllSource;

    public AlsoBoughtSheetObserver(ShopActivity activity, String viewAllSource) {
        this.activity = activity;
        this.viewAllSource = viewAllSource;
    }

    @Override
    public void onChanged(Object o) {
        // The observer is raw, so the value must be a Pair whose first element is a Resource of
        // ProductDetailResponse, or this cast fails with ClassCastException; the second element is
        // not read here.
        Pair<Resource<ProductDetailResponse>, String> resourcePair =
                (Pair<Resource<ProductDetailResponse>, String>) o;

        // Only SUCCESS does anything; loading and error states fall through to the default branch.
        switch (resourcePair.first.status) {
            case SUCCESS:
                // Returning while a dialog is showing keeps a later response from stacking a
                // second sheet on the first and from replacing the currentDialog reference.
                if (activity.currentDialog != null && activity.currentDialog.isShowing()) {
                    return;
                }

                if (resourcePair.first.data != null) {
                    RecoWidget alsoBoughtItem = resourcePair.first.data.getAlsoBoughtWidget();

                    // An empty or missing item list leaves no sheet at all; the isFinishing check
                    // avoids showing a dialog on an activity that is closing.
                    if (alsoBoughtItem != null && alsoBoughtItem.getItems() != null
                            && alsoBoughtItem.getItems().size() > 0 && !activity.isFinishing()) {

                        // ✅ Create bottom sheet dialog
                        activity.currentDialog = new BottomSheetDialog(activity);

                        // Both listeners are attached before show() so they apply to this showing.
                        activity.currentDialog.setOnShowListener(new BottomSheetShowListener());
                        activity.currentDialog.setOnDismissListener(new ShopDialogDismissListener(activity));

                        // Inflated with a null root, so the layout's root attributes are applied
                        // only once setContentView attaches it to the dialog.
                        View bottomSheetDialog = LayoutInflater.from(activity)
                                .inflate(R.layout.bottom_sheet_listing_atc_reco_recycler_layout, null);
                        if (bottomSheetDialog == null) {
                            return;
                        }
                        activity.currentDialog.setContentView(bottomSheetDialog);
                        View btnCross = bottomSheetDialog.findViewById(R.id.listing_atc_reco_cross_icon);
                        btnCross.setOnClickListener(new ShopDialogDismissListener2(activity));

                        // The parent exists only after setContentView, which is why this comes
                        // after it; BottomSheetBehavior.from throws if that parent has no bottom
                        // sheet behavior.
                        View parent = (View) bottomSheetDialog.getParent();
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                        // Using the full display height as the peek height makes the sheet open at
                        // full height instead of a partial peek.
                        int fullScreenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                        behavior.setPeekHeight(fullScreenHeight);

                        activity.currentDialog.show();

                        TextView txtViewTitle = (TextView) bottomSheetDialog.findViewById(R.id.listing_atc_reco_title);
                        txtViewTitle.setText(alsoBoughtItem.getTitle());
                        txtViewTitle.setVisibility(View.VISIBLE);

                        TextView btnViewAll = (TextView) bottomSheetDialog.findViewById(R.id.listing_atc_reco_view_all);
                        // The button appears only with three or more items and a non-blank source;
                        // with two items it keeps whatever visibility the layout gives it.
                        if (alsoBoughtItem.getItems() != null && alsoBoughtItem.getItems().size() >= 3
                                && viewAllSource != null && !viewAllSource.trim().isEmpty()) {
                            activity.dialogTypeValue = alsoBoughtItem.getWidgetId();
                            btnViewAll.setVisibility(View.VISIBLE);
                            btnViewAll.setOnClickListener(new ShopRecoViewAllClickListener(activity, viewAllSource));
                        }

                        final ImpressionRecyclerView recyclerView = (ImpressionRecyclerView) bottomSheetDialog.findViewById(R.id.listing_atc_reco_list);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Horizontal and not reversed, so item 0 sits at the start edge.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(layoutManager);

                        CircularIndicatorView pageIndicatorView = (CircularIndicatorView) bottomSheetDialog.findViewById(R.id.listing_atc_reco_indicator_layout);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        // The indicator is bound to the same list and layout manager so it follows
                        // the horizontal scroll position.
                        pageIndicatorView.setup(recyclerView, layoutManager);

                        // Stored on the activity, so the adapter stays reachable after this method
                        // returns; "popup_slider" and "fragment" match the values given to the
                        // impression setup below.
                        activity.recoWidgetAdapter = new InnerProductAdapter<>(activity, alsoBoughtItem.getItems(), 0,
                                activity, 33, activity.analyticsPageValue, activity.listTitle,
                                activity.analyticsPageType, alsoBoughtItem.getWidgetId(), alsoBoughtItem.getxId(),
                                "", "popup_slider", "fragment");

                        recyclerView.setAdapter(activity.recoWidgetAdapter);
                        recyclerView.setEventViewType("fragment");

                        recyclerView.setImpressionParams(activity.analyticsPageType, activity.analyticsPageValue,
                                activity.listTitle, alsoBoughtItem.getWidgetId(), alsoBoughtItem.getxId(), "popup_slider", null);

                        // The one-second delay means impressions are measured after the sheet and
                        // list have had time to lay out.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> recyclerView.sendImpressions(false), 1000);
                    }
                }
                break;

            default:
                break;
        }
    }
}
