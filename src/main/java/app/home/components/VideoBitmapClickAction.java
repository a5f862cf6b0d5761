/*
 * Click action for a video item. When the item's video is playable and the shared bitmap state
 * holds a bitmap, that bitmap is put into the BitmapCache under the item's id, and then onClick
 * receives the item. The state is shared with whatever fills it, so the cached value is whatever
 * it holds at click time.
 */
package app.home.components;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.zalvilix.purplle.model.video.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.helpers.VideoBundleUtilsKt;
import app.notification.BitmapCache;
import ui.model.RecoItemUi;

public final class VideoBitmapClickAction implements Function0<Unit> {
    public final Context context;
    public final RecoItemUi item;
    public final Function1 onClick;
    public final MutableState bitmapState;

    public VideoBitmapClickAction(Context context, RecoItemUi item, Function1 onClick, MutableState bitmapState) {
        this.context = context;
        this.item = item;
        this.onClick = onClick;
        this.bitmapState = bitmapState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        RecoItemUi item = this.item;
        Video video = item.getVideo();
        // Caching happens only when the video is playable, a bitmap is loaded, and a cache
        // instance exists. If any check fails, caching is skipped but the click is still
        // delivered.
        if (VideoBundleUtilsKt.isVideoPlayable(context, video)) {
            State bitmapState = this.bitmapState;
            if ((Bitmap) bitmapState.getValue() != null) {
                BitmapCache cache = BitmapCache.Companion.getInstance();
                if (cache != null) {
                    // Stored under item.getId(), so a later click on the same item puts to the
                    // same key again.
                    cache.putBitmap(item.getId(), (Bitmap) bitmapState.getValue());
                }
            }
        }
        // Called after any cache write, so when caching happened the entry already exists as
        // onClick runs.
        onClick.invoke(item);
        return Unit.INSTANCE;
    }
}
