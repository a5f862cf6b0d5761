/*
 * Shows a feed of video cards plus a trailing loading row that pages in more content. Each item's
 * display type picks the layout. Type 20 is a video card sized from the screen width and the first
 * item's aspect ratio. Type 30 is a tips row that asks the hosting activity for the next page when
 * first bound at a new position, and type 10 is a fixed-size card with its details hidden.
 * selectedPosition records the loading row that last triggered a fetch, so rebinding that row does
 * not fetch again, and binding handles types 20 and 30 only.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.activity.VideoRecommendationsActivity;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.Meta;
import com.zalvilix.purplle.model.videoCom.SocialAction;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import app.helpers.ThemeConfig;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class VideoListAdapter2<T> extends RecyclerView.Adapter {

    /**
     * The list reference is stored as given; getItemCount, the view types and binding all read it
     * directly.
     */
    public final ArrayList<Item> videos;
    public final Context context;
    public final String headerText;
    public final String subtitleText;
    public final String footerText;
    public final String rankingEnabled;
    /**
     * Loaded once here and reused whenever an item has no thumbnail URL.
     */
    public final Drawable placeholderDrawable;
    /**
     * Position of the loading row that last started a page load; -1 means none yet, so the first
     * such row can trigger a load.
     */
    public int selectedPosition = -1;

    /**
     * Read once when the adapter is built; card widths derive from it.
     */
    public final int screenWidth;
    /**
     * Shared across cards and recomputed on each type-20 bind from the first item, not the bound
     * one.
     */
    public float aspectRatio;

    public VideoListAdapter2(Context context, ArrayList<Item> videos,
                             String headerText, String subHeaderText,
                             String rankingEnabled, String footerText) {
        this.context = context;
        this.videos = videos;
        this.headerText = headerText;
        this.subtitleText = subHeaderText;
        this.footerText = footerText;
        this.rankingEnabled = rankingEnabled;
        this.placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.default_product_image_100_x_100);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }



    @Override
    public int getItemViewType(int position) {
        // The item's display type is used directly as the view type; onCreateViewHolder knows 10,
        // 20 and 30.
        return videos.get(position).getDisplayType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VideoViewHolder vh = (VideoViewHolder) holder;
        Item item = videos.get(position);
        // A null item binds nothing, leaving the recycled views as they were.
        if (item != null) {
            switch (item.getDisplayType()) {
                case 20:
                    CardView videoContainer = vh.videoContainer;
                    ImageView thumbnailImage = vh.thumbnailImage;
                    TextView titleText = vh.titleText;
                    TextView authorText = vh.authorText;
                    TextView shareViewText = vh.shareViewText;
                    TextView rankingText = vh.rankingText;
                    FrameLayout rankLayout = vh.rankLayout;

                    // Any null, blank or unparseable ratio ends at 1, a square. Float.parseFloat
                    // throws NullPointerException on null and NumberFormatException on blank text,
                    // and both are caught below.
                    if (videos.get(0).getAspectRatio() == null)
                        aspectRatio = 1;
                    if (videos.get(0).getAspectRatio() != null && videos.get(0).getAspectRatio().trim().isEmpty())
                        aspectRatio = 1;
                    try {
                        aspectRatio = Float.parseFloat(videos.get(0).getAspectRatio());
                    } catch (NumberFormatException | NullPointerException e) {
                        aspectRatio = 1;
                    }

                    // The width is half the screen less 60 pixels, with integer halving: 1080 wide
                    // gives 540 - 60 = 480, and a ratio of 0.75 then gives 480 / 0.75 = 640 tall.
                    float videoWidth = (screenWidth / 2) - 60;
                    float videoHeight = (videoWidth / aspectRatio);

                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams((int) videoWidth, (int) videoHeight);
                    videoContainer.setLayoutParams(containerParams);
                    final Meta meta = item.getMeta();

                    thumbnailImage.setTag(position);
                    String thumbnailUrl = item.getMobileImage();
                    if (thumbnailUrl != null && !thumbnailUrl.trim().isEmpty()) {
                        Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), thumbnailUrl)).into(thumbnailImage, null);
                    } else {
                        // Cancelling first stops a load started for the row this view showed
                        // before from landing over the placeholder.
                        Picasso.get().cancelRequest(thumbnailImage);
                        thumbnailImage.setImageDrawable(placeholderDrawable);
                    }

                    // Missing or blank title or author text hides that line instead of leaving a
                    // recycled value.
                    if (item.getText() != null && !item.getText().trim().isEmpty()) {
                        titleText.setText(item.getText());
                        titleText.setTypeface(Typeface.DEFAULT_BOLD);
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        titleText.setVisibility(View.GONE);
                    }

                    if (item.getSubText() != null && !item.getSubText().trim().isEmpty()) {
                        authorText.setText(item.getSubText());
                        authorText.setTypeface(Typeface.DEFAULT_BOLD);
                        authorText.setVisibility(View.VISIBLE);
                    } else {
                        authorText.setVisibility(View.GONE);
                    }

                    final SocialAction socialAction = item.getSocialAction();
                    // When socialAction is null, shareViewText is hidden. Otherwise it is made
                    // VISIBLE first, so a recycled view hidden by the last branch shows again.
                    if (socialAction != null) {
                        shareViewText.setVisibility(View.VISIBLE);
                        // For example, 120 views and 4 shares show 120 and the view string, a bar,
                        // then 4 and the Share string; when only one count is positive, only that
                        // one shows.
                        if (socialAction.getShareCount() > 0 && socialAction.getViewCount() > 0) {
                            shareViewText.setTypeface(Typeface.DEFAULT_BOLD);
                            shareViewText.setText(socialAction.getViewCount() + " " + context.getString(R.string.view) + " | " +
                                    socialAction.getShareCount() + " " + context.getString(R.string.Share));
                        } else if (socialAction.getShareCount() > 0) {
                            shareViewText.setTypeface(Typeface.DEFAULT_BOLD);
                            shareViewText.setText(socialAction.getShareCount() + " " + context.getString(R.string.Share));
                        } else if (socialAction.getViewCount() > 0) {
                            shareViewText.setTypeface(Typeface.DEFAULT_BOLD);
                            shareViewText.setText(socialAction.getViewCount() + " " + context.getString(R.string.view));
                        } else {
                            shareViewText.setVisibility(View.GONE);
                        }
                    } else {
                        shareViewText.setVisibility(View.GONE);
                    }

                    // Only the exact string "1" turns ranking on. The rank shown is the 1-based
                    // position, so row 0 reads 1.
                    if (rankingEnabled.equals("1")) {
                        rankLayout.setBackground(VectorDrawableCompat.
                                create(context.getResources(), R.drawable.triangle_ribbon, null));
                        rankingText.setText(String.valueOf(position + 1));
                        // One-digit ranks get 5dp padding and longer ones 2dp, so wider numbers
                        // keep more room inside the ribbon.
                        if (String.valueOf(position + 1).length() == 1) {
                            int paddingDp = 5;
                            float density = context.getResources().getDisplayMetrics().density;
                            // Converts dp to pixels with rounding: 5dp at density 3.0 gives 15 +
                            // 0.5 = 15.5, cast down to 15.
                            int paddingPixel = (int) (paddingDp * density + 0.5f);
                            rankingText.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);
                        } else {
                            int paddingDp = 2;
                            float density = context.getResources().getDisplayMetrics().density;
                            int paddingPixel = (int) (paddingDp * density + 0.5f);
                            rankingText.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);
                        }
                        rankLayout.setVisibility(View.VISIBLE);
                    } else {
                        rankLayout.setVisibility(View.GONE);
                    }

                    // A new listener on each bind carries this row's meta, position and item.
                    vh.itemView.setOnClickListener(new MetaClickListener(this,meta, position, item));
                    break;

                case 30:
                    TextView tipsText = vh.tipsText;

                    // Text color is chosen on every bind from ThemeConfig.isDarkMode: white in
                    // dark mode, black otherwise.
                    if (ThemeConfig.isDarkMode)
                        tipsText.setTextColor(context.getResources().getColor(R.color.white));
                    else
                        tipsText.setTextColor(context.getResources().getColor(R.color.black));
                    tipsText.setVisibility(View.VISIBLE);
                    tipsText.setText(PurplleApplication.instance.getTip());
                    // Runs once per new loading-row position. When offline, a toast is shown and
                    // selectedPosition is left alone, so the next bind of that row tries again.
                    if (selectedPosition != position) {
                        if (!ApiUtils.isNetworkAvailable(context.getApplicationContext())) {
                            HmacKeyFactory.showToast(context, R.string.network_failure_msg, context, android.widget.Toast.LENGTH_SHORT);
                        } else {
                            // This cast requires the adapter's context to be a
                            // VideoRecommendationsActivity whenever a type-30 row binds while
                            // online.
                            VideoRecommendationsActivity act = (VideoRecommendationsActivity) context;
                            // The activity is flagged as loading and its page is advanced before
                            // loadWidget runs; its progress bar is then hidden.
                            act.isLoadingMore = true;
                            act.page++;
                            act.loadWidget();
                            act.progressBar.setVisibility(View.GONE);
                            // Recording the position stops a rebind of this same row from
                            // requesting another page.
                            selectedPosition = position;
                        }
                    }
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // A type-10 card gets a fixed container 800 pixels tall and 700 wide, tinted by theme,
            // with the detail_ll section hidden; binding has no case for it.
            case 10:
                view = LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false);
                int background;
                if (ThemeConfig.isDarkMode) {
                    background = ContextCompat.getColor(context, R.color.smokey_dark);
                } else {
                    background = ContextCompat.getColor(context, R.color.smokey_white);
                }
                view.findViewById(R.id.video_container).getLayoutParams().height = 800;
                view.findViewById(R.id.video_container).getLayoutParams().width = 700;
                view.findViewById(R.id.video_container).setBackgroundColor(background);
                view.findViewById(R.id.detail_ll).setVisibility(View.GONE);
                break;

            case 20:
                view = LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false);
                break;

            case 30:
                view = LayoutInflater.from(context).inflate(R.layout.more_loading_layout, parent, false);
                break;

            default:
                view = null;
                break;
        }

        VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        // Only types 20 and 30 get their child views cached. All other holder fields stay null, so
        // each bind branch must touch only its own type's fields.
        switch (viewType) {
            case 20:
                videoViewHolder.videoContainer = (CardView) view.findViewById(R.id.video_container);
                videoViewHolder.thumbnailImage = (ImageView) view.findViewById(R.id.video_item_image);
                videoViewHolder.titleText = (TextView) view.findViewById(R.id.tv_video_title);
                videoViewHolder.authorText = (TextView) view.findViewById(R.id.tv_author);
                videoViewHolder.shareViewText = (TextView) view.findViewById(R.id.tv_share_view_count);
                videoViewHolder.rankingText = (TextView) view.findViewById(R.id.video_ranking_tv);
                videoViewHolder.rankLayout = (FrameLayout) view.findViewById(R.id.video_rank_layout);
                LinearLayout detailLayout = (LinearLayout) view.findViewById(R.id.video_details_layout);
                break;

            case 30:
                videoViewHolder.tipsText = (TextView) view.findViewById(R.id.tips_textview);
                break;
        }
        return videoViewHolder;
    }



    /**
     * Holds child views for every type; which fields are filled depends on the view type the
     * holder was created for.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView tipsText;
        public ImageView thumbnailImage;
        public TextView titleText;
        public TextView authorText;
        public TextView shareViewText;
        public CardView videoContainer;
        public TextView rankingText;
        public FrameLayout rankLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }

}
