/*
 * Shows one image per Images entry. Each entry's primary image string is parsed into a URI and
 * loaded by Picasso into the ImageView that onCreateViewHolder found once per holder.
 */
package app.ui;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.choiceoffreebies.Images;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public final class FreebieImageAdapter extends RecyclerView.Adapter {
    /**
     * Assigned from outside the class. It must be set before the RecyclerView asks for the item
     * count, which reads its size.
     */
    public List<Images> images;

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FreebieImageViewHolder imageViewHolder = (FreebieImageViewHolder) holder;
        Picasso imageLoader = Picasso.get();
        // No image check is done here; the string goes straight to Uri.parse, and a null callback
        // means a failed load goes unreported.
        Uri uri = Uri.parse(images.get(position).getPrimaryImage());
        RequestCreator request = imageLoader.load(uri);
        request.into(imageViewHolder.image, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with the parent's context and not attached, because RecyclerView
        // attaches item views itself.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.image_vp2_freebie_item, parent, false);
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
