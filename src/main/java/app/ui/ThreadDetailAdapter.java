/*
 * Builds the sectioned thread detail page in a RecyclerView. Each Sections entry's type string
 * picks a view type, and that type picks both the layout and the bind method that fills the shared
 * holder class. Widget, header and image sections are filled directly from the section's text and
 * image URLs, with images loaded by Picasso. Product and story sections hold a nested list. On
 * their first bind without loaded items, they send one request for the widget URL and store
 * skeleton items on the section; later binds reuse the nested adapter kept on the view holder.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ThreadDetailActivity;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purplle.model.threadDetail.Sections;
import com.zalvilix.purplle.model.threadDetail.Widgets;

import app.helpers.ApiUtils;
import app.helpers.DividerItemDecoration;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public final class ThreadDetailAdapter extends RecyclerView.Adapter {
    /**
     * Both fields hold the same activity. activity serves as the context for inflation and image
     * URLs, while host is passed as the second activity argument of ShopListingAdapter.
     */
    public final ThreadDetailActivity activity;
    public final ThreadDetailActivity host;
    /**
     * May be null, in which case getItemCount returns 0. bindProduct and bindStory change its
     * widgets in place by storing skeleton lists on them.
     */
    public ArrayList<Sections> sections;

    /**
     * One holder class serves every layout. The constructor fills only the fields that its view
     * type's layout has and leaves the rest null, so a holder must be bound only by the method
     * that matches its type.
     */
    public final class ThreadDetailViewHolder extends RecyclerView.ViewHolder {

        // Header Section
        public ImageView headerImage;
        public TextView headerTitle, headerDescription, seeMoreButton;

        // Products Section
        public TextView productTitle, viewAllButton, gridIcon, listIcon;
        public RelativeLayout titleLayout;
        public LinearLayout viewMoreLayout, viewByLayout;
        public ImageView widgetImage;

        // Stories Section
        public ThreadStoryAdapter storyAdapter;

        // SubWidgets Section
        public ImageView itemImage;
        public TextView widgetTitle, widgetDescription;

        /**
         * Created only for types 4 and 5; each bind then sets its span count to 2 for a grid or 1
         * for a list or stories.
         */
        public GridLayoutManager layoutManager;
        public DividerItemDecoration itemDecoration;

        public RecyclerView widgetList;

        /**
         * Created lazily on the first product bind and reused after that. A story holder never
         * gets one, because RecyclerView pools holders by view type, so type 4 and type 5 holders
         * are never swapped.
         */
        public ShopListingAdapter productAdapter;

        public ThreadDetailViewHolder(View itemView, int viewType) {
            super(itemView);
            Context context = ThreadDetailAdapter.this.activity;

            switch (viewType) {
                case 1:
                    widgetTitle = itemView.findViewById(com.zalvilix.purplle.R.id.widget_title);
                    widgetDescription = itemView.findViewById(com.zalvilix.purplle.R.id.widget_description);
                    itemImage = itemView.findViewById(com.obmelin.sdk.R.id.image);
                    break;
                case 2:
                    // The Case 2 and Case 3 are using same view type
                case 3:
                    headerImage = itemView.findViewById(com.obmelin.sdk.R.id.image);
                    headerDescription = itemView.findViewById(com.zalvilix.purplle.R.id.description);
                    headerTitle = itemView.findViewById(androidx.media.R.id.title);
                    seeMoreButton = itemView.findViewById(com.zalvilix.purplle.R.id.see_more_button);
                    break;
                case 4:
                    // The Case 4 and Case 5 are using same view type
                case 5:
                    widgetList = itemView.findViewById(com.zalvilix.purplle.R.id.widget_list);
                    productTitle = itemView.findViewById(com.zalvilix.purplle.R.id.product_title);
                    titleLayout = itemView.findViewById(com.zalvilix.purplle.R.id.title_layout);
                    viewAllButton = itemView.findViewById(com.zalvilix.purplle.R.id.view_all_button);
                    widgetImage = itemView.findViewById(com.obmelin.sdk.R.id.image);
                    viewMoreLayout = itemView.findViewById(com.zalvilix.purplle.R.id.view_more_product_layout);
                    listIcon = itemView.findViewById(com.zalvilix.purplle.R.id.list_icon);
                    gridIcon = itemView.findViewById(com.zalvilix.purplle.R.id.grid_icon);
                    viewByLayout = itemView.findViewById(com.zalvilix.purplle.R.id.view_by_layout);

                    // Handle recycler view
                    widgetList.setNestedScrollingEnabled(false);
                    // Starts with one column because bindWidget and bindStories set the real span
                    // count on every bind. Nested scrolling is turned off above so the inner list
                    // moves with the outer page rather than scrolling on its own.
                    layoutManager = new GridLayoutManager(context, 1);
                    widgetList.setLayoutManager(layoutManager);

                    // The divider is added to every list holder. bindStories removes it when it
                    // first attaches a story adapter, so only product lists keep it.
                    itemDecoration = new DividerItemDecoration(context);
                    widgetList.addItemDecoration(itemDecoration);
                    break;
                // Divider rows and unknown types look up no views, so all their fields stay null.
                case 6:
                default:
                    break;
            }
        }
    }

    /**
     * Keeps the given list by reference without copying it; a null list is accepted and shows no
     * rows.
     */
    public ThreadDetailAdapter(ThreadDetailActivity activity, ArrayList<Sections> sections) {
        this.activity = activity;
        this.sections = sections;
        this.host = activity;
    }

    /**
     * Replaces the whole list and redraws every row. Visible holders are rebound and keep reusing
     * the nested adapters they already hold.
     */
    public void setSections(ArrayList<Sections> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sections != null ? sections.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching ignores case, so "Story" gives 5 and "PRODUCT" gives 4. Any other string gives
        // 0, which onCreateViewHolder inflates as a divider. A section whose type is null throws a
        // NullPointerException here.
        String displayType = this.sections.get(position).getType();

        if (displayType.equalsIgnoreCase("widgets")) {
            return 1;
        } else if (displayType.equalsIgnoreCase("header")) {
            return 2;
        } else if (displayType.equalsIgnoreCase("image")) {
            return 3;
        } else if (displayType.equalsIgnoreCase("story")) {
            return 5;
        } else if (displayType.equalsIgnoreCase("product")) {
            return 4;
        } else if (displayType.equalsIgnoreCase("section_divider")) {
            return 6;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 2 and 3 share the header layout, and 4 and 5 share the list layout. Type 6 and unknown
        // types get a divider that is never bound.
        switch (viewType) {
            case 1:
                // Inflated against parent but not attached to it, so the layout params come from
                // parent while RecyclerView adds the view itself.
                return new ThreadDetailViewHolder(LayoutInflater.from(activity).inflate(com.zalvilix.purplle.R.layout.thread_detail_widget_layout, parent, false), viewType);
            case 2:
            case 3:
                return new ThreadDetailViewHolder(LayoutInflater.from(activity).inflate(com.zalvilix.purplle.R.layout.thread_detail_view_type_header, parent, false), viewType);
            case 4:
            case 5:
                return new ThreadDetailViewHolder(LayoutInflater.from(activity).inflate(com.zalvilix.purplle.R.layout.thread_detail_widget_item_layout, parent, false), viewType);
            case 6:
            default:
                return new ThreadDetailViewHolder(LayoutInflater.from(activity).inflate(com.zalvilix.purplle.R.layout.divider, parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type instead of recomputing it from the section.
        // Type 0 matches no case, so its divider row is left unbound.
        ThreadDetailViewHolder threadDetailViewHolder = (ThreadDetailViewHolder) holder;
        switch (threadDetailViewHolder.getItemViewType()) {
            case 1:
                bindWidgetSection(sections.get(position), threadDetailViewHolder);
                break;
            case 2:
                // The Case 2 and Case 3 are using same view type
            case 3:
                bindHeader(sections.get(position), threadDetailViewHolder);
                break;
            case 4:
                bindProduct(sections.get(position), threadDetailViewHolder, position);
                break;
            case 5:
                bindStory(sections.get(position), threadDetailViewHolder, position);
                break;
            case 6:
                break;
        }
    }

    /**
     * Title, description and image are each shown only when they are non-blank after trimming, and
     * hidden with GONE otherwise. This way a recycled holder never shows the previous section's
     * values or keeps its space.
     */
    private void bindWidgetSection(Sections item, ThreadDetailViewHolder itemHolder) {
        String title = item.getTitle();
        if (title != null && !title.trim().isEmpty()) {
            itemHolder.widgetTitle.setVisibility(View.VISIBLE);
            itemHolder.widgetTitle.setText(title);
        } else {
            itemHolder.widgetTitle.setVisibility(View.GONE);
        }

        String description = item.getDescription();
        if (description != null && !description.trim().isEmpty()) {
            itemHolder.widgetDescription.setVisibility(View.VISIBLE);
            itemHolder.widgetDescription.setText(description);
        } else {
            itemHolder.widgetDescription.setVisibility(View.GONE);
        }

        String imageUrl = item.getImageUrl();
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            itemHolder.itemImage.setVisibility(View.VISIBLE);
            // buildImageUrl turns the stored value into the URL Picasso loads. The placeholder
            // shows until loading ends, and the null callback means load results are not reported
            // back.
            RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(activity, imageUrl));
            request.placeholder(R.drawable.image_background);
            request.into(itemHolder.itemImage, null);
        } else {
            itemHolder.itemImage.setVisibility(View.GONE);
        }
    }

    /**
     * The title is checked without trimming, unlike the description and the image, so a
     * whitespace-only title is still shown.
     */
    private void bindHeader(Sections item, ThreadDetailViewHolder itemHolder) {
        String title = item.getTitle();
        if (title != null && !title.isEmpty()) {
            itemHolder.headerTitle.setVisibility(View.VISIBLE);
            itemHolder.headerTitle.setText(title);
        } else {
            itemHolder.headerTitle.setVisibility(View.GONE);
        }

        String description = item.getDescription();
        if (description != null && !description.trim().isEmpty()) {
            itemHolder.headerDescription.setVisibility(View.INVISIBLE);
            // Clears any max-lines limit left on this recycled view, so the new description starts
            // out at full length.
            itemHolder.headerDescription.setMaxLines(Integer.MAX_VALUE);
            itemHolder.headerDescription.setVisibility(View.VISIBLE);
            // The description is parsed as HTML, so its tags render as styled text instead of
            // literal markup.
            itemHolder.headerDescription.setText(Html.fromHtml(description));
            // A new listener is attached on every bind, replacing the one from the holder's
            // previous section, and it receives the exact description view and button it acts on.
            itemHolder.seeMoreButton.setOnClickListener(new SeeMoreClickListener(this, itemHolder.headerDescription, itemHolder.seeMoreButton));

            // Posted rather than run directly, so it runs later on the UI thread, after this bind
            // has returned and the new text has been set.
            itemHolder.headerDescription.post(new SeeMoreRunnable(this, itemHolder));
        } else {
            // With no description the see-more button is hidden as well; the branch above does not
            // set the button's visibility itself.
            itemHolder.seeMoreButton.setVisibility(View.GONE);
            itemHolder.headerDescription.setVisibility(View.GONE);
        }

        String imageUrl = item.getImageUrl();
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            itemHolder.headerImage.setVisibility(View.VISIBLE);
            RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(activity, imageUrl));
            request.placeholder(R.drawable.image_background);
            request.into(itemHolder.headerImage, null);
        } else {
            itemHolder.headerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a product list holder in this order: upper-cased title, optional widget image,
     * optional view-all row, then the nested product grid. On the first bind of a section that has
     * a URL but no loaded items and no product list, it sends one request and stores getSize()
     * skeleton items on the section. Later binds then find a list and do not request again. The
     * skeleton list is stored even when the network is unavailable and no request is sent.
     */
    private void bindProduct(Sections item, ThreadDetailViewHolder itemHolder, int position) {
        // Enable the view toggle for products
        itemHolder.viewByLayout.setVisibility(View.VISIBLE);

        // The widget is dereferenced with no null check, so a product section must carry a widget.
        Widgets widget = item.getWidget();

        String title = widget.getTitle();
        if (title != null && !title.trim().isEmpty()) {
            itemHolder.titleLayout.setVisibility(View.VISIBLE);
            // toUpperCase uses the device's default locale.
            itemHolder.productTitle.setText(title.toUpperCase());
        } else {
            itemHolder.titleLayout.setVisibility(View.GONE);
        }

        String imageUrl = widget.getWidgetImageUrl();
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            itemHolder.widgetImage.setVisibility(View.VISIBLE);
            RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(activity, imageUrl));
            request.placeholder(R.drawable.image_background);
            request.into(itemHolder.widgetImage, null);
        } else {
            itemHolder.widgetImage.setVisibility(View.GONE);
        }

        String viewAllTitle = widget.getViewAllText();
        if (viewAllTitle != null && !viewAllTitle.trim().isEmpty()) {
            itemHolder.viewAllButton.setText(viewAllTitle);
            itemHolder.viewMoreLayout.setVisibility(View.VISIBLE);
        } else {
            itemHolder.viewMoreLayout.setVisibility(View.GONE);
        }
        // The view-all listener is set even when its row is hidden, which replaces any listener
        // left by an earlier bind of this holder.
        itemHolder.viewMoreLayout.setOnClickListener(new ViewAllClickListener(this, widget));

        // With no URL the inner list is emptied, so a recycled holder shows no earlier products.
        if (widget.getUrl() != null) {
            if (widget.isItemsLoaded()) {
                // Loaded items are bound straight from the section at this position, and the
                // widget's view type picks grid (0) or list.
                bindWidget(sections.get(position), itemHolder, widget.getViewType());
            } else {

                if (sections.get(position).getWidget().getProductList() == null) {
                    // Skeleton items shown until the products are loaded
                    ArrayList<ListingItem> productList = new ArrayList<>();
                    String link = widget.getUrl();
                    if (ApiUtils.isNetworkAvailable(activity)) {
                        TaggedString request = new TaggedString();
                        request.text = link;
                        request.code = position;
                        // The request carries the widget URL as its text and this adapter position
                        // as its code.
                        app.api.ApiUtils.sendRequest(activity, null, request, null, activity);
                    }
                    // For example, a size of 3 stores three ListingItems with display type 4 that
                    // stand in for products. A size of 0 or less stores an empty list, which also
                    // hides the view-by toggle below.
                    int size = widget.getSize();
                    for (int i = 0; i < size; i++) {
                        ListingItem listingItem = new ListingItem();
                        listingItem.setDisplayType(4);
                        productList.add(listingItem);
                    }

                    sections.get(position).getWidget().setProductList(productList);
                }
                // The freshly stored skeleton, or a list stored by an earlier bind, is bound the
                // same way as loaded items.
                bindWidget(sections.get(position), itemHolder, widget.getViewType());
            }
        } else if (itemHolder.productAdapter != null) {
            // With no URL, the holder's old products are cleared; if the holder has no product
            // adapter yet, none is created.
            itemHolder.productAdapter.items = new ArrayList<>();
            itemHolder.productAdapter.notifyDataSetChanged();
        }

        // Enable or disable the toggle based on the list size
        if (widget.getProductList() != null && widget.getProductList().size() > 0) {
            // This overrides the VISIBLE set at the top of the method: the toggle is shown only
            // for a non-empty product list.
            itemHolder.viewByLayout.setVisibility(View.VISIBLE);
        } else {
            itemHolder.viewByLayout.setVisibility(View.GONE);
        }

        // The icon alphas reflect the widget's current view type. The grid and list listeners
        // below get the widget and holder so they can switch it.
        updateViewToggle(widget, itemHolder);

        itemHolder.gridIcon.setOnClickListener(new GridViewClickListener(this, widget, itemHolder));
        itemHolder.listIcon.setOnClickListener(new ListViewClickListener(this, widget, itemHolder));
    }

    /**
     * Fills a story holder much like bindProduct, but with a story list and no view toggle. Loaded
     * stories are bound as they are, and a story list already stored on the section is rebound.
     * Otherwise one request is sent and getSize() skeleton stories are stored on the section
     * before binding.
     */
    private void bindStory(Sections item, ThreadDetailViewHolder itemHolder, int position) {
        // Stories have no grid/list toggle
        itemHolder.viewByLayout.setVisibility(View.GONE);

        Widgets widget = item.getWidget();

        String title = widget.getTitle();
        if (title != null && !title.trim().isEmpty()) {
            itemHolder.titleLayout.setVisibility(View.VISIBLE);
            itemHolder.productTitle.setText(title.toUpperCase());
        } else {
            itemHolder.titleLayout.setVisibility(View.GONE);
        }

        String imageUrl = widget.getWidgetImageUrl();
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            itemHolder.widgetImage.setVisibility(View.VISIBLE);
            RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(activity, imageUrl));
            request.placeholder(R.drawable.image_background);
            request.into(itemHolder.widgetImage, null);
        } else {
            itemHolder.widgetImage.setVisibility(View.GONE);
        }

        if (widget.getUrl() != null) {
            if (widget.isItemsLoaded()) {
                List<UserStoryWidgets> storyList = widget.getStoryList();
                widget.getTitle();
                bindStories(storyList, itemHolder);
                return;
            }

            List<UserStoryWidgets> storyList;
            if (sections.get(position).getWidget().getStoryList() != null) {
                storyList = sections.get(position).getWidget().getStoryList();
            } else {
                // Skeleton items shown until the stories are loaded
                ArrayList<UserStoryWidgets> placeholders = new ArrayList<>();
                String link = widget.getUrl();
                if (ApiUtils.isNetworkAvailable(activity)) {
                    TaggedString request = new TaggedString();
                    request.text = link;
                    request.code = position;
                    app.api.ApiUtils.sendRequest(activity, null, request, null, activity);
                }
                // getSize is read on every pass. For example, a size of 2 stores two stories with
                // display type "skeleton".
                for (int i = 0; i < widget.getSize(); i++) {
                    UserStoryWidgets story = new UserStoryWidgets();
                    story.setDisplayType("skeleton");
                    placeholders.add(story);
                }
                // Stored on the section so that the next bind finds a non-null story list and does
                // not request again.
                sections.get(position).getWidget().setStoryList(placeholders);
                storyList = placeholders;
            }
            widget.getTitle();
            bindStories(storyList, itemHolder);
        }
    }

    /**
     * Sets up the nested product list, where viewType 0 gives two columns and any other value one
     * column. The first call creates a ShopListingAdapter over the section's product list and
     * attaches it. Later calls swap the current list and view type into the same adapter and reset
     * its position offset. The sections parameter is a single section and hides the field of the
     * same name.
     */
    public void bindWidget(Sections sections, ThreadDetailViewHolder holder, int viewType) {
        if (viewType == 0) {
            holder.layoutManager.setSpanCount(2);
        } else {
            holder.layoutManager.setSpanCount(1);
        }
        if (holder.productAdapter == null) {
            ArrayList<ListingItem> productList = sections.getWidget().getProductList();
            ShopListingAdapter adapter = new ShopListingAdapter(activity, host, productList, viewType, null, null, null);
            adapter.headerOffset = sections.getLastPosition();
            holder.productAdapter = adapter;
            holder.widgetList.setAdapter(holder.productAdapter);
        } else {
            holder.productAdapter.items = sections.getWidget().getProductList();
            holder.productAdapter.defaultViewType = viewType;
            holder.productAdapter.positionOffset = 0;
            holder.productAdapter.notifyDataSetChanged();
            // Setting headerOffset after notifyDataSetChanged still takes effect, because that
            // call only schedules the rebind for the next layout pass.
            holder.productAdapter.headerOffset = sections.getLastPosition();
        }
        // Tracking parameters are set on every bind, new or reused adapter, but only when
        // StringUtils2.isValid accepts the activity. Thread id and title are read from static
        // fields of ThreadDetailActivity.
        if (StringUtils2.isValid(activity)) {
            holder.productAdapter.setTrackingParams("thread_detail", ThreadDetailActivity.threadId, ThreadDetailActivity.threadTitle, "1", sections.getWidget().getWidgetId(), 0, sections.getWidget().getExperimentalId(), true);
        }
    }

    /**
     * View type 0 (grid) shows the grid icon at full alpha and the list icon at 0.3; any other
     * view type reverses the two.
     */
    public static void updateViewToggle(Widgets item, ThreadDetailViewHolder holder) {
        if (item.getViewType() == 0) {
            holder.gridIcon.setAlpha(1f);
            holder.listIcon.setAlpha(0.3f);
        } else {
            holder.listIcon.setAlpha(1f);
            holder.gridIcon.setAlpha(0.3f);
        }
    }

    /**
     * Always uses a single column. The first call creates a ThreadStoryAdapter, attaches it and
     * removes the divider added by the holder constructor. Later calls point the existing adapter
     * at the given list and redraw it.
     */
    public void bindStories(List<UserStoryWidgets> itemList, ThreadDetailViewHolder itemHolder) {
        itemHolder.layoutManager.setSpanCount(1);
        RecyclerView recyclerView = itemHolder.widgetList;
        // Reuse the story adapter when it already exists
        ThreadStoryAdapter adapter = itemHolder.storyAdapter;
        if (adapter == null) {
            adapter = new ThreadStoryAdapter(activity, itemList);
            itemHolder.storyAdapter = adapter;
            recyclerView.setAdapter(adapter);
            recyclerView.removeItemDecoration(itemHolder.itemDecoration);
        } else {
            adapter.items = itemList;
            adapter.notifyDataSetChanged();
        }
    }
}
