/*
 * RecyclerView adapter for the story list on a thread detail screen. Each widget's display type
 * chooses the view type. onCreateViewHolder inflates one layout for every type and turns skeleton
 * rows into gray placeholder bars. onBindViewHolder fills only image and video rows: it sets the
 * title and a clickable description ending in a play glyph styled by applySpans, then sizes the
 * picture to imageWidth and loads it with Picasso. Image rows take their height from the aspect
 * ratio, while video rows use a fixed 184dp height.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.FontUtils;
import app.helpers.StringUtils2;
import app.notification.BaselineShiftSpan;

import com.squareup.picasso.Picasso;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ThreadDetailActivity;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;

import java.util.List;

public final class ThreadStoryAdapter
        extends RecyclerView.Adapter {
    public final Context context;
    public List<UserStoryWidgets> items;
    /**
     * Screen width minus 16dp, e.g. 1080 px at density 3 gives 1080 - 48 = 1032. imageHeight is
     * 184dp, which is 552 px at that density.
     */
    public final int imageWidth;
    public final int imageHeight;
    /**
     * One instance of each span is shared by every bound row.
     */
    public final PurplleTypefaceSpan typefaceSpan;
    public final ForegroundColorSpan grayColorSpan;
    public final String playIconId;

    public ThreadStoryAdapter(ThreadDetailActivity activity, List list) {
        this.context = activity;
        this.items = list;

        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        imageWidth = m.widthPixels -
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, (activity.getResources().getDisplayMetrics()));
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 184f, m);
        playIconId = activity.getString(R.string.filled_play_button_icon_id);
        typefaceSpan = new PurplleTypefaceSpan(FontUtils.getTypeface(activity));
        grayColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_gray_color));
    }

    /**
     * Sends a feature_click event whose rank is 1-based (position + 1). The thread id comes from
     * the static ThreadDetailActivity.threadId.
     */
    public static void trackStoryClick(int position, UserStoryWidgets widget, ThreadStoryAdapter adapter) {
        String storyId = String.valueOf(widget.getStoryId());
        String storyType = widget.getStoryType();
        AnalyticsTracker.dispatchEvent(adapter.context,
                AnalyticsTracker.newRoutedPageEvent(storyType, storyId, storyType, "default", position + 1, "thread_detail",
                        ThreadDetailActivity.threadId, "", "", null, null), "feature_click");
    }

    @Override
    public final int getItemCount() {
        List<UserStoryWidgets> items = this.items;
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    // 1: image, 2: video, 93: skeleton placeholder
    @Override
    public final int getItemViewType(int i) {
        // Matching ignores case, and getDisplayType must not be null. Any other value gives 0,
        // which onBindViewHolder skips.
        String s = items.get(i).getDisplayType();
        if (s.equalsIgnoreCase("image")) {
            return 1;
        } else if (s.equalsIgnoreCase("video")) {
            return 2;
        } else if (s.equalsIgnoreCase("skeleton")) {
            return 93;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        StoryViewHolder holder = (StoryViewHolder) vh;
        int viewType = holder.getItemViewType();
        ImageView imageView = holder.image, playButton = holder.playButton;
        TextView desc = holder.description, title = holder.title;
        RelativeLayout imageContainer = holder.imageContainer;
        // Only image (1) and video (2) rows are bound. Skeleton and type-0 rows keep what
        // onCreateViewHolder set.
        if (viewType != 2) {
            if (holder.getItemViewType() != 1)
                return;
        }
        UserStoryWidgets widget = items.get(i);
        String titleStr = widget.getTitle();
        if (titleStr != null && !titleStr.trim().isEmpty()) {
            title.setText(titleStr);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        String description = widget.getDescription();
        SpannableString spannableDescription;
        String playIcon = playIconId;
        // startIndex is the description length, so the typeface, size and baseline spans cover
        // only the part after it. Example: "Hi" (length 2) keeps its default font for indices 0-1,
        // while the link and gray color spans still cover the whole text.
        if (description != null && !description.trim().isEmpty()) {
            spannableDescription = new SpannableString(
                    androidx.compose.foundation.PartsJoin.join(
                            description, " ", playIcon, " "));
            int descLength = description.length();
            applySpans(spannableDescription, descLength, spannableDescription.length(), widget);
        } else {
            // With no description the text is only the glyph, so every span starts at 0.
            spannableDescription = new SpannableString(playIcon);
            applySpans(spannableDescription, 0, spannableDescription.length(), widget);
        }
        desc.setText(spannableDescription);
        // LinkMovementMethod makes the TextView pass taps to the clickable spans it carries.
        desc.setMovementMethod(LinkMovementMethod.getInstance());
        if (holder.getItemViewType() == 2) {
            // Video rows use the fixed imageWidth × imageHeight box and a dark gray background
            // behind the thumbnail.
            imageContainer.getLayoutParams().width = imageWidth;
            imageContainer.getLayoutParams().height = imageHeight;
            playButton.setVisibility(View.VISIBLE);
            imageView.setTag(i);
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray_color));
            if (widget.getVideoImage() != null && !widget.getVideoImage().trim().isEmpty()) {
                String imageUrl = widget.getVideoImage();
                Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), imageUrl)).into(imageView, null);
            } else {
                // Cancelling first stops a load still pending from a recycled binding from later
                // filling this view with another row's image.
                Picasso.get().cancelRequest(imageView);
                imageView.setImageDrawable(null);
            }
            imageView.setOnClickListener(new StoryVideoClickListener2(i, widget, this));
        } else {
            // Height is imageWidth / aspectRatio, e.g. 1032 / 1.5 = 688 px. An aspect ratio of 0
            // gives infinity, which the int cast turns into Integer.MAX_VALUE.
            float height = imageWidth / widget.getAspectRatio();
            imageContainer.getLayoutParams().height = (int) height;
            imageContainer.getLayoutParams().width = imageWidth;
            playButton.setVisibility(View.GONE);
            imageView.setTag(i);
            // getItemImage() must be non-null for image rows.
            String imageUrl = widget.getItemImage().getMedium();
            if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), imageUrl)).into(imageView, null);
            } else {
                Picasso.get().cancelRequest(imageView);
                imageView.setImageDrawable(null);
            }
            imageView.setOnClickListener(new StoryWidgetClickListener(i, widget, this));
        }
    }

    /**
     * Typeface and 15sp size cover startIndex to endIndex. The StoryLinkSpan and gray color cover
     * 0 to endIndex, so the whole text is tappable. The baseline shift, with scale 0.27, runs from
     * startIndex to the end.
     */
    public final void applySpans(SpannableString sp, int startIndex, int endIndex, UserStoryWidgets widget) {
        sp.setSpan(typefaceSpan, startIndex, endIndex, 0);
        sp.setSpan(new StoryLinkSpan(this, widget), 0, endIndex, 0);
        sp.setSpan(grayColorSpan, 0, endIndex, 0);
        sp.setSpan(new AbsoluteSizeSpan(15, true), startIndex, endIndex, 0);
        BaselineShiftSpan baselineShiftSpan = new BaselineShiftSpan();
        baselineShiftSpan.scale = 0.27;
        sp.setSpan(baselineShiftSpan, startIndex, sp.length(), 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.thread_detail_story_list_item, parent, false);
        StoryViewHolder holder = new StoryViewHolder(view);
        holder.imageContainer = view.findViewById(R.id.story_image_container);
        holder.image = view.findViewById(R.id.story_image);
        TextView title = view.findViewById(androidx.media.R.id.title);
        holder.title = title;
        TextView desc = view.findViewById(R.id.description);
        holder.description = desc;
        holder.playButton = view.findViewById(R.id.play_video_button);
        // Skeleton rows get smokey-white backgrounds and space-filled text so the empty title and
        // description draw as bars. The image box gets the fixed imageHeight.
        if (type != 93) {
            return holder;
        }
        int grayColor = ContextCompat.getColor(context, R.color.smokey_white);
        title.setBackgroundColor(grayColor);
        desc.setBackgroundColor(grayColor);
        desc.setMovementMethod(LinkMovementMethod.getInstance());
        title.setText("                       ");
        desc.setText("                                                ");
        holder.imageContainer.getLayoutParams().height = imageHeight;
        holder.image.setPadding(0, 0, 0, 20);
        return holder;
    }

    public final class StoryViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView playButton;
        public RelativeLayout imageContainer;
        public TextView description;
        public TextView title;

        public StoryViewHolder(View view) {
            super(view);
        }
    }
}
