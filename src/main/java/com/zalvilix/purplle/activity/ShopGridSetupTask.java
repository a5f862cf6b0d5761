/*
 * Sets up the shop listing grid: a two-column GridLayoutManager with a ShopSpanSizeLookup, and a
 * new ShopListingAdapter with tracking parameters over the activity's listingItems. It then
 * schedules ShopDialogRunnable 700 ms later, hides the sort and filter bar, and starts the layout
 * animation.
 */
package com.zalvilix.purplle.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvilix.purplle.dialog.NotifyMeBottomSheetDialog;

import app.ui.ShopListingAdapter;

public final class ShopGridSetupTask implements Runnable {
    public final ShopActivity activity;

    public ShopGridSetupTask(ShopActivity shopActivity) {
        this.activity = shopActivity;
    }

    @Override
    public final void run() {
        NotifyMeBottomSheetDialog notifyMeBottomSheetDialog = ShopActivity.notifyMeDialog;
        ShopActivity shopActivity = this.activity;
        shopActivity.gridLayoutManager = new GridLayoutManager(shopActivity, 2);
        // The lookup is set before the manager goes to the RecyclerView, so the first layout pass
        // uses it.
        shopActivity.gridLayoutManager.setSpanSizeLookup(new ShopSpanSizeLookup(shopActivity));
        shopActivity.recyclerView.setLayoutManager(shopActivity.gridLayoutManager);
        ShopListingAdapter shopListingAdapter = new ShopListingAdapter(shopActivity, shopActivity, shopActivity.listingItems, 0, shopActivity, shopActivity, shopActivity);
        shopActivity.adapter = shopListingAdapter;
        // The last tracking flag is the inverse of isRecommendation.
        shopListingAdapter.setTrackingParams(shopActivity.listType, shopActivity.typeId, shopActivity.listTitle, "1", shopActivity.widgetId, shopActivity.itemPosition, shopActivity.experimentalId, !shopActivity.isRecommendation);
        shopActivity.recyclerView.setAdapter(shopActivity.adapter);
        // A main-looper Handler runs the task on the UI thread 700 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new ShopDialogRunnable(shopActivity, 0), 700L);
        shopActivity.sortFilterLayout.setVisibility(View.GONE);
        shopActivity.recyclerView.scheduleLayoutAnimation();
    }
}
