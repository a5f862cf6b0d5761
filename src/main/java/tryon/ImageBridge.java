/*
 * Exposes a JavaScript-callable method that hands image messages to one background thread, where
 * ShareImageTask decodes and shares them. The activity is held weakly, so a queued task does not
 * keep it alive.
 */
package tryon;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvilix.purplle.activity.WebViewActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageBridge {

    // weak reference to the main activity
    @NonNull
    public WeakReference<Context> activityRef;

    @NonNull
    public final ExecutorService executor;

    public ImageBridge(@NonNull WebViewActivity context){

        // 2. assign activity
        this.activityRef = new WeakReference<>(context);

        // One thread runs the tasks one at a time in order, so writes to the single image.png
        // never overlap.
        executor = Executors.newSingleThreadExecutor();
    }

    @JavascriptInterface
    public void handleMessage(@Nullable String message) {

            // Dropping messages shorter than 64 characters keeps the substring taken in
            // ShareImageTask non-empty.
            if (message == null || message.length() < 64)
                return;

            // 5. go asynchronous
            executor.execute(new ShareImageTask(0, this, message));
        }
}
