/*
 * Picasso target for a notification row's user logo. When the bitmap arrives, it replaces the text
 * fallback with the image. It does nothing on prepare or failure, so the fallback text stays in
 * place.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.zalvilix.purplle.model.notification.Images;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class NotificationImageCallback implements Target {
    public final NotificationAdapter.NotificationViewHolder holder;
    public final Images images;
    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The bitmap is applied only if the view's tag still equals this image's getLsImg value.
        // If the holder was rebound to another notification in the meantime, the late bitmap is
        // dropped.
        if (this.holder.userLogo.getTag().equals(this.images.getLsImg())) {
            this.holder.userLogo.setImageBitmap(bitmap);
            this.holder.userLogo.setVisibility(View.VISIBLE);
            this.holder.userLogoText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }


    public NotificationImageCallback(NotificationAdapter.NotificationViewHolder notificationViewHolder, Images images) {
        this.holder = notificationViewHolder;
        this.images = images;
    }
}
