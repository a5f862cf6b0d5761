package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.helpers.VideoBundleUtilsKt;
import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.RecoWidgetItem;
import imageloader.ImageLoadCallback;

public final class RecoWidgetImageLoadListener implements ImageLoadCallback<Bitmap> {
   public final RecoWidgetItem item;
   public final ItemViewHolder holder;
   public final InnerProductAdapter adapter;


   public RecoWidgetImageLoadListener(InnerProductAdapter adapter, RecoWidgetItem item, ItemViewHolder holder) {
      this.adapter = adapter;
      this.item = item;
      this.holder = holder;
   }

   /**
    * Failures are ignored, so holder.bitmap keeps whatever it held before.
    */
   @Override
   public void onLoadFailed(@Nullable GlideException e, com.bumptech.glide.request.target.j target) {
   }

   @Override
   public void onResourceReady(Object result, com.bumptech.glide.request.target.j target) {
      Bitmap bitmap = (Bitmap) result;
      String url =
              this.item.getPreloadVideo();
      // The bitmap is kept only when the item's preload video is playable. Otherwise holder.bitmap
      // is left unchanged.
      if (VideoBundleUtilsKt.isVideoPlayable(adapter.context, url)) {
         holder.bitmap = bitmap;
      }
   }

}
