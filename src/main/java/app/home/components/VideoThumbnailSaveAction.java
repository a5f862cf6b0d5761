package app.home.components;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;

import app.helpers.VideoBundleUtilsKt;
import ui.model.RecoItemUi;
import app.notification.BitmapCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * When run, caches the captured item's current bitmap under the item's id if the video is
 * playable, a bitmap is present and a shared BitmapCache instance exists. In every case it then
 * reports the item to the onLoaded callback.
 */
public final class VideoThumbnailSaveAction implements Function0 {
    public final Context context;
    public final RecoItemUi video;
    public final Function1 onLoaded;
    public final MutableState bitmapState;

    public VideoThumbnailSaveAction(Context context, RecoItemUi recoItemUi, Function1 onLoaded, MutableState bitmapState) {
        this.context = context;
        this.video = recoItemUi;
        this.onLoaded = onLoaded;
        this.bitmapState = bitmapState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RecoItemUi recoItemUi = this.video;
        if (VideoBundleUtilsKt.isVideoPlayable(this.context, recoItemUi.getVideo())) {
            // A null bitmap in state means nothing has been captured yet, so nothing is cached.
            if ((Bitmap) this.bitmapState.getValue() != null) {
                BitmapCache instance = BitmapCache.Companion.getInstance();
                // getInstance may return null, and then caching is skipped without an error.
                if (instance != null) {
                    // The bitmap is read from state a second time here, so the value cached is
                    // whatever the state holds at this moment.
                    instance.putBitmap(recoItemUi.getId(), (Bitmap) this.bitmapState.getValue());
                }
            }
        }
        // onLoaded runs even when the video is not playable or nothing was cached.
        this.onLoaded.invoke(recoItemUi);
        return Unit.INSTANCE;
    }
}
