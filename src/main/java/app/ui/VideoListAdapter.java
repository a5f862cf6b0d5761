/*
 * Renders a vertical list of video sections, where each item's view type picks both the layout
 * built in onCreateViewHolder and the binding done in onBindViewHolder. Rows can hold a
 * horizontal, vertical or grid inner list, a ViewPager2 slider, a banner pager with an indicator,
 * a single image, or a section whose content is fetched asynchronously by URL. The adapter's
 * screen and section names and the one-based positionLabel are shared with every child adapter and
 * impression parameter it creates. sendImpressions reports a feature impression for one item of a
 * row at most once, using a flag kept on the item. updateItem lets a caller replace a row or drop
 * it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.BSVideoListActivity;
import com.zalvilix.purplle.activity.BSVideoObserver;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.Meta;
import com.zalvilix.purplle.model.videoCom.VideoViewItem;
import com.zalvilix.purplle.repository.VideoViewItemMapper;
import com.zalvilix.purplle.repository.VideoViewItemRequest;
import com.zalvilix.purplle.repository.VideoViewTypeResolver;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.views.SmartViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import app.helpers.TaggedString;
import app.helpers.ThemeConfig;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter {
    public BSVideoListActivity activity;
    /**
     * Set on the first bind of a type 5 row, so its slide-in animation plays once per adapter
     * instance rather than on every rebind.
     */
    public boolean animationPlayed;
    /**
     * Display density used to turn 70 dp into pixels for title margins in onCreateViewHolder.
     */
    public float density;
    public int highlightIndex;
    /**
     * Rows in display order; the position given to bind, getItemViewType and updateItem indexes
     * this list.
     */
    public List<VideoViewItem> items;
    /**
     * One-based row number, rewritten on every bind of a content row and passed to the child
     * adapter and impression parameters built during that bind.
     */
    public String positionLabel;
    /**
     * Screen width in pixels; the type 17 pager height is derived from it.
     */
    public int screenWidth;
    /**
     * Screen and section names are passed to every child adapter and used as the page and section
     * of impression events.
     */
    public String screenName;
    public String sectionName;

    /**
     * Sends at most one feature-impression event per item. With five items and position -1, the
     * index becomes 4 and the event carries position 5, because reported positions are one-based.
     * An out-of-range index returns silently, and items without meta are reported as a story in a
     * slot with an empty id and value.
     */
    public static void sendImpressions(VideoListAdapter adapter, List<Item> itemList, int position) {
        int actualPosition;

        // Adjust position if it's -1 to be the last item index
        if (position == -1) {
            actualPosition = itemList.size() - 1;
        } else {
            actualPosition = position;
        }

        // Return if the actual position is not within valid bounds
        if (actualPosition < 0 || actualPosition > itemList.size() - 1) {
            return;
        }

        final Item currentItem = itemList.get(actualPosition);
        Meta itemMeta = currentItem.getMeta();

        if (!currentItem.isImpressionSent()) {
            ArrayList<Integer> positions = new ArrayList<>();
            ArrayList<String> targetEntityTypes = new ArrayList<>();
            ArrayList<String> targetEntityIds = new ArrayList<>();
            ArrayList<String> featureValues = new ArrayList<>();
            ArrayList<String> featureTypes = new ArrayList<>();
            String as = "";

            if (itemMeta != null) {
                positions.add(actualPosition + 1);
                targetEntityTypes.add(itemMeta.getTargetEntityType());
                targetEntityIds.add(itemMeta.getTargetEntityId());
                featureValues.add(itemMeta.getFeatureValue());
                featureTypes.add(itemMeta.getFeatureType());
                as = itemMeta.getxId();
            } else { // Fallback if meta is not available
                positions.add(actualPosition + 1);
                targetEntityTypes.add("story");
                targetEntityIds.add("");
                featureValues.add("");
                featureTypes.add("slot");
                // as remains ""
            }

            if (!targetEntityIds.isEmpty()) { // Check if necessary data is present to send impression
                // The flag is set before dispatch, so a later call for the same item is skipped
                // even if sending the event fails.
                currentItem.setImpressionSent(true);
                AnalyticsTracker.dispatchEvent(PurplleApplication.instance, AnalyticsTracker.newListingEvent(targetEntityTypes, targetEntityIds, featureTypes, featureValues, positions, "video_listing", adapter.sectionName, adapter.screenName, as, null, 0, null, null), "feature_impression");
            }
        }
    }

    /**
     * Replaces the row at index and redraws it, or removes the row when item is null so later rows
     * shift up by one; index must lie within the current list. Each branch sends the matching
     * notify call so RecyclerView positions stay in step with the list.
     */
    public final void updateItem(VideoViewItem item, int index) {
        if (item != null) {
            this.items.set(index, item);
            notifyItemChanged(index);
            return;
        }
        this.items.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's own view type drives both switches below; types not handled in
        // onCreateViewHolder get an empty View.
        return this.items.get(position).getViewType();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a VideoViewHolder.
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        // Only the fields looked up for this view type in onCreateViewHolder are non-null; for
        // example, pager is set only for types 2 and 13.
        int viewType = videoViewHolder.getItemViewType();
        ImpressionRecyclerView recyclerView = videoViewHolder.recyclerView;
        ImpressionRecyclerView topicRecyclerView = videoViewHolder.topicRecyclerView;
        LinearLayout titleLayout = videoViewHolder.titleLayout;
        TextView textView = videoViewHolder.titleView;
        TextView viewAllLink = videoViewHolder.viewAllLink;
        ImageView sectionImage = videoViewHolder.sectionImage;
        ViewPager2 pager = videoViewHolder.pager;
        List<Item> contentData = null;

        switch (viewType) {
            // Horizontal card rows. Each bind builds a fresh VideoRecoAdapter from the row's style
            // variant and background style; null or empty content leaves the holder as it was last
            // bound.
            case 1:
            case 3:
            case 4:
            case 8:
            case 11:
            case 16:
                contentData = this.items.get(position).getItems();
                this.positionLabel = String.valueOf(position + 1);
                String style = this.items.get(position).getStyleVariant();
                String bgColor = this.items.get(position).getStyle();

                if (contentData != null && contentData.size() > 0) {
                    // The title is shown upper-cased only when it is non-blank after trimming; a
                    // blank or null title hides the whole title layout.
                    if (this.items.get(position).getTitle() != null && !this.items.get(position).getTitle().trim().isEmpty()) {
                        titleLayout.setVisibility(View.VISIBLE);
                        textView.setText(this.items.get(position).getTitle().toUpperCase());
                        // viewAllLink is looked up only for types 1 to 6, 8 and 17, so for types
                        // 11 and 16 it is null and the link is skipped.
                        if (viewAllLink != null && this.items.get(position).getLinkText() != null) {
                            viewAllLink.setText(this.items.get(position).getLinkText().toUpperCase());
                            viewAllLink.setOnClickListener(new VideoDeeplinkClickListener2(this, position));
                        }
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }
                    videoViewHolder.rowAdapter = new VideoRecoAdapter(this.activity, contentData, style, bgColor, this.screenName, this.sectionName, this.positionLabel);
                    videoViewHolder.recyclerView.setAdapter(videoViewHolder.rowAdapter);
                    // Impression parameters tag the inner list's events as story items on the
                    // video listing, with this row's one-based label.
                    videoViewHolder.recyclerView.setImpressionParamss("video_listing", "feature_impression", "story", this.screenName, this.sectionName, this.positionLabel);
                    // A background hex code, when present, overrides the card color on the row
                    // adapter just created.
                    if (this.items.get(position).getBgHexCode() != null) {
                        videoViewHolder.rowAdapter.cardColor = this.items.get(position).getBgHexCode();
                    }
                }
                break;
            // Pager rows: the slider shows the row's items with the style variant as its display
            // mode and keeps up to four pages on each side offscreen.
            case 2:
            case 13:
                contentData = this.items.get(position).getItems();
                this.positionLabel = String.valueOf(position + 1);

                if (contentData != null && contentData.size() > 0) {
                    String displayMode = this.items.get(position).getStyleVariant();
                    if (this.items.get(position).getTitle() != null && !this.items.get(position).getTitle().trim().isEmpty()) {
                        titleLayout.setVisibility(View.VISIBLE);
                        textView.setText(this.items.get(position).getTitle().toUpperCase());
                        // Type 13 finds no view-all link, so only type 2 can reach this branch
                        // with a link.
                        if (viewAllLink != null && this.items.get(position).getLinkText() != null) {
                            viewAllLink.setText(this.items.get(position).getLinkText().toUpperCase());
                            viewAllLink.setOnClickListener(new DeeplinkClickListener(this, position));
                        }
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }
                    ItemSliderAdapter adapter = new ItemSliderAdapter(this.activity, contentData, this.screenName, this.sectionName, displayMode);
                    pager.setAdapter(adapter);
                    pager.setOffscreenPageLimit(4);
                    // The previous callback must be removed first; otherwise a recycled holder
                    // keeps firing the old row's callback alongside the new one.
                    if (videoViewHolder.pageCallback != null) {
                        pager.unregisterOnPageChangeCallback(videoViewHolder.pageCallback);
                    }
                    videoViewHolder.pageCallback = new ViewPagerPageCallback(this, contentData);
                    pager.registerOnPageChangeCallback(videoViewHolder.pageCallback);
                }
                break;
            // Type 5 always hides the title, passes an empty style variant, and builds the row
            // adapter without checking for empty content.
            case 5:
                contentData = this.items.get(position).getItems();
                this.positionLabel = String.valueOf(position + 1);
                String contentStyle = this.items.get(position).getStyle();
                titleLayout.setVisibility(View.GONE);
                videoViewHolder.rowAdapter = new VideoRecoAdapter(this.activity, contentData, "", contentStyle, this.screenName, this.sectionName, this.positionLabel);
                videoViewHolder.recyclerView.setAdapter(videoViewHolder.rowAdapter);
                if (!this.animationPlayed) {
                    this.animationPlayed = true;
                    Animation slideAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.slide_right_to_left);
                    // The slide starts 500 ms after startAnimation is called on the inner list.
                    slideAnimation.setStartOffset(500);
                    recyclerView.startAnimation(slideAnimation);
                }
                break;
            // Types 6 and 10 fill the vertical topic list instead of the horizontal one; type 10
            // finds no view-all link, so the null check skips it.
            case 6:
            case 10:
                contentData = this.items.get(position).getItems();
                String itemStyle = this.items.get(position).getStyleVariant();
                String itemBgColor = this.items.get(position).getStyle();
                this.positionLabel = String.valueOf(position + 1);

                if (contentData != null && contentData.size() > 0) {
                    if (this.items.get(position).getTitle() != null && !this.items.get(position).getTitle().trim().isEmpty()) {
                        titleLayout.setVisibility(View.VISIBLE);
                        textView.setText(this.items.get(position).getTitle().toUpperCase());
                        if (viewAllLink != null && this.items.get(position).getLinkText() != null) {
                            viewAllLink.setText(this.items.get(position).getLinkText().toUpperCase());
                            viewAllLink.setOnClickListener(new VideoClickListener2(this, position));
                        }
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }
                    videoViewHolder.rowAdapter = new VideoRecoAdapter(this.activity, contentData, itemStyle, itemBgColor, this.screenName, this.sectionName, this.positionLabel);
                    videoViewHolder.topicRecyclerView.setAdapter(videoViewHolder.rowAdapter);
                }
                break;
            // Type 7 lays items out in a grid whose column count is the style variant parsed as an
            // integer, so the variant must be a numeric string: "2" gives two columns. A new grid
            // manager is set on every bind.
            case 7:
                contentData = this.items.get(position).getItems();
                this.positionLabel = String.valueOf(position + 1);
                String gridStyle = this.items.get(position).getStyleVariant();
                String gridBgColor = this.items.get(position).getStyle();
                titleLayout.setVisibility(View.GONE);
                videoViewHolder.rowAdapter = new VideoRecoAdapter(this.activity, contentData, gridStyle, gridBgColor, this.screenName, this.sectionName, this.positionLabel);
                topicRecyclerView.setLayoutManager(new GridLayoutManager(this.activity, Integer.parseInt(gridStyle)));
                topicRecyclerView.setAdapter(videoViewHolder.rowAdapter);
                break;
            // Type 14 shows one section image, hidden when the URL is null or empty and otherwise
            // loaded into the view with no callback.
            case 14:
                String mobileImageUrl = this.items.get(position).getMobileImageUrl();
                if (mobileImageUrl == null || mobileImageUrl.isEmpty()) {
                    sectionImage.setVisibility(View.GONE);
                } else {
                    sectionImage.setVisibility(View.VISIBLE);
                    Picasso.get().load(mobileImageUrl).into(sectionImage, null);
                }
                break;
            // Type 15 binds no content itself. When its load type matches the async string,
            // ignoring case, it requests the row's API URL and observes the mapped result within
            // the activity's lifecycle.
            case 15:
                if (this.items.get(position).getLoadType() != null && this.items.get(position).getLoadType().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.async))) {
                    final TaggedString taggedRequest = new TaggedString(this.items.get(position).getApiUrl());
                    // The row position travels as the request's code and is also handed to the
                    // observer, tying the response to this row.
                    taggedRequest.code = position;
                    VideoViewTypeResolver typeResolver = this.activity.viewModel.videoViewTypeResolver;
                    Context applicationContext = typeResolver.application.getApplicationContext();
                    VideoViewItemRequest request = new VideoViewItemRequest("get", applicationContext, null, taggedRequest, VideoViewItem.class);
                    VideoViewItemMapper mapper = new VideoViewItemMapper(typeResolver, request);
                    // switchMap runs the mapper on each value of the request's live data; each
                    // bind of this row builds a new request and observer.
                    Transformations.switchMap(request.liveData, mapper).observe(this.activity, new BSVideoObserver(this.activity, position));
                }
                break;
            // Type 17 is a banner pager sized from the first item's aspect ratio, which must parse
            // as a float.
            case 17:
                contentData = this.items.get(position).getItems();
                this.positionLabel = String.valueOf(position + 1);

                if (contentData != null && contentData.size() > 0) {
                    String bannerStyle = this.items.get(position).getStyleVariant();
                    float itemAspectRatio = Float.parseFloat(contentData.get(0).getAspectRatio());
                    SmartViewPager smartPager = videoViewHolder.smartPager;
                    // Pager height follows the screen width and the first item's aspect ratio
                    float pagerHeight = this.screenWidth / itemAspectRatio;
                    ViewGroup.LayoutParams layoutParams = smartPager.getLayoutParams();
                    // With a 1080 px screen width and an aspect ratio of "2.0", the height is 540
                    // px; the fraction is dropped by the int cast.
                    layoutParams.height = (int) pagerHeight;
                    smartPager.setLayoutParams(layoutParams);
                    titleLayout.setVisibility(View.GONE);
                    VideoPagerAdapter2 bannerAdapter = new VideoPagerAdapter2();
                    bannerAdapter.activity = this.activity;
                    bannerAdapter.items = contentData;
                    // Each banner page gets the full display width in pixels.
                    bannerAdapter.itemWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
                    bannerAdapter.displayMode = bannerStyle;
                    bannerAdapter.analyticsPage = this.screenName;
                    bannerAdapter.analyticsSource = this.sectionName;
                    smartPager.setAdapter(bannerAdapter);
                    // The indicator is attached only after the adapter is set, since it reads its
                    // pages from the pager.
                    videoViewHolder.pageIndicator.setViewPager(smartPager);
                    // As with the type 2 callback, the old listener is removed before the new one
                    // is added so a recycled holder keeps just one.
                    if (videoViewHolder.pageListener != null) {
                        smartPager.removeOnPageChangeListener(videoViewHolder.pageListener);
                    }
                    videoViewHolder.pageListener = new PageChangeListener(this, contentData);
                    smartPager.addOnPageChangeListener(videoViewHolder.pageListener);
                }
                break;
        }
    }

    /**
     * Builds a holder in two passes: the first switch inflates the layout for the view type, and
     * the second finds and configures the child views that onBindViewHolder uses. Types missing
     * from the first switch, such as 12, get a bare View and a holder whose fields all stay null.
     */
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        int layoutParamvalue;
        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 8:
            case 11:
            case 15:
                view = LayoutInflater.from(this.activity).inflate(R.layout.video_recommendation_recycler, parent, false);
                break;
            case 2:
            case 13:
                view = LayoutInflater.from(this.activity).inflate(R.layout.video_pager_layout, parent, false);
                break;
            case 6:
            case 7:
            case 10:
                view = LayoutInflater.from(this.activity).inflate(R.layout.topic_list_recycler, parent, false);
                break;
            case 9:
            case 17:
                view = LayoutInflater.from(this.activity).inflate(R.layout.video_vpager_layout, parent, false);
                break;
            case 14:
                view = LayoutInflater.from(this.activity).inflate(R.layout.section_image_title, parent, false);
                break;
            case 16:
                view = LayoutInflater.from(this.activity).inflate(R.layout.type_listing_skeleton_bs, parent, false);
                break;
            default:
                view = new View(this.activity);
                break;
        }
        VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 8:
                videoViewHolder.recyclerView = (ImpressionRecyclerView) view.findViewById(R.id.video_recommendation_recycler);
                // Inner lists scroll horizontally and have nested scrolling turned off.
                videoViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));
                videoViewHolder.recyclerView.setNestedScrollingEnabled(false);
                videoViewHolder.titleLayout = (LinearLayout) view.findViewById(R.id.video_title_layout);
                videoViewHolder.titleView = (TextView) view.findViewById(R.id.video_widget_title);
                videoViewHolder.viewAllLink = (TextView) view.findViewById(R.id.viewall_link);
                return videoViewHolder;
            // Type 2 keeps the title's layout params from the XML and, unlike type 13, has a
            // view-all link.
            case 2:
                videoViewHolder.pager = (ViewPager2) view.findViewById(R.id.video_view_pager);
                videoViewHolder.titleLayout = (LinearLayout) view.findViewById(R.id.video_title_layout);
                videoViewHolder.titleView = (TextView) view.findViewById(R.id.video_widget_title);
                videoViewHolder.viewAllLink = (TextView) view.findViewById(R.id.viewall_link);
                return videoViewHolder;
            case 6:
                videoViewHolder.topicRecyclerView = (ImpressionRecyclerView) view.findViewById(R.id.topic_recommendation_recycler);
                videoViewHolder.topicRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false));
                videoViewHolder.topicRecyclerView.setNestedScrollingEnabled(false);
                videoViewHolder.titleLayout = (LinearLayout) view.findViewById(R.id.video_title_layout);
                videoViewHolder.titleView = (TextView) view.findViewById(R.id.video_widget_title);
                videoViewHolder.viewAllLink = (TextView) view.findViewById(R.id.viewall_link);
                return videoViewHolder;
            // Type 7 gets no layout manager here because onBindViewHolder sets a grid manager on
            // every bind; it finds no title text or link, since type 7 always hides the title.
            case 7:
                videoViewHolder.topicRecyclerView = (ImpressionRecyclerView) view.findViewById(R.id.topic_recommendation_recycler);
                videoViewHolder.topicRecyclerView.setNestedScrollingEnabled(false);
                videoViewHolder.titleLayout = (LinearLayout) view.findViewById(R.id.video_title_layout);
                return videoViewHolder;
            // Type 9 gets no view references and has no bind case; it only sets the pager height
            // to 1000 px and a smoky background that follows the dark-mode flag.
            case 9:
                if (ThemeConfig.isDarkMode) {
                    layoutParamvalue = ContextCompat.getColor(this.activity, R.color.smokey_dark);
                } else {
                    layoutParamvalue = ContextCompat.getColor(this.activity, R.color.smokey_white);
                }
                view.findViewById(R.id.video_smart_vp).getLayoutParams().height = 1000;
                view.findViewById(R.id.video_smart_vp).setBackgroundColor(layoutParamvalue);
                return videoViewHolder;
            case 10:
                videoViewHolder.topicRecyclerView = (ImpressionRecyclerView) view.findViewById(R.id.topic_recommendation_recycler);
                videoViewHolder.topicRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false));
                videoViewHolder.topicRecyclerView.setNestedScrollingEnabled(false);
                videoViewHolder.titleLayout = (LinearLayout) view.findViewById(R.id.video_title_layout);
                videoViewHolder.titleView = (TextView) view.findViewById(R.id.video_widget_title);
                // The height and width are then overridden to a fixed 50 and
                // 600 px.
                LinearLayout.LayoutParams topicTextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // This converts 70 dp to pixels with rounding: at density 3.0 it is 210.5, cast to
                // 210 px.
                topicTextViewLayoutParams.setMargins(0, 0, (int) (70.0f * this.density + 0.5f), 0);
                videoViewHolder.titleView.setLayoutParams(topicTextViewLayoutParams);
                videoViewHolder.titleView.getLayoutParams().height = 50;
                videoViewHolder.titleView.getLayoutParams().width = 600;
                // The background follows the dark-mode flag as read at creation time, so a holder
                // made before a theme change keeps its earlier drawable.
                if (ThemeConfig.isDarkMode) {
                    videoViewHolder.titleView.setBackground(this.activity.getResources().getDrawable(R.drawable.rounded_rect_dark));
                    return videoViewHolder;
                }
                videoViewHolder.titleView.setBackground(this.activity.getResources().getDrawable(R.drawable.rounded_rect_light));
                return videoViewHolder;
            // Types 11, 15 and 16 use the horizontal list with the same fixed-size title styling
            // as type 10, and none of them looks up a view-all link; type 15's list never gets an
            // adapter in onBindViewHolder.
            case 11:
            case 15:
            case 16:
                videoViewHolder.recyclerView = (ImpressionRecyclerView) view.findViewById(R.id.video_recommendation_recycler);
                videoViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));
                videoViewHolder.recyclerView.setNestedScrollingEnabled(false);
                videoViewHolder.titleLayout = (LinearLayout) view.findViewById(R.id.video_title_layout);
                videoViewHolder.titleView = (TextView) view.findViewById(R.id.video_widget_title);
                LinearLayout.LayoutParams typeListTextViewLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                typeListTextViewLayoutParams2.setMargins(0, 0, (int) (70.0f * this.density + 0.5f), 0);
                videoViewHolder.titleView.setLayoutParams(typeListTextViewLayoutParams2);
                videoViewHolder.titleView.getLayoutParams().height = 50;
                videoViewHolder.titleView.getLayoutParams().width = 600;
                if (ThemeConfig.isDarkMode) {
                    videoViewHolder.titleView.setBackground(this.activity.getResources().getDrawable(R.drawable.rounded_rect_dark));
                    return videoViewHolder;
                }
                videoViewHolder.titleView.setBackground(this.activity.getResources().getDrawable(R.drawable.rounded_rect_light));
                return videoViewHolder;
            // Type 13 is the pager layout with the styled title and no view-all link.
            case 13:
                videoViewHolder.pager = (ViewPager2) view.findViewById(R.id.video_view_pager);
                videoViewHolder.titleLayout = (LinearLayout) view.findViewById(R.id.video_title_layout);
                videoViewHolder.titleView = (TextView) view.findViewById(R.id.video_widget_title);
                LinearLayout.LayoutParams typeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                typeLayoutParams.setMargins(0, 0, (int) (70.0f * this.density + 0.5f), 0);
                videoViewHolder.titleView.setLayoutParams(typeLayoutParams);
                videoViewHolder.titleView.getLayoutParams().height = 50;
                videoViewHolder.titleView.getLayoutParams().width = 600;
                if (ThemeConfig.isDarkMode) {
                    videoViewHolder.titleView.setBackground(this.activity.getResources().getDrawable(R.drawable.rounded_rect_dark));
                    return videoViewHolder;
                }
                videoViewHolder.titleView.setBackground(this.activity.getResources().getDrawable(R.drawable.rounded_rect_light));
                return videoViewHolder;
            case 14:
                videoViewHolder.sectionImage = (ImageView) view.findViewById(R.id.section_image);
                return videoViewHolder;
            // Type 17 finds the banner pager and an indicator drawn in white, both used by
            // onBindViewHolder.
            case 17:
                videoViewHolder.smartPager = (SmartViewPager) view.findViewById(R.id.video_smart_vp);
                videoViewHolder.pageIndicator = (CirclePageIndicator) view.findViewById(R.id.video_view_pager_indicator);
                videoViewHolder.pageIndicator.setFillColor(ContextCompat.getColor(this.activity, R.color.white));
                videoViewHolder.pageIndicator.setStrokeColor(ContextCompat.getColor(this.activity, R.color.white));
                videoViewHolder.titleLayout = (LinearLayout) view.findViewById(R.id.video_title_layout);
                videoViewHolder.titleView = (TextView) view.findViewById(R.id.video_widget_title);
                videoViewHolder.viewAllLink = (TextView) view.findViewById(R.id.viewall_link);
                return videoViewHolder;
        }
        // This is reached only for types skipped by the second switch, such as 12, whose holder
        // fields all stay null.
        return videoViewHolder;
    }

    /**
     * Holds the child views found for one view type; fields not looked up for that type stay null.
     * The row adapter, page callback and page listener are kept so a later bind can replace or
     * unregister them.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public SmartViewPager smartPager;
        public LinearLayout titleLayout;
        public TextView titleView;
        public ImageView sectionImage;
        public TextView viewAllLink;
        public ImpressionRecyclerView recyclerView, topicRecyclerView;
        public ViewPager2 pager;
        public VideoRecoAdapter rowAdapter;
        public CirclePageIndicator pageIndicator;
        public ViewPagerPageCallback pageCallback;
        public PageChangeListener pageListener;

        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
