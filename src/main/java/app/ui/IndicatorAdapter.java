/*
 * Shows one indicator per product image in a RecyclerView. The viewType passed to the constructor
 * picks one of two styles: 2 gives thumbnail cards loaded with Glide, and any other value gives
 * small dot indicators. Every item reports that same type, so one adapter never mixes styles.
 * selectedPosition marks the highlighted item and is read on each bind, so after changing it a
 * caller has to rebind items before the highlight moves.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.UtilsHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.ArrayList;

public final class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder> {
    public final Context context;
    public final ArrayList<ProductImages> images;
    /**
     * Each bound position is compared with this index, so a value outside 0..size-1, such as -1,
     * highlights nothing.
     */
    public int selectedPosition;
    public final Object listener;
    /**
     * In both onCreateViewHolder and onBindViewHolder, 2 selects the card style and any other
     * value selects the dot style.
     */
    public final int viewType;

    public IndicatorAdapter(int selectedPosition, int viewType, Context context, ItemClickListener listener, ArrayList<ProductImages> images) {
        this.context = context;
        this.images = images;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Card holders set only card, playIcon and image, and dot holders set only mainIndicator
        // and playImage. The other fields stay null, so a holder must be bound in the style it was
        // created for.
        if (viewType == 2) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.image_indicator, parent, false);
            IndicatorViewHolder holder = new IndicatorViewHolder(view);
            holder.card = (MaterialCardView) view.findViewById(R.id.image_card_1);
            holder.playIcon = (ImageView) view.findViewById(R.id.play_iv);
            holder.image = (ImageView) view.findViewById(R.id.image);
            return holder;
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.indicator_layout, parent, false);
        IndicatorViewHolder holder = new IndicatorViewHolder(view);
        holder.mainIndicator = (ImageView) view.findViewById(R.id.main_indicator_iv);
        holder.playImage = (ImageView) view.findViewById(R.id.play_image);
        return holder;
    }

    public static final class IndicatorViewHolder extends RecyclerView.ViewHolder {
        public ImageView playIcon;
        public ImageView image;
        public MaterialCardView card;
        public ImageView mainIndicator;
        public ImageView playImage;

        public IndicatorViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final IndicatorViewHolder holder, final int position) {
        if (this.viewType == 2) {
            // The thumbnail loads asynchronously into the image view, and the placeholder colour
            // shows until it arrives.
            RequestBuilder<Drawable> request = Glide.with(this.context).load(this.images.get(position).getThumbImage()).placeholder(R.color.placeholder_eleven);
            ImageView image = holder.image;
            ImageView playIcon = holder.playIcon;
            MaterialCardView card = holder.card;
            request.into(image);
            // The play icon is VISIBLE only for a non-null type that isVideoAutoplayType
            // accepts, otherwise GONE. Every branch sets it because holders are recycled.
            if (this.images.get(position).getType() != null) {
                String type = this.images.get(position).getType();
                if (UtilsHolder.isVideoAutoplayType(type)) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
            } else {
                playIcon.setVisibility(View.GONE);
            }
            // A selected card gets a 2dp black stroke, the _13dp radius and _1P5dp padding on all
            // sides. Any other card gets a 1dp gray stroke, the _10dp radius and _0P5dp padding.
            // Both branches set all four properties because a recycled holder may still carry the
            // other state.
            int selectedPadding = this.context.getResources().getDimensionPixelSize(R.dimen._1P5dp);
            int defaultPadding = this.context.getResources().getDimensionPixelSize(R.dimen._0P5dp);
            if (this.selectedPosition == position) {
                card.setStrokeWidth(KeyboardUtils.dpToPx(2));
                card.setStrokeColor(ContextCompat.getColor(this.context, R.color.black));
                card.setRadius(this.context.getResources().getDimension(R.dimen._13dp));
                card.setContentPadding(selectedPadding, selectedPadding, selectedPadding, selectedPadding);
            } else {
                card.setStrokeWidth(KeyboardUtils.dpToPx(1));
                card.setStrokeColor(ContextCompat.getColor(this.context, R.color.gray_background));
                card.setRadius(this.context.getResources().getDimension(R.dimen._10dp));
                card.setContentPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
            }
            // The position is captured at bind time and is not read from the holder when the click
            // happens.
            holder.itemView.setOnClickListener(new AdapterItemClickListener3(this, position));
            return;
        }
        // In the dot style, playImage is hidden at the start of each bind and shown again only for
        // the selected item when its type is an autoplay video type.
        ImageView playImage = holder.playImage;
        ImageView mainIndicator = holder.mainIndicator;
        playImage.setVisibility(View.GONE);
        // The base drawable is play_indicator for an autoplay video type and dot_indicator
        // otherwise, including when the type is null.
        if (this.images.get(position).getType() != null) {
            String type = this.images.get(position).getType();
            if (UtilsHolder.isVideoAutoplayType(type)) {
                mainIndicator.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.play_indicator));
            } else {
                mainIndicator.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.dot_indicator));
            }
        } else {
            mainIndicator.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.dot_indicator));
        }
        // Selection replaces the base drawable with dot_indicator_selected. For example, with
        // selectedPosition 1 and item 1 a video, item 1 shows the selected dot plus a visible
        // playImage, while a plain item 0 shows dot_indicator.
        if (this.selectedPosition == position) {
            mainIndicator.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.dot_indicator_selected));
            if (this.images.get(position).getType() != null) {
                String type = this.images.get(position).getType();
                if (UtilsHolder.isVideoAutoplayType(type)) {
                    holder.playImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
