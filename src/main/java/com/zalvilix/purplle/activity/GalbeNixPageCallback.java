/*
 * Reacts to page changes in a pager of video stories. It logs swipe-direction analytics, records
 * the new page in the activity, and asks the activity to load the next story when the last loaded
 * page is reached. pendingPosition holds the previous page and is compared with the new one before
 * being overwritten, so the tracking step must run before that assignment. It also clears
 * isAutoPlay when the first page is shown.
 */
package com.zalvilix.purplle.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;

public final class GalbeNixPageCallback extends ViewPager2.OnPageChangeCallback {
    public final GalbeNixActivity activity;

    public GalbeNixPageCallback(GalbeNixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ArrayList pendingModelList = activity.pendingItems;
        super.onPageSelected(position);
        boolean hasDetails = activity.videoDetail != null && activity.videoDetail.getDetails() != null;
        // A higher index than the last page logs swipe_up; a lower or equal one logs swipe_down
        // unless the last page was 0. Going from 2 to 1 logs down, and going from 0 to 0 logs
        // nothing.
        if (hasDetails && activity.pendingPosition < position) {
            // The story id is read at position, so the video list must have an entry for every
            // page index.
            activity.trackInteraction(PurplleApplication.T.getString(R.string.swipe_up), PurplleApplication.T.getString(R.string.default_str), PurplleApplication.T.getString(R.string.default_str), String.valueOf(position), activity.videoDetail.getDetails().getTitle(), activity.videoDetail.getDetails().getVideosList().get(position).getStoryId());
        } else if (hasDetails && activity.pendingPosition != 0) {
            activity.trackInteraction(PurplleApplication.T.getString(R.string.swipe_down), PurplleApplication.T.getString(R.string.default_str), PurplleApplication.T.getString(R.string.default_str), String.valueOf(position), activity.videoDetail.getDetails().getTitle(), activity.videoDetail.getDetails().getVideosList().get(position).getStoryId());
        }
        activity.pendingPosition = position;
        // Loading starts only on the last index of videoDetails, and only if the video list has an
        // entry past position to supply the next story id.
        if (position == activity.videoDetails.size() - 1) {
            // Load the next story when the last loaded page is reached
            if (activity.videoDetail != null && activity.videoDetail.getDetails() != null &&
                    activity.videoDetail.getDetails().getVideosList() != null && activity.videoDetail.getDetails().getVideosList().size() > position + 1) {
                // When pendingItems is non-empty and position is its last index, pageNo goes up by
                // one and hasPageNo is set; otherwise hasPageNo is cleared. For example, with 5
                // pending items at position 4, pageNo goes from 1 to 2.
                if (!pendingModelList.isEmpty() && position == pendingModelList.size() - 1) {
                    activity.pageNo = activity.pageNo + 1;
                    activity.hasPageNo = true;
                } else {
                    activity.hasPageNo = false;
                }
                // Both branches make the same call, loading the story at position + 1 with false.
                if (pendingModelList.isEmpty()) {
                    activity.loadVideoDetail(activity.videoDetail.getDetails().getVideosList().get(position + 1).getStoryId(), false);
                } else {
                    activity.loadVideoDetail(activity.videoDetail.getDetails().getVideosList().get(position + 1).getStoryId(), false);

                }
            }
        }
        if (position == 0 && activity.isAutoPlay) {
            activity.isAutoPlay = false;
        }
    }
}
