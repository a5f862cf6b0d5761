/*
 * Before running a plain callback, stores the item's current bitmap in the shared BitmapCache when
 * the item's video is playable. The bitmap is read from a MutableState shared with the caller, and
 * the cache entry is put under the item's id.
 */
package app.home.components;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.zalvilix.purplle.model.video.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.helpers.VideoBundleUtilsKt;
import app.notification.BitmapCache;
import ui.model.RecoItemUi;

public final class VideoBitmapCallbackAction implements Function0 {
    public final Context context;
    public final RecoItemUi item;
    public final Function0 callback;
    public final MutableState bitmapState;

    public VideoBitmapCallbackAction(Context context, RecoItemUi item, Function0 callback, MutableState bitmapState) {
        this.context = context;
        this.item = item;
        this.callback = callback;
        this.bitmapState = bitmapState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RecoItemUi item = this.item;
        Video video = item.getVideo();
        // Caching happens only when the video is playable, the state holds a bitmap, and a
        // cache instance exists. Otherwise caching is skipped without notice.
        if (VideoBundleUtilsKt.isVideoPlayable(context, video)) {
            State bitmapState = this.bitmapState;
            // A null value in the state leaves the cache untouched.
            if ((Bitmap) bitmapState.getValue() != null) {
                BitmapCache cache = BitmapCache.Companion.getInstance();
                if (cache != null) {
                    cache.putBitmap(item.getId(), (Bitmap) bitmapState.getValue());
                }
            }
        }
        // The callback runs whether or not the bitmap was cached, and only after any cache write.
        callback.invoke();
        return Unit.INSTANCE;
    }
}
