/*
 * Glide request listener for a video thumbnail bitmap in InnerProductAdapter. When the bitmap is
 * ready and the video is playable in the adapter's context, it stores the bitmap on the row
 * holder. Both callbacks return false, so Glide still delivers the image to its target as usual.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.helpers.VideoBundleUtilsKt;

import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.video.Video;

public final class VideoThumbnailTarget implements RequestListener<Bitmap>
{
    public final InnerProductAdapter adapter;

    public final InnerProductAdapter.ItemViewHolder holder;

    public final Video video;

    @Override // app.callbacks.ImageLoadCallback
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Bitmap> jVar, boolean isFirstResource) {
        // Failures are not handled here; returning false lets Glide run its normal error handling.
        return false;
    }

    @Override // app.callbacks.ImageLoadCallback
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> jVar, DataSource dataSource, boolean isFirstResource)
    {
        Bitmap bitmap2 = resource;
        InnerProductAdapter.ItemViewHolder itemViewHolder = this.holder;
        // A null holder or an unplayable video leaves the holder's bitmap untouched.
        if (itemViewHolder != null && VideoBundleUtilsKt.isVideoPlayable(this.adapter.context, this.video)) {
            itemViewHolder.bitmap = bitmap2;
        }
        return false;
    }

    public VideoThumbnailTarget(InnerProductAdapter recommendationAdapter, InnerProductAdapter.ItemViewHolder itemViewHolder, Video video)
    {
        this.adapter = recommendationAdapter;
        this.holder = itemViewHolder;
        this.video = video;
    }
}
