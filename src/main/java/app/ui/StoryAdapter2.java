/*
 * Shows user story cards with a thumbnail, a title and, for videos, a play icon. The adapter has a
 * no-argument constructor, so its context, stories and viewType fields must be assigned before the
 * list is shown, since every callback reads them directly. Every item reports the same view type,
 * and only type 13 binds content.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.List;

public final class StoryAdapter2 extends RecyclerView.Adapter {

    public String tagText;
    public String titleText;
    public String detailText;
    /**
     * Single view type returned for every row; onBindViewHolder switches on this field, not on the
     * type passed to onCreateViewHolder.
     */
    public int viewType;
    public Context context;
    public List<UserStoryWidgets> stories;

    @Override
    public final int getItemViewType(int position) {
        return viewType;
    }

    public StoryAdapter2() {

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is inflated whatever the view type.
        View v = LayoutInflater.from(context).inflate(R.layout.blush_product_gallery_list_item, parent, false);
        StoryViewHolder qcv = new StoryViewHolder(v);
        qcv.name = qcv.itemView.findViewById(R.id.story_name);
        qcv.image = qcv.itemView.findViewById(R.id.story_image);
        qcv.container = qcv.itemView.findViewById(R.id.story_image_container);
        qcv.layout = qcv.itemView.findViewById(R.id.story_constrain_layout);
        // The rounded white background is built once per holder here, not again on each bind.
        qcv.layout.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, PurplleApplication.instance.getResources().getDimension(R.dimen._18dp), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white)));
        qcv.playIcon = qcv.itemView.findViewById(R.id.play_video_button);
        return qcv;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoryViewHolder holder = (StoryViewHolder) viewHolder;
        switch (viewType) {
            case 13:
                // Binding only runs for positions below getItemCount, which is zero when stories
                // is null, so this lookup always has an item.
                UserStoryWidgets story = stories.get(position);
                View container = holder.container;
                TextView name = holder.name;
                ImageView playIcon = holder.playIcon;
                container.setTag(position);

                if (stories != null && stories.size() > 0) {
                    // With more than one story, each card gets a fixed 206dp by 270dp thumbnail
                    // and a 12dp right margin; a single story keeps the layout's own sizes.
                    if (stories.size() > 1) {
                        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                        layoutParams.height = (int) PurplleApplication.instance.getResources().getDimension(R.dimen._270dp);
                        layoutParams.width = (int) PurplleApplication.instance.getResources().getDimension(R.dimen._206dp);
                        container.setLayoutParams(layoutParams);
                        // New WRAP_CONTENT params replace the layout's existing ones, so any
                        // constraints set on this layout in XML are dropped.
                        ConstraintLayout.LayoutParams constraintLayout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        constraintLayout.setMargins(0, 0, (int) PurplleApplication.instance.getResources().getDimension(R.dimen._12dp), 0);
                        holder.layout.setLayoutParams(constraintLayout);
                    }
                    // Only a video story with a thumbnail URL loads an image; the display type is
                    // matched case-insensitively against the video string resource.
                    if (story.getDisplayType().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.video)) && story.getVideoImage() != null && !story.getVideoImage().isEmpty()) {
                        Glide.with(context).load(story.getVideoImage())
                                .placeholder(R.drawable.default_product_image_100_x_100).error(R.drawable.default_product_image_100_x_100).into(holder.image);
                        playIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.youtube_play_icon));
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        // Clearing the image keeps a recycled holder from showing an earlier
                        // card's thumbnail.
                        Glide.with(context).clear(holder.image);
                        playIcon.setVisibility(View.GONE);
                    }
                }
                name.setText(story.getTitle());
                name.setVisibility(View.VISIBLE);
                // The listener is built per bind with the current story and position.
                container.setOnClickListener(new StoryVideoClickListener(this, story, position));

                break;

            // Type 0 binds nothing, so those rows keep whatever views they were inflated or
            // recycled with.
            case 0:
                break;
        }
    }

    @Override
    public final int getItemCount() {
        int size;
        if (stories != null && stories.size() > 0) {
            size = stories.size();
        } else {
            size = 0;
        }
        return size;
    }

    public final class StoryViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public TextView name;
        public ImageView image;
        public ConstraintLayout layout;
        public ImageView playIcon;

        public StoryViewHolder(View itemView) {
            super(itemView);

        }
    }
}
