/*
 * Backs a RecyclerView of mega-menu child entries, where every row uses the single layout style
 * passed to the constructor. onCreateViewHolder inflates the layout for that style and wires only
 * the views that layout needs. onBindViewHolder then fills them from the Child at the same
 * position, loading images through Picasso or Glide, tinting some rows from a six-color palette
 * and aligning a short last row via applyItemPadding. Every style ends by calling
 * bindClickListener, which opens the child's deep link when online and always dispatches a
 * click-stream analytics event.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.activity.MegaMenuActivity;
import com.zalvilix.purplle.model.megaMenu.Child;
import com.zalvilix.purpllebase.views.CircleImageView;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class MegaMenuAdapter2 extends RecyclerView.Adapter {
    /**
     * Backing rows; getItemCount and every position lookup read it directly, so it must not be
     * null and changes need a RecyclerView notify call before they show.
     */
    public ArrayList<Child> children;
    public final Context context;
    public String sourceTag;
    public String screenName;
    /**
     * Single style applied to every row by getItemViewType; it selects both the inflated layout
     * and the binding branch, so it must be one of 4 to 14.
     */
    public int viewType;
    /**
     * Six-entry tint palette filled in the constructor; getColor walks it by position.
     */
    public final ArrayList colors;
    /**
     * Resolved color for the highlighted part of a style-4 title.
     */
    public final int highlightColor;

    /**
     * The context is typed as MegaMenuActivity, which is what lets bindClickListener cast it to
     * Activity for the transition animation.
     */
    public MegaMenuAdapter2(MegaMenuActivity context, ArrayList<Child> childList, int viewType, String sourceTag, String screenName) {
        this.context = context;
        this.children = childList;
        this.sourceTag = sourceTag;
        this.viewType = viewType;
        ArrayList arrayList = new ArrayList();
        this.colors = arrayList;
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, R.color.macaroni)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, R.color.spring_green)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, R.color.light_sky_blue)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, R.color.wisteria)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, R.color.pastel_yellow)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, R.color.lavendar_rose)));
        ContextCompat.getColor(context, R.color.isabelline_gray);
        this.highlightColor = ContextCompat.getColor(context, R.color.pink_shade_1);
        this.screenName = screenName;
    }

    public final class MegaMenuViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView descriptionView;
        public ImageView imageView;
        public TextView titleView;
        public CardView cardRoot;
        public View backgroundView;
        public ImageView badgeImage;
        public CircleImageView dottedCircle;

        public MegaMenuViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inflates the layout for the adapter's style, then looks up only the child views that style
     * binds; fields for other styles stay null, so onBindViewHolder must branch on the same style.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType2) {
        View view = null;
        // Styles 8, 11 and 12 share one layout. Any value outside 4 to 14 leaves view null, which
        // RecyclerView.ViewHolder rejects by throwing.
        switch (viewType2) {
            case 4:
                view = LayoutInflater.from(this.context).inflate(R.layout.mega_menu_list_item, parent, false);
                break;
            case 5:
                view = LayoutInflater.from(this.context).inflate(R.layout.l1_cat_brand_item, parent, false);
                break;
            case 6:
                view = LayoutInflater.from(this.context).inflate(R.layout.l1_brand_v1, parent, false);
                break;
            case 7:
                view = LayoutInflater.from(this.context).inflate(R.layout.l1_brand_v2_item, parent, false);
                break;
            case 9:
                view = LayoutInflater.from(this.context).inflate(R.layout.l1_brand_v4_item, parent, false);
                break;
            case 10:
                view = LayoutInflater.from(this.context).inflate(R.layout.l1_brand_v5, parent, false);
                break;
            case 11:
            case 12:
            case 8:
                view = LayoutInflater.from(this.context).inflate(R.layout.l1_brand_v7, parent, false);
                break;
            case 13:
                view = LayoutInflater.from(this.context).inflate(R.layout.l1_block_v1_item, parent, false);
                break;
            case 14:
                view = LayoutInflater.from(this.context).inflate(R.layout.l1_block_v2_item, parent, false);
                break;
        }
        MegaMenuViewHolder viewHolder = new MegaMenuViewHolder(view);
        // Styles 6 and 10 share a lookup but not a layout, so both layouts must contain bg_view,
        // v5_image and child_root_layout; styles 13 and 14 likewise both need the image id.
        switch (viewType2) {
            case 4:
                viewHolder.titleView = view.findViewById(androidx.media.R.id.title);
                break;
            case 5:
                viewHolder.cardRoot = view.findViewById(R.id.cat_brand_root);
                viewHolder.imageView = view.findViewById(R.id.cat_brand_image);
                viewHolder.rootLayout = view.findViewById(R.id.child_root_layout);
                break;
            case 6:
            case 10:
                viewHolder.backgroundView = view.findViewById(R.id.bg_view);
                viewHolder.imageView = view.findViewById(R.id.v5_image);
                viewHolder.rootLayout = view.findViewById(R.id.child_root_layout);
                break;
            case 7:
                viewHolder.imageView = view.findViewById(R.id.v2_image);
                viewHolder.descriptionView = view.findViewById(R.id.v2_description);
                viewHolder.rootLayout = view.findViewById(R.id.child_root_layout);
                break;
            case 8:
            case 11:
            case 12:
                viewHolder.descriptionView = view.findViewById(R.id.item_discount);
                viewHolder.badgeImage = view.findViewById(R.id.v7_image);
                viewHolder.dottedCircle = view.findViewById(R.id.v7_dotted_circle);
                viewHolder.rootLayout = view.findViewById(R.id.child_root_layout);
                break;
            case 9:
                viewHolder.imageView = view.findViewById(R.id.v4_image);
                viewHolder.descriptionView = view.findViewById(R.id.v4_description);
                viewHolder.rootLayout = view.findViewById(R.id.child_root_layout);
                break;
            case 13:
            case 14:
                viewHolder.imageView = view.findViewById(com.obmelin.sdk.R.id.image);
                break;
        }
        return viewHolder;
    }

    /**
     * Binds the Child at this position into the views wired for the holder's style. Image URLs are
     * trimmed and passed through StringUtils2.buildImageUrl before Picasso loads them, and a null
     * or blank URL skips the load, leaving the image view untouched.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MegaMenuViewHolder viewHolder = (MegaMenuViewHolder) holder;
        Child child = this.children.get(position);
        String mobileImageUrl;
        switch (holder.getItemViewType()) {
            case 4:
                String text = child.getName();
                SpannableString attributedString;
                // A name containing '<' is treated as plain text followed by one tagged word or
                // phrase; the tag markup is dropped and the tagged text is styled.
                if (text.contains("<")) {
                    String leftText = text.substring(0, text.indexOf("<"));
                    // Takes the text between the first '>' and the last '<', so the name needs a
                    // '>' after its first '<' and a later '<', as in a tag pair, or substring
                    // throws. Example: "Lipstick <b>New</b>" gives leftText "Lipstick " (9 chars)
                    // and highlight "New".
                    String highlight = text.substring(text.indexOf(">") + 1, text.lastIndexOf("<"));
                    attributedString = new SpannableString(leftText + " " + highlight);
                    // Both spans run from the end of leftText to the end, including the inserted
                    // space: for the example the string is "Lipstick  New" (13 chars), and chars 9
                    // to 13 take the highlight color and a 12dp size, the true flag making the
                    // size density-independent.
                    attributedString.setSpan(new ForegroundColorSpan(this.highlightColor), leftText.length(), attributedString.length(), 0);
                    attributedString.setSpan(new AbsoluteSizeSpan(12, true), leftText.length(), attributedString.length(), 0);
                } else {
                    attributedString = new SpannableString(text);
                }
                viewHolder.titleView.setText(attributedString);
                bindClickListener(viewHolder, child);
                break;
            case 5:
                mobileImageUrl = child.getMobileImageUrl();
                if (!(mobileImageUrl == null || mobileImageUrl.trim().isEmpty())) {
                    RequestCreator requestCreator = Picasso.get().load(StringUtils2.buildImageUrl(context, mobileImageUrl.trim()));
                    requestCreator.placeholder(R.color.placeholder_color);
                    requestCreator.into(viewHolder.imageView, null);
                }
                // Card tint cycles with position, e.g. position 7 uses palette entry 7 % 6 = 1.
                viewHolder.cardRoot.setCardBackgroundColor(getColor(position));
                // Style 5 treats rows as four items wide for the last-row alignment, with 5dp
                // padding.
                applyItemPadding(viewHolder, position, 4, 5);
                bindClickListener(viewHolder, child);
                break;
            case 6:
            case 10:
                String imageUrl = child.getMobileImageUrl();
                if (!(imageUrl == null || imageUrl.trim().isEmpty())) {
                    RequestCreator requestCreator = Picasso.get().load(StringUtils2.buildImageUrl(context, imageUrl.trim()));
                    requestCreator.placeholder(R.color.placeholder_color);
                    requestCreator.into(viewHolder.imageView, null);
                }
                // Both styles reaching this case get the palette color behind their image.
                if (viewHolder.getItemViewType() == 10 || viewHolder.getItemViewType() == 6) {
                    viewHolder.backgroundView.setBackgroundColor(getColor(position));
                } else {
                    String description = child.getDescription();
                    viewHolder.descriptionView.setVisibility(View.INVISIBLE);
                    if (!(description == null || description.trim().isEmpty())) {
                        viewHolder.descriptionView.setVisibility(View.VISIBLE);
                        viewHolder.descriptionView.setText(description);
                    }
                }
                // These styles treat rows as three wide, with 8dp padding for the last-row
                // alignment.
                applyItemPadding(viewHolder, position, 3, 8);
                bindClickListener(viewHolder, child);
                break;
            case 7:
                String v2imageUrl = child.getMobileImageUrl();
                if (!(v2imageUrl == null || v2imageUrl.trim().isEmpty())) {
                    RequestCreator requestCreator = Picasso.get().load(StringUtils2.buildImageUrl(context, v2imageUrl.trim()));
                    requestCreator.placeholder(R.color.placeholder_color);
                    requestCreator.into(viewHolder.imageView, null);
                }
                String description2 = child.getDescription();
                // The description starts INVISIBLE, keeping its space, and is shown only for
                // non-blank text; the reset matters because holders are recycled from rows that
                // had a description.
                viewHolder.descriptionView.setVisibility(View.INVISIBLE);
                if (description2 != null && !description2.trim().isEmpty()) {
                    viewHolder.descriptionView.setVisibility(View.VISIBLE);
                    viewHolder.descriptionView.setText(description2);
                }
                applyItemPadding(viewHolder, position, 3, 8);
                bindClickListener(viewHolder, child);
                break;
            case 11:
            case 12:
            case 8:
                // Glide loads the raw URL without the blank check or buildImageUrl used by the
                // other styles, showing the placeholder drawable while loading and on error.
                com.bumptech.glide.RequestBuilder requestOptions = com.bumptech.glide.Glide.with(this.context).load(child.getMobileImageUrl()).placeholder(R.drawable.blush_purplle_image_placeholder).error(R.drawable.blush_purplle_image_placeholder);
                requestOptions.into(viewHolder.badgeImage);
                String discountValue = child.getDescription();
                viewHolder.descriptionView.setVisibility(View.INVISIBLE);
                if (discountValue != null && !discountValue.trim().isEmpty()) {
                    viewHolder.descriptionView.setVisibility(View.VISIBLE);
                    viewHolder.descriptionView.setText(discountValue);
                }
                // The dotted circle is hidden for every row of these styles.
                viewHolder.dottedCircle.setVisibility(View.GONE);
                // These styles use 15dp padding for the last-row alignment, wider than the 8dp of
                // styles 6, 7, 9 and 10.
                applyItemPadding(viewHolder, position, 3, 15);
                bindClickListener(viewHolder, child);
                break;
            case 9:
                String v4imageUrl = child.getMobileImageUrl();
                if (!(v4imageUrl == null || v4imageUrl.trim().isEmpty())) {
                    RequestCreator requestCreator = Picasso.get().load(StringUtils2.buildImageUrl(context, v4imageUrl.trim()));
                    requestCreator.placeholder(R.color.placeholder_color);
                    requestCreator.into(viewHolder.imageView, null);
                }
                String description3 = child.getDescription();
                viewHolder.descriptionView.setVisibility(View.INVISIBLE);
                if (description3 != null && !description3.trim().isEmpty()) {
                    viewHolder.descriptionView.setVisibility(View.VISIBLE);
                    viewHolder.descriptionView.setText(description3);
                }
                applyItemPadding(viewHolder, position, 3, 8);
                bindClickListener(viewHolder, child);
                break;
            case 13:
            case 14:
                mobileImageUrl = child.getMobileImageUrl();
                if (!(mobileImageUrl == null || mobileImageUrl.trim().isEmpty())) {
                    RequestCreator requestCreator = Picasso.get().load(StringUtils2.buildImageUrl(context, mobileImageUrl.trim()));
                    requestCreator.placeholder(R.color.placeholder_color);
                    requestCreator.into(viewHolder.imageView, null);
                }
                // Block styles 13 and 14 show only an image and skip applyItemPadding, since their
                // holders have no rootLayout wired.
                bindClickListener(viewHolder, child);
                break;
        }


    }

    /**
     * Replaces the row's click listener on every bind, so a recycled row always acts on the Child
     * it currently shows.
     */
    public void bindClickListener(MegaMenuViewHolder viewHolder, final Child item) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MegaMenuAdapter2 megaMenuAdapter2 = MegaMenuAdapter2.this;
                Context context = megaMenuAdapter2.context;
                Child child = item;
                String deepLink = child.getDeepLinkUrl();
                // Navigation needs a non-blank deep link and a network connection; without a
                // network a long toast with the network failure message is shown instead.
                if (!(deepLink == null || deepLink.trim().isEmpty())) {
                    if (ApiUtils.isNetworkAvailable(context)) {
                        // Opening the link is followed by a slide-up enter animation with the
                        // current screen held still; the cast holds because the context is a
                        // MegaMenuActivity.
                        DeepLinkNavigator.openDeepLink(context, deepLink);
                        ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    } else {
                        HmacKeyFactory.showToast(context, R.string.network_failure_msg, context, Toast.LENGTH_LONG);
                    }
                }
                // The click-stream event is sent on every click, even when the deep link is blank
                // or the device is offline, carrying the category id and menu name from
                // MegaMenuActivity's static fields, this adapter's screenName, the child id and
                // sourceTag.
                AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newMetaTrackingEvent((String) null, (String) null, "page_mega_menu", MegaMenuActivity.catId, MegaMenuActivity.menuName, megaMenuAdapter2.screenName, child.getId(), (String) null, megaMenuAdapter2.sourceTag), "CLICK_STREAM");
            }
        });
    }

    /**
     * Aligns the last grid row when it is short by exactly two items, treating rows as columnCount
     * wide. Example: 8 children and 3 columns give 8 % 3 = 2, so position 7 goes LEFT with left
     * padding and position 6 goes RIGHT with right padding, pulling the pair toward the middle; 7
     * or 9 children leave every row centered.
     */
    public void applyItemPadding(MegaMenuViewHolder viewHolder, int position, int columnCount, int padding) {

        // Gravity and padding are reset first because holders are recycled; without this a row
        // that once sat in a short last row would keep its offset at another position.
        viewHolder.rootLayout.setGravity(Gravity.CENTER);
        viewHolder.rootLayout.setPadding(0, 0, 0, 0);

        int totalItems = children.size();

        int leftOver = totalItems % columnCount;

        // Converts dp to pixels by display density, e.g. 8dp at density 2.0 is 16px; the cast
        // drops any fraction.
        int paddingPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                padding,
                context.getResources().getDisplayMetrics()
        );

        if (leftOver == 2) {

            // last item → LEFT
            if (position == totalItems - 1) {
                viewHolder.rootLayout.setGravity(Gravity.LEFT);
                viewHolder.rootLayout.setPadding(paddingPx, 0, 0, 0);
            }
            // second last → RIGHT
            else if (position == totalItems - 2) {
                viewHolder.rootLayout.setGravity(Gravity.RIGHT);
                viewHolder.rootLayout.setPadding(0, 0, paddingPx, 0);
            }
        }
    }

    public int getItemCount() {
        return this.children.size();
    }

    /**
     * Returns the same style for every position, so all rows share one layout.
     */
    public int getItemViewType(int position) {
        return this.viewType;
    }

    /**
     * Positions 0 and 6 land on the same palette color.
     */
    public int getColor(int position) {
        // cycle through the palette
        return ((Integer) this.colors.get(position % this.colors.size())).intValue();
    }
}
