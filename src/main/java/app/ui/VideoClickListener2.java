/*
 * On tap, opens the tapped video item's deep link through DeepLinkNavigator on the adapter's
 * activity, then applies a slide-up transition.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.helpers.DeepLinkNavigator;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.videoCom.VideoViewItem;

import java.util.List;

public final class VideoClickListener2 implements View.OnClickListener {
    public final VideoListAdapter owner;
    public final int position;

    public VideoClickListener2(VideoListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Activity activity = owner.activity;
        List<VideoViewItem> items = owner.items;
        // The position is checked against the list's current size because the list may have shrunk
        // since the listener was made; items without a deep link are ignored.
        if (position < items.size() && items.get(position).getLinkDeeplink() != null) {
            DeepLinkNavigator.navigate(activity, items.get(position).getLinkDeeplink());
            activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }
}
