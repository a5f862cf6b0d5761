/*
 * Opens the deep link of the video at a fixed position in the VideoListAdapter, with a slide-up
 * transition.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.helpers.DeepLinkNavigator;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.videoCom.VideoViewItem;

import java.util.List;

/**
 * Opens the deep link of a video item
 */
public final class VideoDeeplinkClickListener2 implements View.OnClickListener {

    public final VideoListAdapter adapter;
    public final int position;

    public VideoDeeplinkClickListener2(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VideoListAdapter videoAdapter = adapter;
        Activity activity = videoAdapter.activity;
        List<VideoViewItem> items = videoAdapter.items;

        // position was fixed when the listener was created, so it is checked against the current
        // list size. A position past the end, or a null deep link, does nothing.
        if (position < items.size() && items.get(position)
                .getLinkDeeplink() != null) {
            DeepLinkNavigator.openDeepLink(activity, items.get(position).getLinkDeeplink());
            // overridePendingTransition affects only an activity start requested just before it.
            activity
                    .overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }
}
