/*
 * Plays a story widget's video in a dialog activity when the row is clicked and the network is
 * available. The click is first tracked through ThreadStoryAdapter.trackStoryClick. The activity
 * then starts with the widget's video id, story id and title as extras, and a slide-up transition
 * plays. Without a network only a failure toast is shown.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.activity.YoutubeDialogActivity;
import com.zalvilix.purplle.model.story.UserStoryWidgets;

public final class StoryVideoClickListener2 implements View.OnClickListener {
    public final ThreadStoryAdapter adapter;
    public final int position;
    public final UserStoryWidgets widget;

    public StoryVideoClickListener2(int position, UserStoryWidgets widget, ThreadStoryAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        ThreadStoryAdapter adapter = this.adapter;
        if (ApiUtils.isNetworkAvailable(adapter.context)) {
            int position = this.position;
            UserStoryWidgets widget = this.widget;
            // Tracking runs before the activity starts, so the click is recorded even if starting
            // the activity fails.
            ThreadStoryAdapter.trackStoryClick(position, widget, adapter);
            Context context = adapter.context;
            Intent intent = new Intent(context, YoutubeDialogActivity.class);
            intent.putExtra("video_id", widget.getVideoId());
            intent.putExtra("story_id", widget.getStoryId());
            intent.putExtra("story_title", widget.getTitle());
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            return;
        }
        Context context = adapter.context;
        HmacKeyFactory.showToast(context, R.string.network_failure_msg, context, Toast.LENGTH_SHORT);
    }
}
