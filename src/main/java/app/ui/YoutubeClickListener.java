/*
 * Starts YoutubeDialogActivity on tap with the adapter's video id and empty story id and title
 * extras, sliding it up over the post-story activity. Without a network connection it only shows a
 * short failure toast.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.PostStoryActivity;
import com.zalvilix.purplle.activity.YoutubeDialogActivity;

public final class YoutubeClickListener implements View.OnClickListener {
    public final StoryImageAdapter owner;

    public YoutubeClickListener(StoryImageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The video id is read at click time, so the value sent is whatever the adapter holds at
        // that moment.
        String videoId = owner.videoId;
        PostStoryActivity activity = owner.activity;
        if (ApiUtils.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, YoutubeDialogActivity.class);
            intent.putExtra("video_id", videoId);
            intent.putExtra("story_id", "");
            intent.putExtra("story_title", "");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
