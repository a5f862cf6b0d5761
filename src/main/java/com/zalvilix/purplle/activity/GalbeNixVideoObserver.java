/*
 * Turns each video-detail Resource into pager updates on GalbeNixActivity. The ordinal 0 branch
 * appends the loaded page to activity.videoDetails and either builds a new VideoPagerAdapter or
 * notifies the existing one. Ordinals 1 and 3 hide the progress bar and show a toast. resetList
 * decides whether a result replaces the list and adapter or extends them.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.VideoDetail;

import java.util.ArrayList;

import app.ui.VideoPagerAdapter;
import app.helpers.StringUtils2;

/**
 * Observes the video detail result in {@link GalbeNixActivity}: adds the loaded videos to
 * the pager, or shows an error or no-network message.
 */
public final class GalbeNixVideoObserver implements Observer {

    public final GalbeNixActivity activity;
    public final boolean resetList;
    public final String typeId;

    public GalbeNixVideoObserver(GalbeNixActivity activity, String typeId, boolean resetList) {
        this.activity = activity;
        this.typeId = typeId;
        this.resetList = resetList;
    }

    @Override
    public void onChanged(Object obj) {
        Resource<VideoDetail> resource = (Resource<VideoDetail>) obj;
        switch (resource.status.ordinal()) {
            case 0:
                if (resource.data != null && resource.data.getDetails() != null) {
                    // The typeId tag is applied before the data is stored, so every stored page
                    // carries it; with null data or details nothing changes, the progress bar
                    // included.
                    resource.data.getDetails().setTypeId(typeId);
                    activity.progressBar.setVisibility(View.GONE);
                    if (resetList) {
                        // A fresh list must exist before the add below, or a reset would append to
                        // the old pages.
                        activity.videoDetails = new ArrayList<>();
                        activity.videoDetail = resource.data;
                    }
                    activity.videoDetails.add(resource.data);
                    if (activity.hasPageNo) activity.pendingItems.addAll(resource.data.getDetails().getVideosList());
                    // A new adapter is also stored as fragmentController, so both fields point at
                    // the same object.
                    if (activity.pagerAdapter == null || resetList) {
                        VideoPagerAdapter pagerAdapter = new VideoPagerAdapter(activity.getSupportFragmentManager(), activity.getLifecycle(), activity.videoDetails, activity.viewModel, activity, activity);
                        activity.pagerAdapter = pagerAdapter;
                        activity.fragmentController = pagerAdapter;
                        activity.viewPager.setAdapter(pagerAdapter);
                    } else {
                        // After the add, the new page is the last entry, e.g. size 3 gives
                        // inserted position 2.
                        activity.pagerAdapter.notifyItemInserted(activity.videoDetails.size() - 1);
                    }
                }
                break;
            case 1:
                activity.progressBar.setVisibility(View.GONE);
                // Uses the resource's UI message when it is non-empty, else the generic error
                // string.
                Toast.makeText(activity, StringUtils2.isNotEmpty(resource.getUiMessage()) ? resource.getUiMessage() : activity.getString(R.string.some_error_happened), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getString(R.string.no_network_msg), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
