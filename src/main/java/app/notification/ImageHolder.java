/*
 * Mutable holder for a single Bitmap, null until a caller assigns it.
 */
package app.notification;

import android.graphics.Bitmap;

public final class ImageHolder {
    public Bitmap bitmap;
}
