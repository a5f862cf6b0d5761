/*
 * Forwards each video-item load result to the activity's list adapter at one fixed row. A result
 * with status ordinal 0 and a video item whose view type is above zero replaces that row's item.
 * Ordinal 0 with no usable item, or ordinal 1, passes null for the row instead.
 */
package com.zalvilix.purplle.activity;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.VideoViewItem;

import app.ui.VideoListAdapter;

public final class BSVideoObserver implements Observer {
    public final BSVideoListActivity activity;
    public final int position;

    public BSVideoObserver(BSVideoListActivity bSVideoListActivity, int i) {
        this.activity = bSVideoListActivity;
        this.position = i;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        int ordinal = resource.status.ordinal();
        // position is fixed at construction, so one observer serves exactly one adapter row; any
        // status ordinal other than 0 or 1 returns without touching the adapter.
        int i = this.position;
        BSVideoListActivity bSVideoListActivity = this.activity;
        if (ordinal != 0) {
            if (ordinal != 1) {
                return;
            }
            bSVideoListActivity.adapter.updateItem(null, i);
            return;
        }
        Object data = resource.data;
        // A view type of 0 or less is treated like missing data and falls through to the null
        // update below.
        if (data != null && ((VideoViewItem) data).getViewType() > 0) {
            VideoViewItem videoViewItem = (VideoViewItem) resource.data;
            VideoListAdapter videoListAdapter = bSVideoListActivity.adapter;
            if (videoListAdapter != null) {
                videoListAdapter.updateItem(videoViewItem, i);
                return;
            }
            return;
        }
        bSVideoListActivity.adapter.updateItem(null, i);
    }
}
