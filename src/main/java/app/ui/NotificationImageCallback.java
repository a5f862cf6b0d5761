package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.zalvilix.purplle.model.notification.Images;

import bitmaps.BitmapLoadListener;

public final class NotificationImageCallback implements BitmapLoadListener {
    public final NotificationAdapter.NotificationViewHolder holder;
    public final Images images;
    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // The holder may have been recycled for another notification while loading; only a bitmap
        // matching the current tag is shown. The tag must be non-null.
        if (this.holder.userLogo.getTag().equals(this.images.getLsImg())) {
            this.holder.userLogo.setImageBitmap(bitmap);
            this.holder.userLogo.setVisibility(View.VISIBLE);
            this.holder.userLogoText.setVisibility(View.GONE);
        }
    }

    /**
     * On failure the text fallback stays as bound.
     */
    @Override
    public final void onLoadFailed() {
    }


    public NotificationImageCallback(NotificationAdapter.NotificationViewHolder notificationViewHolder, Images images) {
        this.holder = notificationViewHolder;
        this.images = images;
    }
}
