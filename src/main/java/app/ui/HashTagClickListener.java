/*
 * Opens a hash tag's deep link from a story detail screen. The link comes from the clicked view's
 * tag. When the tag is present and the network is available, the link opens with a flag parameter
 * appended, a slide-up transition plays, and a click-stream event records the story id, the title
 * and the hash tag text. Without a network a failure toast is shown, and with a null tag nothing
 * happens.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;

public final class HashTagClickListener implements View.OnClickListener {
    public final StoryDetailAdapter adapter;
    public final TextView hashTagView;

    public HashTagClickListener(StoryDetailAdapter adapter, TextView hashTagView) {
        this.adapter = adapter;
        this.hashTagView = hashTagView;
    }

    @Override
    public final void onClick(View view) {
        StoryDetailAdapter adapter = this.adapter;
        Context context = adapter.context;
        // The clicked view carries the hash tag deep link as its tag
        String tag = (String) view.getTag();
        if (tag != null) {
            if (ApiUtils.isNetworkAvailable(context)) {
                // The parameter is appended after a literal &; for example, a tag ending in ?id=5
                // becomes ?id=5&is_hash_tag_story=0.
                DeepLinkNavigator.openDeepLink(context, tag.concat("&is_hash_tag_story=0"));
                ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                AnalyticsTracker.dispatchEvent(context,
                        AnalyticsTracker.buildClickStreamEvent(null, null, "story_detail", adapter.storyId, adapter.storyTitle, "hash_tag",
                        this.hashTagView.getText().toString(), null, null), "CLICK_STREAM");
                return;
            }
            HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
        }
    }
}
