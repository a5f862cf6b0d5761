/*
 * Backs a RecyclerView slider whose row layout and binding are chosen by a layout-type string
 * fixed at construction. "membership_cart" shows one image per string path, while "text_below"
 * shows a card with an image, title and subtitle for each media item. "text_below_s" inflates the
 * same card layout, styled as a fixed-size block in light or dark colors. The item list is kept
 * under an unchecked generic type and cast back to the element type each layout needs whenever it
 * is counted or bound. Taps on "text_below" cards go to a VideoMetaClickListener built from the
 * item's meta, position and deep link.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.StringUtils2;
import app.helpers.ThemeConfig;

import com.squareup.picasso.Picasso;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.Meta;

import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class ItemSliderAdapter<T> extends RecyclerView.Adapter implements ItemClickListener {
    public final Context context;
    /**
     * Kept as the raw list that was passed in; every read casts it to ArrayList, so callers must
     * pass an ArrayList holding the element type their layout type expects.
     */
    public final T items;
    public final String layoutType;
    /**
     * The full display width in pixels, read once; "text_below" cards take it as their width and
     * derive their height from it.
     */
    public final int screenWidth;
    public final String caption;
    public final String secondaryCaption;
    public final LayoutInflater inflater;

    public ItemSliderAdapter(AndroidBaseActivity context, List items, String caption, String secondaryCaption, String layoutType) {
        super();
        this.items = (T) items;
        this.context = context;
        this.caption = caption;
        this.secondaryCaption = secondaryCaption;
        // The string is the system service key for the layout inflater, the same value as
        // Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.layoutType = layoutType;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public final int getItemCount() {
        // Only these three layout types report items; any other type, "with_dot" included, has no
        // layout here and shows an empty list.
        switch (layoutType) {
            case "text_below":
            case "text_below_s":
                return ((ArrayList<Object>) items).size();
            case "membership_cart":
                return ((ArrayList<String>) items).size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SliderViewHolder viewHolder = (SliderViewHolder) holder;
        Context context = this.context;
        switch (layoutType) {
            case "membership_cart":
                List<String> reviewImages = (ArrayList<String>) items;
                // The stored path is expanded into a full image URL with the application context
                // before Picasso loads it; no load callback is given.
                Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), reviewImages.get(position))).into(viewHolder.imageView, null);
                break;
            case "text_below":
                List<Item> imagesSlider = (ArrayList<Item>) items;
                String mobileImage = imagesSlider.get(position).getMobileImage();
                String linkDeepLink = imagesSlider.get(position).getLinkDeeplink();
                String text = imagesSlider.get(position).getText();
                String subText = imagesSlider.get(position).getSubText();
                Meta imageMeta = imagesSlider.get(position).getMeta();
                // The aspect ratio comes from the first item, not the current one, so every card
                // in the slider gets the same height. For example, a screen 1080 pixels wide and a
                // ratio of "1.5" give cards 1080 by 720 pixels. The string must parse as a float,
                // or parseFloat throws.
                float aspectRatio = Float.parseFloat(imagesSlider.get(0).getAspectRatio());
                viewHolder.cardView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / aspectRatio)));
                // A null or blank image path loads nothing and fills the image with the
                // placeholder color instead.
                if (mobileImage == null || mobileImage.trim().isEmpty()) {
                    viewHolder.videoImage.setBackgroundColor(context.getResources().getColor(R.color.placeholder_color));
                } else {
                    Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), mobileImage)).into(viewHolder.videoImage, null);
                }
                // The title and subtitle are hidden only when null, so an empty string still shows
                // the view with no text. Both branches set the visibility because recycled holders
                // can carry the previous row's state.
                if (text == null) {
                    viewHolder.titleText.setVisibility(View.GONE);
                } else {
                    viewHolder.titleText.setVisibility(View.VISIBLE);
                    viewHolder.titleText.setText(text);
                }

                if (subText == null) {
                    viewHolder.authorText.setVisibility(View.GONE);
                } else {
                    viewHolder.authorText.setVisibility(View.VISIBLE);
                    viewHolder.authorText.setText(subText);
                }
                // A fresh listener is attached on each bind, so a recycled row never keeps the
                // previous item's meta, position or link.
                viewHolder.itemView.setOnClickListener(new VideoMetaClickListener(this, imageMeta, position, linkDeepLink));
                break;
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (layoutType) {
            case "membership_cart":
                view = inflater.inflate(R.layout.elite_review_image, parent, false);
                // Makes the row fill its parent in both directions, replacing the layout params
                // that inflate built from the parent.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case "text_below":
            case "text_below_s":
                view = inflater.inflate(R.layout.vpager_slider_wo_dot, parent, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
        }
        // View lookup is kept apart from inflation because "text_below" and "text_below_s" share
        // one layout but look up different child views.
        final SliderViewHolder viewHolder = new SliderViewHolder(view);
        Context context = this.context;
        switch (layoutType) {
            case "membership_cart":
                viewHolder.imageView = view.findViewById(R.id.imageview);
                break;
            case "text_below":
                viewHolder.videoImage = view.findViewById(R.id.video_image);
                viewHolder.titleText = view.findViewById(R.id.tv_video_title);
                viewHolder.authorText = view.findViewById(R.id.tv_author);
                viewHolder.cardView = view.findViewById(R.id.image_cardview);
                break;
            case "text_below_s":
                viewHolder.titleText = view.findViewById(R.id.tv_video_title);
                viewHolder.authorText = view.findViewById(R.id.tv_author);
                viewHolder.cardView = view.findViewById(R.id.image_cardview);
                // "text_below_s" fixes its sizes in pixels: a card 1000 high, a title 600 by 30
                // and a subtitle 400 by 20.
                viewHolder.cardView.getLayoutParams().height = 1000;
                viewHolder.titleText.getLayoutParams().width = 600;
                viewHolder.titleText.getLayoutParams().height = 30;
                viewHolder.authorText.getLayoutParams().height = 20;
                viewHolder.authorText.getLayoutParams().width = 400;
                // The colors follow the global dark-mode flag at the moment the holder is created
                // and are not reset on bind, so a holder made before a theme switch keeps its old
                // colors.
                if (ThemeConfig.isDarkMode) {
                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.smokey_dark));
                    viewHolder.titleText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_dark));
                    viewHolder.authorText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_dark));
                } else {
                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.smokey_white));
                    viewHolder.titleText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_light));
                    viewHolder.authorText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rect_light));
                }
                break;
            default:
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL, false));
        }

        return viewHolder;
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        throw null;
    }


    /**
     * One holder class serves every layout type; each field is filled only by the cases that look
     * it up and stays null otherwise.
     */
    public final class SliderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView videoImage;
        public TextView titleText;
        public TextView authorText;
        public CardView cardView;

        public SliderViewHolder(View view) {
            super(view);
        }
    }
}
