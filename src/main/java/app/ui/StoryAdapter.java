/*
 * Binds a feed of story cards whose kind comes from each item's display type: image and video
 * cards, a blank header, a skeleton placeholder, and a "more" row that loads the next page when
 * bound. getItemViewType maps the type string to a view type, onCreateViewHolder inflates and
 * caches child views for it, and onBindViewHolder fills them. Thumbnail gestures go through one
 * shared GestureDetector whose listener reads the position tag of lastTappedView. A double tap
 * likes the story through the fragment and sets pendingHeartAnim, and the next bind of that liked
 * position consumes the flag to play the heart animation.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ApiUtils;
import app.helpers.StringUtils2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.fragment.StoryFragment;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purplle.model.storyDetail.SocialAction;
import com.zalvilix.purpllebase.PurplleApplication;

import com.squareup.picasso.Picasso;

import java.util.List;

public final class StoryAdapter extends RecyclerView.Adapter {

    /**
     * The view type values are only compared with each other. onCreateViewHolder has a case for
     * each one.
     */
    private static final int ITEM_TYPE_IMAGE = 0;
    private static final int ITEM_TYPE_VIDEO = 1;
    private static final int ITEM_TYPE_MORE_POSITION = 2;
    private static final int ITEM_TYPE_BLANK_HEADER = 3;
    private static final int ITEM_TYPE_SKELETON = 4;

    public final Context context;
    /**
     * Icon ids, colours and the placeholder are resolved once here and reused on every bind.
     */
    public final String unfilledHeartIconId;
    public final String heartIconId;
    public final int mediumGrayColor;
    public final int rossoCorsaColor;
    public final Drawable placeholderImage;
    public final DisplayMetrics displayMetrics;
    /**
     * Card width in pixels, computed once from the screen width when the adapter is built.
     */
    public final int itemWidth;
    public final StoryFragment fragment;
    public final GestureDetector gestureDetector;

    public List<UserStoryWidgets> stories;
    public final LayoutInflater inflater;
    /**
     * The gesture listener casts this view's tag to an int adapter position. Thumbnails get that
     * tag in onBindViewHolder, and the view must be set before any tap callback runs.
     */
    public View lastTappedView;
    /**
     * Set by a double tap and cleared by the bind that plays the heart animation, so the animation
     * plays once per double tap.
     */
    public boolean pendingHeartAnim;

    /**
     * Holds the same reference as fragment; the "more" row uses this field for paging.
     */
    public final StoryFragment storyFragment;
    /**
     * Position of the "more" row whose page was last requested, or -1 when none has been. It stops
     * a rebind of the same row from requesting again.
     */
    public int moreRequestedPosition = -1;

    public StoryAdapter(Context ctx, List data, StoryFragment fragment) {
        context = ctx;
        stories = data;
        inflater = LayoutInflater.from(ctx);
        this.fragment = fragment;
        storyFragment = fragment;

        heartIconId = context.getString(R.string.heart_icon_id);
        unfilledHeartIconId = context.getString(R.string.heart_unfilled_icon_id);
        mediumGrayColor = ContextCompat.getColor(context, R.color.medium_gray_color);
        rossoCorsaColor = ContextCompat.getColor(context, R.color.rosso_corsa);
        placeholderImage = ContextCompat.getDrawable(context, R.drawable.default_product_image_100_x_100);

        gestureDetector = new GestureDetector(ctx, new StoryGestureListener());
        displayMetrics = context.getResources().getDisplayMetrics();

        // Screen width minus 16dp. On a 1080px-wide screen at density 3, 16dp is 48px, so cards
        // are 1032px wide.
        itemWidth = displayMetrics.widthPixels - (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // An unhandled viewType leaves view null, and RecyclerView.ViewHolder rejects a null
        // itemView with IllegalArgumentException.
        switch (viewType) {
            case ITEM_TYPE_IMAGE:
            case ITEM_TYPE_VIDEO:
                view = inflater.inflate(R.layout.story_item_layout, parent, false);
                break;
            case ITEM_TYPE_BLANK_HEADER:
                view = inflater.inflate(R.layout.story_list_blank_header, parent, false);
                break;
            case ITEM_TYPE_MORE_POSITION:
                view = inflater.inflate(R.layout.more_loading_layout, parent, false);
                break;
            case ITEM_TYPE_SKELETON:
                // The skeleton reuses the story card layout, which is trimmed below into a
                // placeholder shape.
                view = inflater.inflate(R.layout.story_item_layout, parent, false);
                break;
        }

        StoryViewHolder holder = new StoryViewHolder(view);

        // find child views per view type
        switch (viewType) {
            case ITEM_TYPE_IMAGE:
            case ITEM_TYPE_VIDEO:
                holder.titleText = (TextView) view.findViewById(R.id.creator_item_title);
                holder.thumbnail = (ImageView) view.findViewById(R.id.discover_item_image);
                holder.labelText = (TextView) view.findViewById(R.id.discover_item_label);
                holder.likeCountText = (TextView) view.findViewById(R.id.discover_item_like_count);
                holder.shareCountText = (TextView) view.findViewById(R.id.discover_share_count);
                holder.heartIcon = (TextView) view.findViewById(R.id.discover_heart_icon);
                holder.shareIcon = (TextView) view.findViewById(R.id.share_plus_icon);
                holder.playButton = (ImageView) view.findViewById(R.id.play_video_button);
                holder.followButton = (TextView) view.findViewById(R.id.follow_user_button);
                holder.recommendedLayout = (RelativeLayout) view.findViewById(R.id.recommended_for_you_layout);
                holder.viewCountText = (TextView) view.findViewById(R.id.story_view_count);
                holder.heartScaleText = (TextView) view.findViewById(R.id.heart_icon_scale);
                holder.imageContainer = (RelativeLayout) view.findViewById(R.id.story_image_container);
                // Image and video cards never show the wish-list block.
                view.findViewById(R.id.wish_list_upper_layout).setVisibility(View.GONE);
                break;
            case ITEM_TYPE_BLANK_HEADER:
                break;
            case ITEM_TYPE_MORE_POSITION:
                holder.tipsText = (TextView) holder.itemView.findViewById(R.id.tips_textview);
                break;
            case ITEM_TYPE_SKELETON:
                int color = ContextCompat.getColor(context, R.color.smokey_white);

                view.findViewById(R.id.wish_list_upper_layout).setVisibility(View.GONE);
                view.findViewById(R.id.dark_background_layout).setVisibility(View.GONE);
                view.findViewById(R.id.play_video_button).setVisibility(View.GONE);

                View spacerView = view.findViewById(R.id.story_image_container);
                // The height is set in raw pixels (300px), not dp, by changing the existing params
                // object in place.
                spacerView.getLayoutParams().height = 300;

                // INVISIBLE rather than GONE keeps the row's space, so the placeholder keeps the
                // card's shape.
                view.findViewById(R.id.recommended_for_you_layout).setVisibility(View.INVISIBLE);

                TextView nameText = (TextView) view.findViewById(R.id.creator_item_title);
                nameText.setVisibility(View.VISIBLE);
                // The title shows only a smokey-white block that stands in for text.
                nameText.setBackgroundColor(color);

                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching ignores case and runs in order. Any other value, including "video" or an
        // unknown type, becomes ITEM_TYPE_VIDEO, and a null display type throws
        // NullPointerException.
        UserStoryWidgets discoverItem = stories.get(position);
        if (discoverItem.getDisplayType().equalsIgnoreCase("image")) {
            return ITEM_TYPE_IMAGE;
        }
        if (discoverItem.getDisplayType().equalsIgnoreCase("more")) {
            return ITEM_TYPE_MORE_POSITION;
        }
        if (discoverItem.getDisplayType().equalsIgnoreCase("header")) {
            return ITEM_TYPE_BLANK_HEADER;
        }
        if (discoverItem.getDisplayType().equalsIgnoreCase("skeleton")) {
            return ITEM_TYPE_SKELETON;
        }

        return ITEM_TYPE_VIDEO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StoryViewHolder viewHolder = (StoryViewHolder) holder;
        // A null item is skipped, so the recycled views keep whatever they last showed.
        UserStoryWidgets item = stories.get(position);

        if (item != null) {
            String displayType = item.getDisplayType();

            // Only "video" and "image" fill card views. An unknown type gets the card layout from
            // getItemViewType, but none of its views are set here.
            if (displayType.equalsIgnoreCase("video") ||
                    displayType.equalsIgnoreCase("image")) {
                TextView titleText = viewHolder.titleText;
                ImageView thumbnail = viewHolder.thumbnail;
                TextView labelText = viewHolder.labelText;
                TextView likeCountText = viewHolder.likeCountText;
                TextView shareCountText = viewHolder.shareCountText;
                TextView heartIcon = viewHolder.heartIcon;
                TextView followButton = viewHolder.followButton;
                ImageView playButton = viewHolder.playButton;
                RelativeLayout recommendedLayout = viewHolder.recommendedLayout;
                RelativeLayout imageContainer = viewHolder.imageContainer;
                TextView viewCountText = viewHolder.viewCountText;

                // New listeners are created on every bind; each one holds the holder so it can
                // read the holder's state at click time.
                followButton.setOnClickListener(new AdapterClickListener(this, viewHolder));
                heartIcon.setOnClickListener(new ViewHolderClickListener(this, viewHolder));
                viewHolder.shareIcon.setOnClickListener(new ItemClickListener(this, viewHolder));
                titleText.setOnClickListener(new PositionClickListener(this, viewHolder));

                String title = item.getTitle();
                // The tag carries the position for the title's click listener.
                titleText.setTag(position);
                if (title != null && !title.trim().isEmpty()) {
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(title);
                } else {
                    titleText.setVisibility(View.GONE);
                }

                float ar = item.getAspectRatio();
                // Height follows the aspect ratio. A 1032px width with ratio 1.5 gives 688px. A
                // ratio of 0 yields Infinity, so the height then wraps its content instead.
                float newHeight = itemWidth / ar;

                if (displayType.equalsIgnoreCase("image")) {
                    // Only a ratio above 0 uses the computed height, so negative ratios also fall
                    // back to WRAP_CONTENT.
                    imageContainer.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth,
                            ar > 0 ? (int) newHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
                    playButton.setVisibility(View.GONE);
                    // The gesture listener reads this tag back through lastTappedView, so it must
                    // stay an Integer position.
                    thumbnail.setTag(position);

                    String images = item.getItemImage().getMedium();
                    if (images != null && !images.trim().isEmpty()) {
                        Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), images)).into(thumbnail, null);
                        thumbnail.setOnTouchListener(new GestureTouchListener(this));
                    } else {
                        // Cancelling any pending Picasso load stops an earlier request for this
                        // recycled view from replacing the placeholder.
                        Picasso.get().cancelRequest(thumbnail);
                        thumbnail.setImageDrawable(placeholderImage);
                    }

                } else {
                    // Video cards ignore the aspect ratio and use a fixed 184dp height, which is
                    // 552px at density 3.
                    int videoHeight = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            184,
                            displayMetrics);
                    imageContainer.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, videoHeight));
                    playButton.setVisibility(View.VISIBLE);
                    thumbnail.setTag(position);
                    // The black background shows behind the thumbnail image.
                    thumbnail.setBackgroundColor(Color.BLACK);

                    if (item.getVideoImage() != null && !item.getVideoImage().trim().isEmpty()) {
                        String thumbUrl = item.getVideoImage();
                        Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), thumbUrl)).into(thumbnail, null);
                        thumbnail.setOnTouchListener(new TouchListener(this));
                    } else {
                        Picasso.get().cancelRequest(thumbnail);
                        thumbnail.setImageDrawable(placeholderImage);
                    }
                }

                // Only 1 counts as liked; any other value shows the empty grey heart.
                if (item.getIsLiked() != 1) {
                    heartIcon.setText(unfilledHeartIconId);
                    heartIcon.setTextColor(mediumGrayColor);
                } else {
                    // The large heart plays only when a double tap set the flag and this bind is
                    // for the tapped position. Clearing the flag first stops later binds from
                    // replaying it.
                    if (pendingHeartAnim && (int) lastTappedView.getTag() == position) {
                        pendingHeartAnim = false;

                        TextView heartIconLarge = viewHolder.heartScaleText;
                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_anim);
                        anim.setAnimationListener(new ToggleVisibilityListener(heartIconLarge));
                        heartIconLarge.startAnimation(anim);
                    }

                    heartIcon.setText(heartIconId);
                    heartIcon.setTextColor(rossoCorsaColor);
                }

                SocialAction socialAction = item.getSocialActions();
                if (socialAction != null) {

                    String likes = socialAction.getLike_count();
                    // A count shows only when it is non-blank and not "0" after trimming. For
                    // example, " 0 " is hidden but "00" is shown.
                    if (likes != null && !likes.trim().isEmpty() && !likes.trim().equalsIgnoreCase("0")) {
                        likeCountText.setVisibility(View.VISIBLE);

                        String likeText = context.getString(R.string.likes_text);
                        likeCountText.setText(likes + " " + likeText);
                    } else {
                        likeCountText.setVisibility(View.GONE);
                    }

                    String views = socialAction.getViewCount();
                    if (views != null && !views.trim().isEmpty() && !views.trim().equalsIgnoreCase("0")) {
                        viewCountText.setVisibility(View.VISIBLE);

                        String viewText = context.getString(R.string.views_text);
                        viewCountText.setText(views + " " + viewText);
                    } else {
                        viewCountText.setVisibility(View.GONE);
                    }

                    String shareCount = socialAction.getShare_count();

                    if (shareCount != null && !shareCount.trim().isEmpty() && !shareCount.trim().equalsIgnoreCase("0")) {
                        shareCountText.setVisibility(View.VISIBLE);
                        shareCountText.setText(shareCount + " " + context.getString(R.string.Share));
                    } else {
                        shareCountText.setVisibility(View.GONE);
                    }
                }

                String labelTitle = item.getLabel();
                if (labelTitle != null && !labelTitle.trim().isEmpty()) {
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText(labelTitle);
                } else {
                    labelText.setVisibility(View.GONE);
                }

                // Only 1 shows the recommended-for-you badge.
                if (item.getIsRecommendedForYou() == 1) {
                    recommendedLayout.setVisibility(View.VISIBLE);
                } else {
                    recommendedLayout.setVisibility(View.GONE);
                }
            } else if (displayType.equalsIgnoreCase("more")) {
                viewHolder.tipsText.setVisibility(View.VISIBLE);
                // The tip text is fetched from the application instance on every bind of this row.
                viewHolder.tipsText.setText(PurplleApplication.instance.getTip());

                // A page is requested the first time this position is bound. When offline the
                // position is not recorded, so the next bind tries again.
                if (moreRequestedPosition != position) {
                    if (ApiUtils.isNetworkAvailable(context.getApplicationContext())) {
                        // The loading flag and the next page number are set before loadStories
                        // runs. After page 1, for example, the call sees page 2.
                        storyFragment.isLoadingMore = true;
                        storyFragment.pageNumber = storyFragment.pageNumber + 1;
                        storyFragment.loadStories();
                        storyFragment.progressBar.setVisibility(View.GONE);
                        moreRequestedPosition = position;
                    } else {
                        HmacKeyFactory.showToast(context, R.string.network_failure_msg,
                                context, Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // stories is a public field. After it is replaced or changed, the adapter must be notified
        // before RecyclerView reads the new size.
        return stories.size();
    }

    /**
     * Caches the child views of one row. Fields that a view type does not use stay null; for
     * example, tipsText is set only for the "more" row.
     */
    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView thumbnail;
        public TextView labelText;
        public TextView likeCountText;
        public TextView heartIcon;
        public TextView shareCountText;
        public TextView shareIcon;
        public TextView followButton;
        public ImageView playButton;
        public RelativeLayout recommendedLayout;
        public TextView viewCountText;
        public TextView heartScaleText;
        public RelativeLayout imageContainer;
        public TextView tipsText;

        public StoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class StoryGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown keeps GestureDetector tracking the gesture, which it
            // needs in order to report double taps and confirmed single taps.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The flag is set before branching. For a liked story, notifyDataSetChanged rebinds
            // every row, and the bind at the tapped position plays the animation.
            pendingHeartAnim = true;
            int position = (int) lastTappedView.getTag();
            UserStoryWidgets story = stories.get(position);

            if (story.getIsLiked() == 1) {
                notifyDataSetChanged();
            } else if (fragment.pageType != null && !fragment.pageType.equalsIgnoreCase("favorite_stories")) {
                fragment.selectedWidget = fragment.widgets.get(position);
                fragment.currentPosition = position;
                fragment.onWishListClick();
            } else {
                pendingHeartAnim = false;
            }

            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // This fires only once the double-tap timeout passes without a second tap, so a double
            // tap never also opens the item.
            int position = (int) lastTappedView.getTag();
            fragment.handleItemClick(position, lastTappedView);
            return false;
        }
    }
}
