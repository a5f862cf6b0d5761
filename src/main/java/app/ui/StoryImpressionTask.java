/*
 * Reports story impressions on the product detail page. run scans a fixed adapter range and keeps
 * stories whose image container is more than 60 percent visible and not yet reported. It marks
 * them as sent and sends one "feature_impression" listing event built from parallel lists. The
 * range is fixed when the task is created, but visibility is measured when run executes. The flag
 * on each story model means a story is reported at most once.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;

import java.util.ArrayList;
import java.util.List;

public final class StoryImpressionTask implements Runnable {
    public final ProductDetailAdapter host;
    public final int firstPosition;
    public final int lastPosition;
    /**
     * The list is raw, and its elements are cast to UserStoryWidgets.
     */
    public final List stories;
    public final RecyclerView recyclerView;

    public StoryImpressionTask(ProductDetailAdapter adapter, int startIdx, int endIdx, List list, RecyclerView rv) {
        this.host = adapter;
        this.firstPosition = startIdx;
        this.lastPosition = endIdx;
        this.stories = list;
        this.recyclerView = rv;
    }

    @Override
    public final void run() {
        // The five lists grow together, so index k in each list describes the same story.
        ArrayList<Integer> shelfPositions = new ArrayList();
        ArrayList<String> storyIds = new ArrayList();
        ArrayList<String> storyTypes = new ArrayList();
        ArrayList<String> galleryNames = new ArrayList();
        ArrayList<String> sources = new ArrayList();
        int i = this.firstPosition;
        while (i <= this.lastPosition) {
            // The range is clipped to the list size, so indices past the end are skipped.
            if (i < this.stories.size()) {
                UserStoryWidgets story = (UserStoryWidgets) this.stories.get(i);
                RecyclerView.ViewHolder vh = this.recyclerView.findViewHolderForAdapterPosition(i);
                // The view holder must be bound, more than 60 percent visible and not already
                // reported; the flag is set before the event is sent.
                if (vh != null && ((PercentVisibleLayout) vh.itemView.findViewById(R.id.story_image_container)).visiblePercent() > 60 && !story.isImpressionSent()) {
                    story.setImpressionSent(true);
                    storyIds.add(story.getStoryId());
                    // The type is compared without case against the localized "video" string; any
                    // other value, including null, counts as an image.
                    boolean isVideo = story.getStoryType() != null && story.getStoryType().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.video));
                    storyTypes.add(isVideo ? PurplleApplication.appContext.getString(R.string.video) : PurplleApplication.appContext.getString(R.string.image));
                    // Shelf positions are 1-based, so adapter index 0 is reported as 1.
                    shelfPositions.add(Integer.valueOf(i + 1));
                    String galleryName = isVideo ? PurplleApplication.appContext.getString(R.string.video_gallery) : PurplleApplication.appContext.getString(R.string.looks_gallery);
                    galleryNames.add(galleryName);
                    sources.add(PurplleApplication.appContext.getString(R.string.default_str));
                }
            }
            i++;
        }
        // If no new story qualifies, no event is sent.
        if (!storyIds.isEmpty()) {
            Context context = PurplleApplication.appContext;
            ArrayList<String> list = storyIds;
            AnalyticsTracker.dispatchEvent(context,
                    AnalyticsTracker.newListingEvent(storyTypes, list, galleryNames, sources,
                            shelfPositions, "product_detail", this.host.pageSource, this.host.pageReferrer, "", null, 1, null, null),
                    "feature_impression");

        }
    }
}
