package app.image;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(int cacheSize) {
        // cacheSize is in kilobytes, matching sizeOf below.
        super(cacheSize);
    }

    /**
     * Bitmaps under 1 KB count as zero against the limit.
     */
    @Override
    public final int sizeOf(String key, Bitmap bitmap) {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        return bitmap.getByteCount() / 1024;
    }
}
