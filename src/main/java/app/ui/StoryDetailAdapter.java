/*
 * Binds a story detail screen as a RecyclerView list in which each StoryDetailItem's numeric type
 * picks both the layout and the binding branch. onCreateViewHolder inflates one layout per type
 * and looks up only the child views that type uses. onBindViewHolder fills those views and reuses
 * any nested adapter already stored in the holder. Binding the story header (type 6) stores
 * storyId and storyTitle, which product and recommendation rows bound later pass on to their
 * nested adapters and impression parameters. Clicks on the header video, recommendation headers,
 * footers and hashtags go to helper listeners or back to the owning fragment.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.StoryDetailFragment;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.model.story.HashTag;
import com.zalvilix.purplle.model.story.StoryDetailItem;
import com.zalvilix.purplle.model.story.UserStoryWidgets;

import app.core2.FontUtils;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public final class StoryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Both arrow strings come from resources once and are set as the text of the expand/collapse
     * icon on recommendation header rows.
     */
    public final String arrowDownIconId;
    public final String arrowUpIconId;
    public final Context context;
    public final StoryDetailFragment fragment;
    public final String imageType;
    public final LayoutInflater inflater;
    /**
     * updateItems replaces this reference wholesale; each item's getType() gives that row's view
     * type.
     */
    public List<StoryDetailItem> items;
    public final int primaryColor;
    /**
     * This is set only in onAttachedToRecyclerView, and updateItems needs it, so updateItems may
     * only be called after the adapter is attached.
     */
    public RecyclerView recyclerView;
    /**
     * The screen width in pixels at construction time; header images use it as their width and to
     * derive their height from the aspect ratio.
     */
    public final int screenWidth;
    /**
     * storyId and storyTitle are written while a type 6 header binds; rows bound before that carry
     * whatever values were stored earlier.
     */
    public String storyId;
    public String storyTitle;
    public final DisplayMetrics displayMetrics;

    /**
     * One holder class serves types 1, 2, 4, 5, 8, 9 and 10; onCreateViewHolder fills only the
     * fields its type uses, and the rest stay null. The nested adapter fields are cached so a
     * recycled holder gets new data instead of a new adapter.
     */
    public final class GenericViewHolder extends RecyclerView.ViewHolder {
        public InnerProductAdapter innerAdapter;
        public ImpressionRecyclerView recommendationList;
        public InnerProductAdapter recommendationAdapter;
        public TextView productListTitle;
        public RecyclerView productList;
        public ThreadWidgetAdapter productAdapter;
        public TextView openCloseIcon;
        public TextView titleText;
        public LinearLayout titleRoot;
        public View dividerView;
        public TextView moreProducts;
        public TextView productCount;

        public GenericViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for type 6 and type 7 headers; type 7 fills only image, title, description and
     * playVideoButton.
     */
    public final class StoryHeaderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout detailLayout;
        public LinearLayout hashTagLayout;
        public ImageView image;
        public TextView likeCount;
        public ImageView playVideoButton;
        public TextView shareCount;
        public TextView title;
        public TextView description;
        public TextView viewCount;

        public StoryHeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Strings, the brand color and the display metrics are read once here, so later binds do not
     * have to look them up in resources.
     */
    public StoryDetailAdapter(FragmentActivity fragmentActivity, List list, StoryDetailFragment storyDetailFragment) {
        this.context = fragmentActivity;
        this.inflater = LayoutInflater.from(fragmentActivity);
        this.items = list;
        this.fragment = storyDetailFragment;
        this.arrowDownIconId = fragmentActivity.getString(R.string.arrow_down_icon_id);
        this.arrowUpIconId = fragmentActivity.getString(R.string.arrow_up_icon_id);
        this.imageType = fragmentActivity.getString(R.string.image);
        this.primaryColor = ContextCompat.getColor(fragmentActivity, R.color.primary_purple_color_revamp);
        DisplayMetrics displayMetrics = fragmentActivity.getResources().getDisplayMetrics();
        this.displayMetrics = displayMetrics;
        this.screenWidth = displayMetrics.widthPixels;
    }

    /**
     * RecyclerView does not accept change notifications while it computes a layout, so in that
     * case the refresh is posted to run after the current pass; otherwise it runs at once.
     */
    public final void updateItems(final List<StoryDetailItem> list) {
        this.items = list;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    StoryDetailAdapter.this.notifyDataSetChanged();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        return this.items.get(i).getType();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int type = this.items.get(i).getType();
        Context context = this.context;
        if (type == 1) {
            GenericViewHolder holder = (GenericViewHolder) viewHolder;
            StoryDetailItem item = this.items.get(i);
            List itemList = item.getItemList();
            holder.productListTitle.setText(item.getTitle());
            // On a recycled holder the existing inner adapter gets the new list and is refreshed,
            // which keeps its other settings from first creation.
            InnerProductAdapter innerAdapter = holder.innerAdapter;
            if (innerAdapter != null) {
                innerAdapter.items = itemList;
                innerAdapter.notifyDataSetChanged();
                return;
            }
            // The adapter takes the holder's position at creation time and the current storyId and
            // storyTitle, so rebinding with a reused adapter does not update those values.
            InnerProductAdapter adapter = new InnerProductAdapter<>(context, itemList, holder.getAdapterPosition(), this.fragment, 25,
                    this.storyId, this.storyTitle, true, "story_detail", item.getWidgetId(), item.getExperimentalId(), "default");
            holder.innerAdapter = adapter;
            // fromListing is set before the adapter is attached to the list.
            adapter.fromListing = true;
            holder.productList.setAdapter(adapter);
            return;
        }
        if (type == 2) {
            GenericViewHolder holder = (GenericViewHolder) viewHolder;
            ImpressionRecyclerView recommendationList = holder.recommendationList;
            recommendationList.setTag(Integer.valueOf(i));
            StoryDetailItem item = this.items.get(i);
            List list = null;
            // A collapsed recommendation is hidden with GONE, and its adapter gets a null list
            // instead of the items.
            if (item.isListVisible()) {
                recommendationList.setVisibility(View.VISIBLE);
                list = item.getItemList();
            } else {
                recommendationList.setVisibility(View.GONE);
            }
            int previous = i - 1;
            if (previous < this.items.size()) {
                this.items.get(previous).getTitle();
            }
            // A cached recommendation adapter gets the list, position and widget ids through
            // updateItems; only the first bind of a holder creates and attaches one.
            InnerProductAdapter recommendationAdapter = holder.recommendationAdapter;
            if (recommendationAdapter != null) {
                recommendationAdapter.updateItems(list, i, item.getWidgetId(), item.getExperimentalId());
            } else {
                holder.recommendationAdapter = new InnerProductAdapter<>(context, list, i, this.fragment, 20, this.storyId,
                        this.storyTitle, "story_detail", item.getWidgetId(), item.getExperimentalId(), null, "listing", null);
                recommendationList.setAdapter(holder.recommendationAdapter);
            }
            // Impression parameters are set on every bind, so a recycled list reports the widget
            // and experiment of the item it now shows.
            holder.recommendationList.setImpressionParams("story_detail", this.storyId, this.storyTitle, item.getWidgetId(),
                    item.getExperimentalId(), "listing", null);
            return;
        }
        if (type == 4) {
            GenericViewHolder holder = (GenericViewHolder) viewHolder;
            // A type 4 row is the title of the recommendation that follows it, so its state comes
            // from the item at i + 1; this needs a following item to exist.
            holder.titleText.setText(this.items.get(i).getTitle());
            LinearLayout titleRoot = holder.titleRoot;
            titleRoot.setTag(Integer.valueOf(i));
            // An open list gets the up arrow and no divider, a closed one the down arrow and a
            // visible divider.
            if (this.items.get(i + 1).isListVisible()) {
                holder.openCloseIcon.setText(this.arrowUpIconId);
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.openCloseIcon.setText(this.arrowDownIconId);
            }
            String moreProducts = this.items.get(i).getMoreProducts();
            // The count appears only when it is non-blank and not "0"; for example, "12" shows as
            // "+12".
            if (moreProducts != null && !moreProducts.trim().isEmpty() && !moreProducts.equalsIgnoreCase("0")) {
                holder.productCount.setVisibility(View.VISIBLE);
                holder.productCount.setText("+" + moreProducts);
            } else {
                holder.productCount.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, so a recycled header always refers to the
            // adapter and this holder.
            titleRoot.setOnClickListener(new ExpandCollapseClickListener(this, holder));
            return;
        }
        if (type == 5) {
            GenericViewHolder holder = (GenericViewHolder) viewHolder;
            // A hidden footer gets both GONE and a height of 0, and a shown one has WRAP_CONTENT
            // restored, because a recycled holder may carry either state from its previous item.
            if (this.items.get(i).isListVisible()) {
                holder.itemView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.itemView.setLayoutParams(layoutParams);
                holder.moreProducts.setText(this.items.get(i).getFooter());
                // The view-all listener gets the adapter position of this footer.
                holder.moreProducts.setOnClickListener(new RecommendationViewAllClickListener(this, i));
                return;
            }
            holder.itemView.setVisibility(View.GONE);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.height = 0;
            holder.itemView.setLayoutParams(layoutParams);
            return;
        }
        if (type == 6) {
            StoryHeaderViewHolder holder = (StoryHeaderViewHolder) viewHolder;
            UserStoryWidgets widgets = this.items.get(i).getWidgets();
            // These stored values are read by product and recommendation rows bound later, and by
            // the impression parameters they set.
            this.storyId = widgets.getStoryId();
            this.storyTitle = widgets.getTitle();
            if (widgets.getDisplayType() != null && widgets.getDisplayType().equalsIgnoreCase(this.imageType)) {
                holder.playVideoButton.setVisibility(View.GONE);
                // The click listener is cleared because a recycled holder may still have the video
                // click from an earlier video header.
                holder.image.setOnClickListener(null);
                // Height follows the aspect ratio, e.g. width 1080 and ratio 1.5 give 720. A ratio
                // of 0 wraps the content instead.
                holder.image.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth,
                        widgets.getAspectRatio() > 0 ? (int) (this.screenWidth / widgets.getAspectRatio())
                                : ViewGroup.LayoutParams.WRAP_CONTENT));
                if (widgets.getItemImage() != null) {
                    String medium = widgets.getItemImage().getMedium();
                    // A null or blank medium image URL loads nothing, so the image keeps whatever
                    // it showed before.
                    if (medium != null && !medium.trim().isEmpty()) {
                        RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(context, medium));
                        request.placeholder(R.color.placeholder_color);
                        request.into(holder.image, null);
                    }
                }
            } else if (widgets.getDisplayType() != null && widgets.getDisplayType().equalsIgnoreCase("video")) {
                // Video headers use a fixed height of 200 dp instead of the aspect ratio, e.g. 600
                // px at a density of 3.
                holder.image.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0f, this.displayMetrics)));
                holder.playVideoButton.setVisibility(View.VISIBLE);
                // The position stored in the tag is what onClick reads to tell the fragment which
                // row was tapped.
                holder.image.setTag(Integer.valueOf(i));
                holder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray_color));
                // The image is clickable only when there is a non-blank video id, so a video
                // header without one shows a gray box that does nothing.
                if (widgets.getVideoId() != null && !widgets.getVideoId().trim().isEmpty()) {
                    String thumbnailUrl = "http://img.youtube.com/vi/" + widgets.getVideoId() + "/mqdefault.jpg";
                    Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), thumbnailUrl)).into(holder.image, null);
                    holder.image.setOnClickListener(this);
                }
            }
            if (widgets.getTitle() != null && !widgets.getTitle().trim().isEmpty()) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(widgets.getTitle());
            } else {
                holder.title.setVisibility(View.GONE);
            }
            if (widgets.getDescription() != null && !widgets.getDescription().isEmpty()) {
                holder.description.setVisibility(View.VISIBLE);
                // The description is parsed as HTML, so markup in it is rendered rather than shown
                // as text.
                holder.description.setText(Html.fromHtml(widgets.getDescription()));
            } else {
                holder.description.setVisibility(View.GONE);
            }
            String title = widgets.getTitle();
            String description = widgets.getDescription();
            // The detail container is hidden only when both title and description are null or
            // blank after trimming.
            if ((title == null || title.trim().isEmpty()) && (description == null || description.trim().isEmpty())) {
                holder.detailLayout.setVisibility(View.GONE);
            } else {
                holder.detailLayout.setVisibility(View.VISIBLE);
            }
            List<HashTag> hashtags = widgets.getHashtags();
            if (hashtags != null && !hashtags.isEmpty()) {
                LinearLayout hashTagLayout = holder.hashTagLayout;
                hashTagLayout.setVisibility(View.VISIBLE);
                // Old tag rows are removed first, since a recycled holder would otherwise add a
                // second set.
                hashTagLayout.removeAllViews();
                // The row limit is the display width minus 55 dp; for example, 1080 px at a
                // density of 3 gives 1080 - 165 = 915 px.
                int maxRowWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth()
                        - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55.0f, context.getResources().getDisplayMetrics());
                LinearLayout row = new LinearLayout(context);
                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
                int rowWidth = 0;
                for (int j = 0; j < hashtags.size(); j++) {
                    LinearLayout tagContainer = new LinearLayout(context);
                    tagContainer.setOrientation(LinearLayout.HORIZONTAL);
                    tagContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    HashTag hashTag = hashtags.get(j);
                    TextView tagView = new TextView(context);
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    tagView.setTextColor(this.primaryColor);
                    tagView.setTypeface(FontUtils.getTypeface(context));
                    tagView.setTag(hashTag.getLink());
                    tagView.setText(hashTag.getText());
                    tagView.setOnClickListener(new HashTagClickListener(this, tagView));
                    // Measuring with a spec of 0 means UNSPECIFIED, so the width is the tag's
                    // natural width, which is then fixed in its layout params.
                    tagView.measure(0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tagView.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 12, 0);
                    tagContainer.addView(tagView, params);
                    tagContainer.measure(0, 0);
                    // rowWidth is the running sum of container widths in the current row, checked
                    // after each tag is added.
                    rowWidth = tagContainer.getMeasuredWidth() + rowWidth;
                    // Start a new row once the hashtags no longer fit into the current one
                    if (rowWidth >= maxRowWidth) {
                        hashTagLayout.addView(row);
                        row = new LinearLayout(context);
                        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        row.addView(tagContainer,
                                new LinearLayout.LayoutParams(tagContainer.getMeasuredWidth(), tagContainer.getMeasuredHeight()));
                        rowWidth = tagContainer.getMeasuredWidth();
                    } else {
                        row.addView(tagContainer);
                    }
                }
                // The last row is added after the loop, because inside it a row is only added when
                // the next tag overflows.
                hashTagLayout.addView(row);
            } else {
                holder.hashTagLayout.setVisibility(View.GONE);
            }
            if (widgets.getSocialActions() != null) {
                String likeCount = widgets.getSocialActions().getLike_count();
                // Each count is shown with its label only when non-blank and not "0"; for example,
                // a like count of "15" becomes "15" followed by a space and the likes text.
                if (likeCount != null && !likeCount.trim().isEmpty() && !likeCount.equalsIgnoreCase("0")) {
                    holder.likeCount.setVisibility(View.VISIBLE);
                    holder.likeCount.setText(widgets.getSocialActions().getLike_count() + " " + context.getString(R.string.likes_text));
                } else {
                    holder.likeCount.setVisibility(View.GONE);
                }
                String viewCount = widgets.getSocialActions().getViewCount();
                if (viewCount != null && !viewCount.trim().isEmpty() && !viewCount.trim().equalsIgnoreCase("0")) {
                    holder.viewCount.setVisibility(View.VISIBLE);
                    holder.viewCount.setText(viewCount + " " + context.getString(R.string.views_text));
                } else {
                    holder.viewCount.setVisibility(View.GONE);
                }
                if (widgets.getSocialActions().getShare_count() != null
                        && !widgets.getSocialActions().getShare_count().trim().isEmpty()
                        && !widgets.getSocialActions().getShare_count().trim().equalsIgnoreCase("0")) {
                    holder.shareCount.setVisibility(View.VISIBLE);
                    holder.shareCount.setText(widgets.getSocialActions().getShare_count() + " " + context.getString(R.string.Share));
                    // Returning here only ends the bind; nothing else follows for a header.
                    return;
                }
                holder.shareCount.setVisibility(View.GONE);
            }
            return;
        }
        if (type == 7) {
            // Type 7 uses the item's title as its display type: "video" gives a 200 dp height, any
            // other value gives screen width divided by aspect ratio, e.g. 1080 / 1.5 = 720 px.
            int height = (int) ("video".equalsIgnoreCase(this.items.get(i).getTitle())
                    ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0f, this.displayMetrics)
                    : this.screenWidth / this.items.get(i).getAspectRatio());
            ((StoryHeaderViewHolder) viewHolder).image.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth, height));
            return;
        }
        if (type == 10) {
            GenericViewHolder holder = (GenericViewHolder) viewHolder;
            String title = this.items.get(i).getTitle();
            // Only a null title hides the heading; an empty string is still shown.
            if (title != null) {
                holder.productListTitle.setVisibility(View.VISIBLE);
                holder.productListTitle.setText(title);
            } else {
                holder.productListTitle.setVisibility(View.GONE);
            }
            List itemList = this.items.get(i).getItemList();
            ThreadWidgetAdapter productAdapter = holder.productAdapter;
            // The ThreadWidgetAdapter is created once per holder with the storyId and storyTitle
            // current at that moment; later binds only swap its widgets and refresh.
            if (productAdapter == null) {
                holder.productAdapter = new ThreadWidgetAdapter(context, itemList, this.storyId, this.storyTitle);
                holder.productList.setAdapter(holder.productAdapter);
                return;
            }
            productAdapter.widgets = itemList;
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This adapter is registered as a click listener only on video header images, whose tag
        // holds the row position set while binding.
        Integer num = (Integer) view.getTag();
        Boolean bool = Boolean.FALSE;
        this.fragment.onItemClick(view, num.intValue(), bool);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        Context context = this.context;
        // Types that share a layout are grouped here; types 6 and 7 build and return their holder
        // inside the switch, and the rest continue below.
        switch (i) {
            case 1:
            case 9:
            case 10:
                view = this.inflater.inflate(R.layout.story_detail_product_list, viewGroup, false);
                break;
            case 2:
            case 8:
                view = this.inflater.inflate(R.layout.story_detail_recommendation_list, viewGroup, false);
                break;
            case 4:
                view = this.inflater.inflate(R.layout.story_detail_recommention_header, viewGroup, false);
                break;
            case 5:
                view = this.inflater.inflate(R.layout.story_detail_recommendation_footer, viewGroup, false);
                break;
            case 6:
            case 7:
                View inflate = this.inflater.inflate(R.layout.story_detail_header, viewGroup, false);
                StoryHeaderViewHolder storyHeaderViewHolder = new StoryHeaderViewHolder(inflate);
                // Type 7 fills title and description with runs of spaces on a smoke-white
                // background, so they show as blank bars, and it hides the play button.
                if (i != 6) {
                    if (i == 7) {
                        int color = ContextCompat.getColor(context, R.color.smokey_white);
                        storyHeaderViewHolder.image = (ImageView) inflate.findViewById(com.obmelin.sdk.R.id.image);
                        storyHeaderViewHolder.title = (TextView) inflate.findViewById(R.id.story_name);
                        storyHeaderViewHolder.description = (TextView) inflate.findViewById(R.id.story_description);
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.play_video_button);
                        storyHeaderViewHolder.playVideoButton = imageView;
                        imageView.setVisibility(View.GONE);
                        storyHeaderViewHolder.description.setText("                         ");
                        storyHeaderViewHolder.title.setText("           ");
                        storyHeaderViewHolder.description.setBackgroundColor(color);
                        storyHeaderViewHolder.title.setBackgroundColor(color);
                    }
                } else {
                    storyHeaderViewHolder.image = (ImageView) inflate.findViewById(com.obmelin.sdk.R.id.image);
                    storyHeaderViewHolder.playVideoButton = (ImageView) inflate.findViewById(R.id.play_video_button);
                    storyHeaderViewHolder.title = (TextView) inflate.findViewById(R.id.story_name);
                    storyHeaderViewHolder.description = (TextView) inflate.findViewById(R.id.story_description);
                    storyHeaderViewHolder.hashTagLayout = (LinearLayout) inflate.findViewById(R.id.hash_tag_layout);
                    storyHeaderViewHolder.likeCount = (TextView) inflate.findViewById(R.id.story_like_count);
                    storyHeaderViewHolder.shareCount = (TextView) inflate.findViewById(R.id.story_share_count);
                    storyHeaderViewHolder.detailLayout = (LinearLayout) inflate.findViewById(R.id.detail_layout);
                    storyHeaderViewHolder.viewCount = (TextView) inflate.findViewById(R.id.story_view_count);
                }
                return storyHeaderViewHolder;
            default:
                break;
        }
        GenericViewHolder genericViewHolder = new GenericViewHolder(view);
        // The nested checks pick the view lookups per type: 5 takes only the footer text, 8 and 2
        // take a recommendation grid, 4 takes the header views, 1 and 10 go on to the product list
        // setup at the end, and 9 returns with no fields looked up.
        if (i != 1) {
            if (i != 2) {
                if (i != 4) {
                    if (i == 5) {
                        genericViewHolder.moreProducts = (TextView) view.findViewById(R.id.more_products);
                        return genericViewHolder;
                    }
                    if (i == 8) {
                        ImpressionRecyclerView impressionRecyclerView = (ImpressionRecyclerView) view.findViewById(R.id.recommendation_list);
                        genericViewHolder.recommendationList = impressionRecyclerView;
                        // Type 8 gets a two-column grid with an empty InnerProductAdapter at once,
                        // since onBindViewHolder has no branch for type 8.
                        impressionRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                        genericViewHolder.recommendationList.setAdapter(new InnerProductAdapter<>(this.context, null, 0, this.fragment, 22, "", "", false, "", null, null, null));
                        return genericViewHolder;
                    }
                    if (i != 10) {
                        return genericViewHolder;
                    }
                } else {
                    genericViewHolder.openCloseIcon = (TextView) view.findViewById(R.id.open_close_icon);
                    genericViewHolder.titleText = (TextView) view.findViewById(androidx.media.R.id.title);
                    genericViewHolder.productCount = (TextView) view.findViewById(R.id.product_count);
                    genericViewHolder.titleRoot = (LinearLayout) view.findViewById(R.id.title_root);
                    genericViewHolder.dividerView = view.findViewById(R.id.collapsed_reco_divider);
                    return genericViewHolder;
                }
            } else {
                ImpressionRecyclerView impressionRecyclerView2 = (ImpressionRecyclerView) view.findViewById(R.id.recommendation_list);
                genericViewHolder.recommendationList = impressionRecyclerView2;
                // The type 2 grid gets its adapter later, on first bind.
                impressionRecyclerView2.setLayoutManager(new GridLayoutManager(context, 2));
                return genericViewHolder;
            }
        }
        genericViewHolder.productList = (RecyclerView) view.findViewById(R.id.product_list);
        // Product lists in types 1 and 10 use a vertical LinearLayoutManager.
        genericViewHolder.productList.setLayoutManager(new LinearLayoutManager(context));
        genericViewHolder.productListTitle = (TextView) view.findViewById(R.id.product_list_title);
        return genericViewHolder;
    }
}
