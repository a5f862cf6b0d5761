package app.ui;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.choiceoffreebies.Images;

import app.images.ImageLoader;
import app.images.ImageRequest;

import java.util.List;

/**
 * images must be set before the adapter is attached. Each entry needs a primary image string.
 */
public final class FreebieImageAdapter extends RecyclerView.Adapter {
    public List<Images> images;

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FreebieImageViewHolder imageViewHolder = (FreebieImageViewHolder) holder;
        ImageLoader imageLoader = ImageLoader.get();
        Uri uri = Uri.parse(images.get(position).getPrimaryImage());
        // Unlike InterestAdapter, this request sets no placeholder.
        ImageRequest request = new ImageRequest(imageLoader, uri, 0);
        request.into(imageViewHolder.image, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.compose.ui.text.input.k_2.b(parent, R.layout.image_vp2_freebie_item, parent, false);
        FreebieImageViewHolder imageViewHolder = new FreebieImageViewHolder(view);
        imageViewHolder.image = (ImageView) view.findViewById(R.id.freebie_vp2_imageview);
        return imageViewHolder;
    }

    public final class FreebieImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public FreebieImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
