/*
 * Opens the deep link of the video item at a position captured when the listener was created, then
 * plays a slide-up transition on the adapter's activity. Items without a link do nothing.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.videoCom.VideoViewItem;

import app.helpers.DeepLinkNavigator;

import java.util.List;

public final class DeeplinkClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public DeeplinkClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Activity context = adapter.activity;
        List<VideoViewItem> itemsList = adapter.items;

        // The position is fixed at construction and the list may have shrunk since then, so this
        // check skips positions past the end.
        if (position < itemsList.size()) {
            if (itemsList.get(position).getLinkDeeplink() != null) {
                DeepLinkNavigator.navigate(context, itemsList.get(position).getLinkDeeplink());
                context.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            }
        }
    }
}
