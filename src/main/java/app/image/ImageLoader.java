/*
 * Loads bitmaps for ImageViews on a pool of ten threads and shows them once they are decoded.
 * displayImage records which URL each view now wants. A hit in the shared LRU memory cache is
 * shown at once; otherwise a LoadTask is queued. LoadTask produces either a MediaStore thumbnail
 * cropped to the requested size (thumbnailMode 1) or a downsampled, EXIF-rotated file, then caches
 * it and posts a DisplayTask to the UI thread. Both tasks check imageViews, so a result for a view
 * that now wants another URL is dropped.
 */
package app.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.collection.LruCache;

import app.conversion.EcommerceEvents;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    public final BitmapCacheHolder memoryCache = new BitmapCacheHolder();
    public final ExecutorService executor;
    /**
     * Maps each view to the URL it last asked for. Weak keys let discarded views be collected, and
     * the synchronized wrapper is needed because the UI thread writes this map while pool threads
     * read it.
     */
    public final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    public final ContentResolver contentResolver;
    public final Context context;
    public final int reqWidth;
    public final int reqHeight;
    public final int thumbnailMode;

    /**
     * context must be an Activity, because finished loads are posted through
     * Activity.runOnUiThread. reqWidth and reqHeight are used only in thumbnail mode.
     */
    public ImageLoader(Context context, int reqWidth, int reqHeight, int thumbNailMode) {
        this.context = context;
        executor = Executors.newFixedThreadPool(10);
        contentResolver = context.getContentResolver();
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.thumbnailMode = thumbNailMode;
    }

    public void displayImage(ImageView imageView, String url) {
        // Recorded before the cache check so that any load still running for this view's previous
        // URL becomes stale and cannot overwrite the new image.
        imageViews.put(imageView, url);
        Bitmap bitmap = memoryCache.cache.get(url);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Clears the old picture so the view shows nothing while the load runs.
            imageView.setImageDrawable(null);
            LoadRequest loadRequest = new LoadRequest();
            loadRequest.url = url;
            loadRequest.view = imageView;
            executor.submit(new LoadTask(loadRequest));
        }
    }

    public final class DisplayTask implements Runnable {
        public final Bitmap bitmap;
        public final LoadRequest request;

        public DisplayTask(Bitmap bitmap, LoadRequest request) {
            this.bitmap = bitmap;
            this.request = request;
        }

        @Override
        public final void run() {
            LoadRequest loadRequest = request;
            // Checked again on the UI thread because the view may have been given a new URL
            // between posting and running. A null bitmap clears the view.
            if (isRequestStale(ImageLoader.this, loadRequest)) {
                return;
            }
            if (bitmap != null) {
                loadRequest.view.setImageBitmap(bitmap);
            } else {
                loadRequest.view.setImageDrawable(null);
            }
        }
    }

    /**
     * A request is stale when its view has no entry or now maps to a different URL. For example, a
     * view registered for "a" and then "b" makes the request for "a" stale.
     */
    public static boolean isRequestStale(ImageLoader imageLoader, LoadRequest loadRequest) {
        String expectedUrl = imageLoader.imageViews.get(loadRequest.view);
        return expectedUrl == null || !expectedUrl.equals(loadRequest.url);
    }

    public final class LoadTask implements Runnable {
        public final LoadRequest request;

        public LoadTask(LoadRequest loadRequest) {
            this.request = loadRequest;
        }

        @Override
        public final void run() {
            Context context = ImageLoader.this.context;
            LoadRequest loadRequest = request;
            String url = loadRequest.url;
            // Skips the work if the view moved on while this task waited in the queue.
            if (isRequestStale(ImageLoader.this, loadRequest)) {
                return;
            }
            Bitmap decodedBitmap;
            if (ImageLoader.this.thumbnailMode == 1) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                int reqWidth = ImageLoader.this.reqWidth;
                int reqHeight = ImageLoader.this.reqHeight;

                float requestedAspectRatio = (float) reqWidth / reqHeight;
                float sourceAspectRatio = (float) outWidth / outHeight;

                if (sourceAspectRatio > requestedAspectRatio) {
                    options.inSampleSize = outHeight / reqHeight;
                } else {
                    options.inSampleSize = outWidth / reqWidth;
                }

                options.inJustDecodeBounds = false;
                // In this mode the URL is parsed as a MediaStore image id, so a non-numeric URL
                // throws NumberFormatException.
                Bitmap rawThumb = MediaStore.Images.Thumbnails.getThumbnail(ImageLoader.this.contentResolver, Long.parseLong(url), 1, options);
                int thumbWidth = rawThumb.getWidth();
                int thumbHeight = rawThumb.getHeight();
                float rawThumbAspectRatio = (float) thumbWidth / thumbHeight;
                Rect thumCutRect;

                // Crop the centre of the thumbnail to the requested aspect ratio
                if (rawThumbAspectRatio > requestedAspectRatio) {
                    // Example: a 512x384 thumbnail (ratio 1.33) with a 100x100 request (ratio 1.0)
                    // keeps width 384, with offsetX (512-384)/2 = 64, which gives the rect 64,0 to
                    // 448,384.
                    int cropWidth = (int) (((float) thumbHeight) * requestedAspectRatio);
                    int offsetX = (thumbWidth - cropWidth) / 2;
                    thumCutRect = new Rect(offsetX, 0, cropWidth + offsetX, thumbHeight);
                } else {
                    // The thumbnail is taller than the request, so the full width is kept and the
                    // top and bottom are trimmed equally.
                    int cropHeight = (int) (((float) thumbWidth) / requestedAspectRatio);
                    int offsetY = (thumbHeight - cropHeight) / 2;
                    thumCutRect = new Rect(0, offsetY, thumbWidth, cropHeight + offsetY);
                }
                int srcWidth = rawThumb.getWidth();
                int srcHeight = rawThumb.getHeight();
                Rect thumbRect = new Rect(0, 0, reqWidth, reqHeight);
                Bitmap thumbBitmap = Bitmap.createBitmap(thumbRect.width(), thumbRect.height(), Bitmap.Config.ARGB_8888);
                // Scales the cropped region into a new reqWidth x reqHeight bitmap with filtering.
                // The source is recycled only after it has been drawn.
                new Canvas(thumbBitmap).drawBitmap(rawThumb, thumCutRect, thumbRect, new Paint(Paint.FILTER_BITMAP_FLAG));
                rawThumb.recycle();

                decodedBitmap = thumbBitmap;

            } else {
                // First decode with inJustDecodeBounds=true to check dimensions
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(url, options);
                float bitmapWidth = options.outWidth;
                float bitmapHeight = options.outHeight;

                // Fit the target size within 1350 x 1350, keeping the aspect ratio
                int requiredWidth = (int) bitmapWidth;
                int requiredHeight = (int) bitmapHeight;
                float aspectRatio = (bitmapWidth / bitmapHeight);
                // Example: 4000x3000 has ratio 1.33, so the width becomes 1350 and the height
                // (1350/4000)*3000 = 1012. Images within 1350 on both sides keep their own size,
                // and the sample size stays 1.
                if ((bitmapHeight > 1350) || (bitmapWidth > 1350)) {
                    if (aspectRatio < 1) {
                        requiredWidth = (int) ((1350f / bitmapHeight) * bitmapWidth);
                        requiredHeight = 1350;
                    } else if (aspectRatio > 1) {
                        requiredHeight = (int) ((1350f / bitmapWidth) * bitmapHeight);
                        requiredWidth = 1350;
                    } else {
                        requiredWidth = 1350;
                        requiredHeight = 1350;
                    }
                }

                // Calculate inSampleSize
                int inSampleSize = 1;
                if (bitmapHeight > requiredHeight || bitmapWidth > requiredWidth) {
                    // Takes the smaller of the two rounded shrink factors. For 4000x3000 down to
                    // 1350x1012, both round to 3.
                    final int halfHeight = Math.round(bitmapHeight / (float) requiredHeight);
                    final int halfWidth = Math.round(bitmapWidth / (float) requiredWidth);
                    inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
                }
                final float totalPixels = options.outWidth * options.outHeight;
                final float totalReqPixelsCap = requiredWidth * requiredHeight * 2;
                // Raises the sample size until the decoded pixel count is at most twice the target
                // area. Here 12,000,000/9 = 1,333,333 is already below 1350*1012*2 = 2,732,400, so
                // 3 stands.
                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                    inSampleSize++;
                }
                options.inSampleSize = inSampleSize;
                options.inDither = false; // Disable Dithering mode
                options.inPurgeable = true; // Tell to gc that whether it needs free memory, the Bitmap can be cleared
                options.inInputShareable = true; // Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
                options.inJustDecodeBounds = false;
                decodedBitmap = BitmapFactory.decodeFile(url, options);

                try {
                    ExifInterface exif = new ExifInterface(url);

                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    int rotationAngle = 0;
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;

                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationAngle);
                    // Rotates by the EXIF orientation; any other orientation value leaves an angle
                    // of 0 and an unrotated copy. If reading EXIF fails, the exception is reported
                    // and the unrotated bitmap is kept.
                    decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);
                } catch (IOException ex) {
                    EcommerceEvents.trackException(ex, context);
                }
            }

            LruCache<String, Bitmap> useCache = memoryCache.cache;
            // Only the first finished load for a URL is cached, so concurrent loads of the same
            // URL do not replace each other's entry. A null URL or bitmap is not cached.
            if (!(url == null || decodedBitmap == null) && useCache.get(url) == null) {
                useCache.put(url, decodedBitmap);
            }
            // Posted only if the view still wants this URL; DisplayTask repeats the check on the
            // UI thread.
            if (!isRequestStale(ImageLoader.this, request)) {
                DisplayTask displayTask = new DisplayTask(decodedBitmap, request);
                ((Activity) context).runOnUiThread(displayTask);
            }
        }
    }

    /**
     * Pairs a URL with the view that asked for it. One is created for each displayImage miss and
     * shared by both tasks.
     */
    public final class LoadRequest {
        public String url;
        public ImageView view;
    }
}
