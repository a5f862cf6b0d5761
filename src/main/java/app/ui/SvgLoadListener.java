/*
 * Glide calls this with the outcome of one row's SVG icon request. A successful load is left to
 * Glide, and a failure only removes the row's icon view from the layout.
 */
package app.ui;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** The result of one product-info row's SVG icon: an icon that fails to load is hidden. */
public final class SvgLoadListener implements RequestListener<PictureDrawable> {
    public final ProductInfoAdapter adapter;
    public final int position;
    public final ProductInfoAdapter.ProductInfoViewHolder holder;

    public SvgLoadListener(ProductInfoAdapter adapter, int position, ProductInfoAdapter.ProductInfoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // GONE rather than INVISIBLE, so the failed icon takes up no space in the row.
        holder.iconView.setVisibility(View.GONE);
        // Returning false keeps Glide's own failure handling on the target, such as an error
        // drawable.
        return false;
    }
}
