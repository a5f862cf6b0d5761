/*
 * RecyclerView adapter showing offer products as fixed-width cards, with one position at a time
 * drawn as selected. Each bind compares its position with selectedPosition to choose between the
 * visible added-to-cart overlay with remove text and an invisible overlay with select text. It
 * then loads the first small image through Glide, sets the name, and attaches an
 * OfferProductClickListener to the action label. Selection starts at 0, so the first product shows
 * as selected until the field is changed and the list rebound.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.EliteProItemClickListener;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.helpers.StringUtils2;
import app.ui.binding.EliteProRecoBinding;

import java.util.List;

public final class OfferProductAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<OfferProducts> products;
    public final EliteProItemClickListener fragment;
    /**
     * Index of the product drawn as selected; rows read it only while binding, so a change shows
     * after the list is notified.
     */
    public int selectedPosition = 0;
    public final int screenWidth;

    public OfferProductAdapter(Context context, List products, EliteProItemClickListener listener) {
        this.context = context;
        this.fragment = listener;
        this.products = products;
        context.getResources().getDimension(R.dimen._300dp);
        // Screen width is captured once here and reused for every card on each bind.
        screenWidth = KeyboardUtils.getScreenWidth();
        context.getResources().getDimension(R.dimen._50dp);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, final int position) {
        OfferProductAdapter.OfferProductViewHolder viewHolder = (OfferProductAdapter.OfferProductViewHolder) _holder;
        OfferProducts product = products.get(position);

        // Card width is screen width over 2.5: on a 1080 px screen that is 432 px, so about two
        // and a half cards fit across.
        double width = screenWidth / 2.5;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) context.getResources().getDimension(R.dimen._1dp), 0, (int) context.getResources().getDimension(R.dimen._1dp), 0);
        View container = viewHolder.binding.cardView;
        View addedToCartLayout = viewHolder.binding.clAddedToCart;
        PurplleTextView addToCartText = viewHolder.binding.addToCart;
        container.setLayoutParams(params);

        if (position == selectedPosition) {
            addedToCartLayout.setVisibility(View.VISIBLE);
            addToCartText.setText(context.getString(R.string._remove));
        } else {
            // INVISIBLE keeps the overlay's space in the layout, unlike GONE.
            addedToCartLayout.setVisibility(View.INVISIBLE);
            addToCartText.setText(context.getString(R.string._select));
        }

        // Only the first image is shown, so getImages must hold at least one entry; a null or
        // blank URL starts no Glide request for this row.
        String imageUrl = product.getImages().get(0).getSmallImage();
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            imageUrl = StringUtils2.buildImageUrl(context, imageUrl.trim());
            RequestBuilder request = Glide.with(context).load(imageUrl);
            // White fills the image both while loading and when the load fails.
            request = (RequestBuilder) request.error(R.color.white);
            request = (RequestBuilder) request.placeholder(R.color.white);
            request.into(viewHolder.binding.productImage);
        }

        viewHolder.binding.productName.setText(product.getName());
        addToCartText.setOnClickListener(new OfferProductClickListener(this, viewHolder, product));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        EliteProRecoBinding binding = EliteProRecoBinding.inflate(LayoutInflater.from(context), viewGroup);
        OfferProductViewHolder holder = new OfferProductViewHolder(binding.rootCard);
        holder.binding = binding;
        return holder;
    }

    public final class OfferProductViewHolder extends RecyclerView.ViewHolder {
        public EliteProRecoBinding binding;

        public OfferProductViewHolder(View _view) {
            super(_view);
        }
    }
}
