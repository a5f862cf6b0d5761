/*
 * A Glide listener for a recommendation product image. It keeps the loaded bitmap on the row's
 * holder only when VideoBundleUtilsKt.isVideoPlayable accepts the item's preload video.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.helpers.VideoBundleUtilsKt;
import app.ui.InnerProductAdapter.ItemViewHolder;
import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.RecoWidgetItem;
import com.zalvilix.purplle.model.video.Video;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class RecoWidgetImageLoadListener implements RequestListener<Bitmap> {
   public final RecoWidgetItem item;
   public final ItemViewHolder holder;
   public final InnerProductAdapter adapter;


   public RecoWidgetImageLoadListener(InnerProductAdapter adapter, RecoWidgetItem item, ItemViewHolder holder) {
      this.adapter = adapter;
      this.item = item;
      this.holder = holder;
   }

   @Override
   public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure as it normally would.
        return false;
    }

   @Override
   public boolean onResourceReady(Bitmap result, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
      Bitmap bitmap = result;
      Video url =
              this.item.getPreloadVideo();
      if (VideoBundleUtilsKt.isVideoPlayable(adapter.context, url)) {
         holder.bitmap = bitmap;
      }
        // Returning false lets Glide still deliver the bitmap to its target; this listener only
        // records a reference to it.
        return false;
    }

}
