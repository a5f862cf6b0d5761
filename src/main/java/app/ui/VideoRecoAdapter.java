/*
 * Turns a list of recommendation items into RecyclerView rows, with one layout-type string, given
 * at construction, setting the row layout for every position. getItemViewType maps that string to
 * a number. onCreateViewHolder inflates the matching layout and caches its views in a
 * VideoRecoHolder. onBindViewHolder then fills those views from the Item at each position, loads
 * images with Picasso and attaches a click listener that gets the adapter, the item's Meta, the
 * position and the item. Card widths come from the screen width captured at construction and the
 * column-count string, and card heights from the first item's aspect ratio. Types ending in "_s"
 * are given fixed pixel sizes and theme-coloured blocks when created, and are never filled with
 * item data.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.helpers.StringUtils2;
import app.helpers.ThemeConfig;
import com.squareup.picasso.Picasso;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.Meta;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter is not checked: every bind case casts the element at the position to Item, so
 * the list must hold Item objects for any view type that binds data.
 */
public final class VideoRecoAdapter<T> extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the caller's list is the one displayed. Bind code casts it
     * to ArrayList, so it must be one.
     */
    public final List<T> items;
    public final Context context;
    public final String layoutType;
    /**
     * Kept as text and parsed with Float.parseFloat on each bind of the sized types. It must be
     * numeric, and fractions such as "2.5" are allowed; otherwise binding throws
     * NumberFormatException.
     */
    public final String columnCount;
    /**
     * Loaded once and reused as the fallback image for every row whose mobile image URL is null or
     * blank.
     */
    public final Drawable placeholderDrawable;
    /**
     * Pixel width of the display when the adapter is built. The field is final, so later size or
     * orientation changes are not picked up.
     */
    public final int screenWidth;
    public final String headerTitle;
    public final String headerSubtitle;
    public final String footerText;
    /**
     * The only non-final field. It is set from outside after construction and read on each bind of
     * view types 40 and 8, where a null or unparsable value falls back to light gray.
     */
    public String cardColor;

    /**
     * Reads display metrics and the placeholder drawable from context straight away, so context
     * needs usable resources. No argument is checked here.
     */
    public VideoRecoAdapter(Context context, List<T> items, String columnCount, String layoutType, String headerTitle,
                            String headerSubtitle, String footerText) {
        this.context = context;
        this.items = items;
        this.columnCount = columnCount;
        this.layoutType = layoutType;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.default_product_image_100_x_100);
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.footerText = footerText;
    }


    @Override
    public int getItemCount() {
        // Every element becomes one row. An empty list shows no rows and runs no bind, so the
        // get(0) aspect-ratio reads below only happen when at least one item exists.
        return items.size();
    }

    // every item of the list shares the view type given by the layout type
    @Override
    public int getItemViewType(int position) {

        // The comparison is case-sensitive and layoutType must not be null. Any unlisted string,
        // such as a misspelling, falls through to 30, the circular category layout. The numbers
        // are keys that both onCreateViewHolder and onBindViewHolder must match.
        // "bg_shade_with_label" (40) and "bg_shade" (8) stay separate even though they share a
        // layout and a bind case.
        if (layoutType.equals("horizontal_listing")) {
            return 1;
        } else if (layoutType.equals("horizontal_listing_s")) {
            return 50;
        } else if (layoutType.equals("bg_shade_with_label")) {
            return 40;
        } else if (layoutType.equals("bg_shade")) {
            return 8;
        } else if (layoutType.equals("option")) {
            return 5;
        } else if (layoutType.equals("vertical_listing")) {
            return 6;
        } else if (layoutType.equals("topic")) {
            return 7;
        } else if (layoutType.equals("topic_s")) {
            return 54;
        } else if (layoutType.equals("option_s")) {
            return 52;
        } else if (layoutType.equals("vertical_listing_s")) {
            return 53;
        } else if (layoutType.equals("bg_shade_s")) {
            return 55;
        } else if (layoutType.equals("category_s")) {
            return 56;
        } else {
            return 30;
        }
    }

    /**
     * Works in two passes. The first switch picks the layout to inflate. The second either looks
     * up the views that binding needs or, for "_s" types, applies fixed sizes and theme
     * backgrounds. Inflation uses the parent for layout params but does not attach, as
     * RecyclerView requires.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Starts from the horizontal video layout, which each case below replaces. The pairs 1/50,
        // 5/52, 6/53, 7/54, 30/56 and the group 40/8/55 share a layout, so each "_s" row has the
        // same structure as its full counterpart.
        View rootView = LayoutInflater.from(context).inflate(R.layout.video_reco_item, parent, false);

        switch (viewType) {
            case 1:
                rootView = LayoutInflater.from(context).inflate(R.layout.video_reco_item, parent, false);
                break;
            case 30:
                rootView = LayoutInflater.from(context).inflate(R.layout.circular_image_list_item, parent, false);
                break;
            case 40:
            case 8:
                rootView = LayoutInflater.from(context).inflate(R.layout.bg_shade_with_label_item, parent, false);
                break;
            case 5:
                rootView = LayoutInflater.from(context).inflate(R.layout.filter_option_item, parent, false);
                break;
            case 6:
                rootView = LayoutInflater.from(context).inflate(R.layout.vertical_video_item, parent, false);
                break;
            case 7:
                rootView = LayoutInflater.from(context).inflate(R.layout.topic_image_layout, parent, false);
                break;
            case 50:
                rootView = LayoutInflater.from(context).inflate(R.layout.video_reco_item, parent, false);
                break;
            case 54:
                rootView = LayoutInflater.from(context).inflate(R.layout.topic_image_layout, parent, false);
                break;
            case 52:
                rootView = LayoutInflater.from(context).inflate(R.layout.filter_option_item, parent, false);
                break;
            case 53:
                rootView = LayoutInflater.from(context).inflate(R.layout.vertical_video_item, parent, false);
                break;
            case 55:
                rootView = LayoutInflater.from(context).inflate(R.layout.bg_shade_with_label_item, parent, false);
                break;
            case 56:
                rootView = LayoutInflater.from(context).inflate(R.layout.circular_image_list_item, parent, false);
                break;


        }
        VideoRecoHolder holder = new VideoRecoHolder(rootView);
        // Block colour used only by the "_s" types. ThemeConfig.isDark is read when the holder is
        // created, so a holder recycled after a theme switch keeps its old colour.
        int color = 0;
        // apply theme
        if (ThemeConfig.isDark) {
            color = ContextCompat.getColor(context, R.color.smokey_dark);
        } else {
            color = ContextCompat.getColor(context, R.color.smokey_white);
        }

        // the "_s" types only get fixed sizes and placeholder backgrounds
        switch (viewType) {
            // Only the views that a type's bind case uses are looked up. The remaining holder
            // fields stay null for that holder.
            case 1:
                holder.videoImage = (ImageView) rootView.findViewById(R.id.video_img);
                holder.videoTitle = (TextView) rootView.findViewById(R.id.tv_video_title);
                holder.authorText = (TextView) rootView.findViewById(R.id.tv_author);
                holder.videoCard = (CardView) rootView.findViewById(R.id.video_card);
                holder.videoRecoContainer =  rootView.findViewById(R.id.video_reco_container);
                break;
            case 40:
            case 8:

                // Types 40 and 8 share these lookups. labelText is needed for both because binding
                // hides it for type 8.
                holder.videoCardRoot = (ConstraintLayout) rootView.findViewById(R.id.video_card_root);
                holder.cardView = (CardView) rootView.findViewById(R.id.cardview);
                holder.videoItemImage = rootView.findViewById(R.id.video_item_image);
                holder.itemTitle = (TextView) rootView.findViewById(R.id.tv_video_title);
                holder.labelText = (TextView) rootView.findViewById(R.id.label_tv);

                break;
            case 5:
                // The filter layout binds through this single text view. Both the text and the
                // click listener go on it.
                holder.filterTextView = (TextView) rootView.findViewById(R.id.visual_filter_text_view);
                break;
            case 6:
                holder.videoImage = (ImageView) rootView.findViewById(R.id.video_img);
                holder.videoTitle = (TextView) rootView.findViewById(R.id.tv_video_title);
                holder.authorText = (TextView) rootView.findViewById(R.id.tv_author);
                break;
            case 7:
                holder.topicImage = (ImageView) rootView.findViewById(R.id.topic_image);
                holder.topicName = (TextView) rootView.findViewById(R.id.topic_name);
                holder.topicContainer = (CardView) rootView.findViewById(R.id.topic_container);
                break;

            case 50:
                holder.videoTitle = (TextView) rootView.findViewById(R.id.tv_video_title);
                holder.authorText = (TextView) rootView.findViewById(R.id.tv_author);
                // Sizes here are raw pixels, not dp, so this card is 500 by 600 px whatever the
                // screen density.
                rootView.findViewById(R.id.video_card).getLayoutParams().height = 600;
                rootView.findViewById(R.id.video_card).getLayoutParams().width = 500;
                rootView.findViewById(R.id.video_card);
                rootView.findViewById(R.id.video_img).setBackgroundColor(color);
                // These text views get no text. Their fixed sizes turn the themed rounded
                // backgrounds below into fixed-length bars.
                holder.videoTitle.getLayoutParams().width = 500;
                holder.videoTitle.getLayoutParams().height = 30;
                holder.authorText.getLayoutParams().width = 250;
                holder.authorText.getLayoutParams().height = 20;
                // Text-view backgrounds follow the theme at creation time, like the image block
                // colour above.
                if (ThemeConfig.isDark) {
                    holder.authorText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_dark));
                    holder.videoTitle.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_dark));
                } else {
                    holder.authorText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_light));
                    holder.videoTitle.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_light));
                }
                break;
            case 54:
                // Only the topic image is styled here, as a 500 by 100 px block. The name and
                // container keep their inflated sizes.
                rootView.findViewById(R.id.topic_image).getLayoutParams().height = 100;
                rootView.findViewById(R.id.topic_image).getLayoutParams().width = 500;
                rootView.findViewById(R.id.topic_image).setBackgroundColor(color);
                break;
            case 52:
                // The filter chip gets a themed rounded background and a fixed 400 by 70 px size,
                // and no text.
                if (ThemeConfig.isDark) {
                    rootView.findViewById(R.id.visual_filter_text_view).setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_dark));
                } else {
                    rootView.findViewById(R.id.visual_filter_text_view).setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_light));
                }
                rootView.findViewById(R.id.visual_filter_text_view).getLayoutParams().width = 400;
                rootView.findViewById(R.id.visual_filter_text_view).getLayoutParams().height = 70;
                break;
            case 53:
                // Title and author bars use the vertical layout's own smaller sizes: 300 by 30 and
                // 160 by 20 px.
                rootView.findViewById(R.id.tv_video_title).getLayoutParams().height = 30;
                rootView.findViewById(R.id.tv_video_title).getLayoutParams().width = 300;
                rootView.findViewById(R.id.tv_author).getLayoutParams().height = 20;
                rootView.findViewById(R.id.tv_author).getLayoutParams().width = 160;
                if (ThemeConfig.isDark) {
                    rootView.findViewById(R.id.tv_author).setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_dark));
                    rootView.findViewById(R.id.tv_video_title).setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_dark));
                } else {
                    rootView.findViewById(R.id.tv_author).setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_light));
                    rootView.findViewById(R.id.tv_video_title).setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_light));
                }
                rootView.findViewById(R.id.video_card_container);
                rootView.findViewById(R.id.video_img).setBackgroundColor(color);
                break;
            case 55:
                // Only the card is sized and coloured. The other views of this shared layout stay
                // as inflated.
                rootView.findViewById(R.id.cardview).getLayoutParams().height = 600;
                rootView.findViewById(R.id.cardview).getLayoutParams().width = 500;
                holder.cardView = (CardView) rootView.findViewById(R.id.cardview);
                holder.cardView.setCardBackgroundColor(color);
                break;
            case 56:
                // The image is sized but, unlike the other "_s" types, not coloured. The name and
                // count bars get themed backgrounds.
                rootView.findViewById(R.id.category_list_image).getLayoutParams().width = 200;
                rootView.findViewById(R.id.category_list_image).getLayoutParams().height = 200;
                holder.categoryName = (TextView) rootView.findViewById(R.id.category_list_name);
                holder.videoCount = (TextView) rootView.findViewById(R.id.video_count);
                holder.categoryName.getLayoutParams().width = 100;
                holder.categoryName.getLayoutParams().height = 20;
                holder.videoCount.getLayoutParams().width = 70;
                holder.videoCount.getLayoutParams().height = 10;
                if (ThemeConfig.isDark) {
                    holder.categoryName.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_dark));
                    holder.videoCount.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_dark));
                } else {
                    holder.categoryName.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_light));
                    holder.videoCount.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_light));
                }
                break;
            case 30:
                // Type 30 needs both containers because binding sizes the image container and the
                // outer container separately.
                holder.categoryImageContainer = (LinearLayout) rootView.findViewById(R.id.category_image_container);
                holder.categoryImage = (ImageView) rootView.findViewById(R.id.category_list_image);
                holder.categoryName = (TextView) rootView.findViewById(R.id.category_list_name);
                holder.videoCount = (TextView) rootView.findViewById(R.id.video_count);
                holder.containerLayout = (LinearLayout) rootView.findViewById(R.id.ll_container);
                break;

        }


        return holder;
    }

    /**
     * Dispatches on the holder's view type. Types 50, 52, 53, 54, 55 and 56 have no case, so their
     * rows never get item data or click listeners. Each case reads the Item at i, loads its image
     * or resets to the placeholder, sets text visibility and attaches a listener built from this
     * adapter, the item's Meta, i and the item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        VideoRecoHolder holder = (VideoRecoHolder) viewHolder;

        switch (holder.getItemViewType()) {
            case 1:
                // The cast assumes the list is an ArrayList holding Item. Any other list or
                // element type throws ClassCastException.
                Item item = (Item) ((ArrayList<T>) items).get(i);
                final Meta meta = item.getMeta();
                String imageURL = item.getMobileImage();

                // Width is the screen width divided by the column count, minus 16 px per column
                // plus 18. That margin is then adjusted by -8 when the count rounds up (a fraction
                // of .5 or more) and by +8 otherwise. For 1080 px and "2.5": 432 - (40 + 18 - 8) =
                // 382. For "2": 540 - (32 + 18 + 8) = 482.
                float screenColumnCount = Float.parseFloat(columnCount);
                float productWidth = (screenWidth / screenColumnCount) -
                        ((((screenColumnCount * 16f) + 18f) + (Math.round(screenColumnCount) > screenColumnCount ? -8f : 8f)));
                // Height uses the first item's aspect ratio for every row, so all cards share one
                // shape. With a width of 382 and a ratio of "1.5", the height is 254 after the int
                // cast. A ratio of zero gives an infinite float, which casts to Integer.MAX_VALUE.
                float productHeight = (productWidth) / (Float.parseFloat(((Item) ((ArrayList<T>) items).get(0)).getAspectRatio()));
                // New params replace the ones from inflation, so any margins the layout gave this
                // card are dropped.
                LinearLayout.LayoutParams imageContainerParams = new LinearLayout.LayoutParams((int) productWidth, (int) productHeight);
                holder.videoCard.setLayoutParams(imageContainerParams);

                // A null or blank URL first cancels any pending Picasso load for this view.
                // Without that, a recycled view's old request could finish later and overwrite the
                // placeholder.
                if (imageURL != null && !imageURL.trim().isEmpty()) {
                    String url = StringUtils2.buildImageUrl(context.getApplicationContext(), imageURL);
                    Picasso.get().load(url).into(holder.videoImage, null);
                } else {
                    Picasso.get().cancelRequest(holder.videoImage);
                    holder.videoImage.setImageDrawable(placeholderDrawable);
                }

                // Visibility is set in both branches because holders are recycled. A view hidden
                // for one item must be shown again for the next.
                if (item.getText() != null && !item.getText().trim().isEmpty()) {
                    holder.videoTitle.setVisibility(View.VISIBLE);
                    holder.videoTitle.setText(item.getText());
                } else {
                    holder.videoTitle.setVisibility(View.GONE);
                }
                if (item.getSubText() != null && !item.getSubText().trim().isEmpty()) {
                    holder.authorText.setVisibility(View.VISIBLE);
                    holder.authorText.setText(item.getSubText());
                } else {
                    holder.authorText.setVisibility(View.GONE);
                }
                // The container takes the card's width so title and author wrap inside the card.
                // Its height follows the content.
                LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams((int) productWidth, ViewGroup.LayoutParams.WRAP_CONTENT);


                holder.videoRecoContainer.setLayoutParams(linparams);
                // The listener is rebuilt on every bind so it carries the current position and
                // item, not those of an earlier binding.
                holder.itemView.setOnClickListener(new VideoDeeplinkClickListener(this, meta, i, item));
                break;
            case 30:
                Item item2 = (Item) ((ArrayList<T>) items).get(i);
                final Meta meta2 = item2.getMeta();
                String imageURL2 = item2.getMobileImage();

                // Same width rule and first-item aspect ratio as case 1. The image container gets
                // both dimensions; the outer container gets only the width.
                float screenColumnCount2 = Float.parseFloat(columnCount);
                float categoryContainerWidth = (screenWidth / screenColumnCount2) -
                        ((((screenColumnCount2 * 16f) + 18f) + (Math.round(screenColumnCount2) > screenColumnCount2 ? -8f : 8f)));
                float categoryContainerHeight = (categoryContainerWidth) / (Float.parseFloat(((Item) ((ArrayList<T>) items).get(0)).getAspectRatio()));
                LinearLayout.LayoutParams categoryContainerParams = new LinearLayout.LayoutParams((int) categoryContainerWidth, (int) categoryContainerHeight);
                holder.categoryImageContainer.setLayoutParams(categoryContainerParams);
                // RelativeLayout params are used here, unlike the LinearLayout params for the
                // image container, to match this container's parent type.
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams((int) categoryContainerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.containerLayout.setLayoutParams(containerParams);

                if (imageURL2 != null && !imageURL2.trim().isEmpty()) {
                    String url2 = StringUtils2.buildImageUrl(context.getApplicationContext(), imageURL2);
                    Picasso.get().load(url2).into(holder.categoryImage, null);
                } else {
                    Picasso.get().cancelRequest(holder.categoryImage);
                    holder.categoryImage.setImageDrawable(placeholderDrawable);
                }

                if (item2.getText() != null && !item2.getText().trim().isEmpty()) {
                    holder.categoryName.setVisibility(View.VISIBLE);
                    holder.categoryName.setText(item2.getText());
                } else {
                    holder.categoryName.setVisibility(View.GONE);
                }
                if (item2.getSubText() != null && !item2.getSubText().trim().isEmpty()) {
                    holder.videoCount.setVisibility(View.VISIBLE);
                    holder.videoCount.setText(item2.getSubText());
                } else {
                    holder.videoCount.setVisibility(View.GONE);
                }
                // The listener class differs per view type, but each one receives the same four
                // values.
                holder.itemView.setOnClickListener(new VideoItemClickListener(this, meta2, i, item2));
                break;

            case 40:
            case 8:
                Item item8 = (Item) ((ArrayList<T>) items).get(i);
                final Meta meta8 = item8.getMeta();
                String imageURL8 = item8.getMobileImage();

                // Same width and height rule as case 1, applied to the card root.
                float screenColumnCount8 = Float.parseFloat(columnCount);
                float productWidth8 = (screenWidth / screenColumnCount8) -
                        ((((screenColumnCount8 * 16f) + 18f) + (Math.round(screenColumnCount8) > screenColumnCount8 ? -8f : 8f)));
                float productHeight8 = (productWidth8) / (Float.parseFloat(((Item) ((ArrayList<T>) items).get(0)).getAspectRatio()));
                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams((int) productWidth8, (int) productHeight8);
                holder.videoCardRoot.setLayoutParams(cardParams);
                // Title width is pinned in pixels to the card width, so long text wraps at the
                // card edge.
                holder.itemTitle.setWidth((int) productWidth8);

                // Color.parseColor accepts forms like "#RRGGBB". A null cardColor throws on trim
                // and a bad string throws IllegalArgumentException. Both land in the catch, which
                // gives light gray.
                try {
                    holder.cardView.setCardBackgroundColor(Color.parseColor(cardColor.trim()));
                } catch (Exception e) {
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.light_gray));
                }

                // Same load-or-placeholder rule as the other cases, targeting this layout's image
                // view.
                if (imageURL8 != null && !imageURL8.trim().isEmpty()) {
                    String url8 = StringUtils2.buildImageUrl(context.getApplicationContext(), imageURL8);
                    Picasso.get().load(url8).into(holder.videoItemImage, null);
                } else {
                    Picasso.get().cancelRequest(holder.videoItemImage);
                    holder.videoItemImage.setImageDrawable(placeholderDrawable);
                }

                if (item8.getText() != null && !item8.getText().trim().isEmpty()) {
                    holder.itemTitle.setText(item8.getText());
                } else {
                    holder.itemTitle.setVisibility(View.GONE);
                }

                // The label shows only for the "bg_shade_with_label" layout with a non-null label.
                // Otherwise INVISIBLE, rather than GONE, keeps the label's space in the layout.
                if (layoutType.equalsIgnoreCase("bg_shade_with_label") && item8.getLabel() != null) {
                    holder.labelText.setVisibility(View.VISIBLE);
                    holder.labelText.setText(item8.getLabel());
                    holder.labelText.setBackground(VectorDrawableCompat.create(context.getResources(), R.drawable.ic_label, null));
                } else {
                    holder.labelText.setVisibility(View.INVISIBLE);
                }

                holder.itemView.setOnClickListener(new VideoFeatureClickListener2(this, meta8, i, item8));
                break;

            case 6:
                // Vertical items keep their inflated sizes. Only the image, the texts and the
                // listener are set.
                Item item9 = (Item) ((ArrayList<T>) items).get(i);
                final Meta meta9 = item9.getMeta();
                String imageURL9 = item9.getMobileImage();

                if (imageURL9 != null && !imageURL9.trim().isEmpty()) {
                    String url9 = StringUtils2.buildImageUrl(context.getApplicationContext(), imageURL9);
                    Picasso.get().load(url9).into(holder.videoImage, null);
                } else {
                    Picasso.get().cancelRequest(holder.videoImage);
                    holder.videoImage.setImageDrawable(placeholderDrawable);
                }

                if (item9.getText() != null && !item9.getText().trim().isEmpty()) {
                    holder.videoTitle.setVisibility(View.VISIBLE);
                    holder.videoTitle.setText(item9.getText());
                } else {
                    holder.videoTitle.setVisibility(View.GONE);
                }
                if (item9.getSubText() != null && !item9.getSubText().trim().isEmpty()) {
                    holder.authorText.setVisibility(View.VISIBLE);
                    holder.authorText.setText(item9.getSubText());
                } else {
                    holder.authorText.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new VideoListingClickListener(this, meta9, i, item9));
                break;

            case 7:
                Item item6 = (Item) ((ArrayList<T>) items).get(i);
                final Meta meta6 = item6.getMeta();
                String imageURL6 = item6.getMobileImage();
                // Topic cards subtract twice the per-column margin plus 36, with no rounding
                // adjustment. For 1080 px and "2": 540 - (64 + 36) = 440 px.
                float screenColumnCount6 = Float.parseFloat(columnCount);
                float productWidth6 = ((float) screenWidth / screenColumnCount6) -
                        ((2 * screenColumnCount6 * 16f) + 36f);
                float productHeight6 = (productWidth6) / (Float.parseFloat(((Item) ((ArrayList<T>) items).get(0)).getAspectRatio()));

                // FrameLayout params match the topic container's parent. Height again comes from
                // the first item's aspect ratio.
                FrameLayout.LayoutParams imageContainerParams6 = new FrameLayout.LayoutParams((int) productWidth6, (int) productHeight6);
                holder.topicContainer.setLayoutParams(imageContainerParams6);


                // Same load-or-placeholder rule as the other cases.
                if (imageURL6 != null && !imageURL6.trim().isEmpty()) {
                    String url6 = StringUtils2.buildImageUrl(context.getApplicationContext(), imageURL6);
                    Picasso.get().load(url6).into(holder.topicImage, null);
                } else {
                    Picasso.get().cancelRequest(holder.topicImage);
                    holder.topicImage.setImageDrawable(placeholderDrawable);
                }
                if (item6.getText() != null) {
                    holder.topicName.setText(item6.getTopicName());
                }

                holder.itemView.setOnClickListener(new VideoClickListener(this, meta6, i, item6));
                break;
            case 5:
                Item item3 = (Item) ((ArrayList<T>) items).get(i);
                final Meta meta3 = item3.getMeta();

                // The first chip gets a highlighted stadium background. setBackgroundResource can
                // replace padding with the drawable's own, so the padding read beforehand is put
                // back afterwards.
                if(i == 0) {
                    int paddingLeft = holder.filterTextView.getPaddingLeft();
                    int paddingTop = holder.filterTextView.getPaddingTop();
                    int paddingRight = holder.filterTextView.getPaddingRight();
                    int paddingBottom = holder.filterTextView.getPaddingBottom();
                    if (ThemeConfig.isDark) {
                        holder.filterTextView.setBackgroundResource(R.drawable.stadium_pink_border_dark);
                    } else {
                        holder.filterTextView.setBackgroundResource(R.drawable.stadium_pink_filled_light);
                    }
                    holder.filterTextView.setPadding(paddingLeft, paddingTop,paddingRight, paddingBottom);
                }
                // Chips with no text are removed from layout entirely rather than shown empty.
                if (item3.getText() != null && !item3.getText().trim().isEmpty()) {
                    holder.filterTextView.setVisibility(View.VISIBLE);
                    holder.filterTextView.setText(item3.getText());
                } else {
                    holder.filterTextView.setVisibility(View.GONE);
                }

                // The listener goes on the text view rather than itemView, so only taps on the
                // chip itself respond.
                holder.filterTextView.setOnClickListener(new VideoFeatureClickListener(this, meta3, i, item3));
                break;

        }
    }


    /**
     * A view cache shared by all view types. onCreateViewHolder sets only the fields its type uses
     * and leaves the rest null, so bind code must touch only the fields of its own type.
     */
    public final class VideoRecoHolder extends RecyclerView.ViewHolder {
        public ImageView videoImage;
        public TextView videoTitle;
        public TextView authorText;
        public TextView topicName;
        public TextView filterTextView;
        public CardView topicContainer;
        public TextView labelText;
        public CardView cardView;
        public ImageView topicImage;
        public ConstraintLayout videoCardRoot;
        public ImageView videoItemImage;
        public LinearLayout videoRecoContainer;
        public TextView itemTitle; // item text
        public ImageView categoryImage;
        public TextView categoryName;
        public TextView videoCount;
        public LinearLayout categoryImageContainer;
        public LinearLayout containerLayout;
        public CardView videoCard;

        public VideoRecoHolder(View itemView) {
            super(itemView);
        }
    }
}
