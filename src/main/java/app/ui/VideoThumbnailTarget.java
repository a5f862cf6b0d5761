package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.callbacks.ImageLoadCallback;
import app.helpers.VideoBundleUtilsKt;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.j;
import com.zalvilix.purplle.model.video.Video;

/**
 * Image callback that stores a loaded thumbnail bitmap on a recommendation row.
 */
public final class VideoThumbnailTarget implements ImageLoadCallback<Bitmap>
{
    public final InnerProductAdapter adapter;

    public final InnerProductAdapter.ItemViewHolder holder;

    public final Video video;

    @Override // app.callbacks.ImageLoadCallback
    public final void onLoadFailed(@Nullable GlideException glideException, j jVar) {}

    @Override // app.callbacks.ImageLoadCallback
    public final void onResourceReady(Object resource, j jVar)
    {
        Bitmap bitmap2 = (Bitmap) resource;
        InnerProductAdapter.ItemViewHolder itemViewHolder = this.holder;
        // The bitmap is kept only when the holder exists and the video is playable here.
        if (itemViewHolder != null && VideoBundleUtilsKt.isVideoPlayable(this.adapter.context, this.video)) {
            itemViewHolder.bitmap = bitmap2;
        }
    }

    public VideoThumbnailTarget(InnerProductAdapter recommendationAdapter, InnerProductAdapter.ItemViewHolder itemViewHolder, Video video)
    {
        this.adapter = recommendationAdapter;
        this.holder = itemViewHolder;
        this.video = video;
    }
}
