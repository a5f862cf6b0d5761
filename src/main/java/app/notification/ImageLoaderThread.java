/*
 * Background thread that uses Picasso to load an image from a URL into the big image view of a
 * notification's remote views. Picasso's remote-views target re-posts the given notification under
 * the given id once the image arrives. The load is handed to the main looper, then the thread
 * sleeps 300 ms before it ends.
 */
package app.notification;

import android.app.Notification;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.zalvilix.purplle.R;
import com.squareup.picasso.Picasso;

public final class ImageLoaderThread extends Thread {

    public final String imageUrl;
    public final RemoteViews remoteViews;
    public final Integer notificationId;
    public final Notification notification;

    public ImageLoaderThread(final String imageUrl, final RemoteViews remoteViews, final Integer notificationId, final Notification notification) {
        this.imageUrl = imageUrl;
        this.remoteViews = remoteViews;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final void run() {
        try {
            // Run the image loading task on the main thread
            final Runnable imageLoadingTask = new Runnable() {
                @Override
                public final void run() {
                    // Load the image into the notification's big image view
                    Picasso.get()
                            .load(imageUrl)
                            .into(remoteViews, R.id.image_view_big, notificationId, notification);
                }
            };
            // Inside a newly started thread there is no main looper, so the post path is taken;
            // the inline path is used only when run() is called directly on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                imageLoadingTask.run();
            } else {
                new Handler(Looper.getMainLooper()).post(imageLoadingTask);
            }
            // Wait 300 milliseconds in the current thread
            Thread.sleep(300);

        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }

}
