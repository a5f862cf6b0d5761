/*
 * Click handler for a routine item that may cache a video thumbnail before running the item's
 * click callback. When the item's preload video is playable on this device, the thumbnail already
 * loaded into the shared state is stored in the bitmap cache under the item's id. The click
 * callback then runs with the item and its index.
 */
package app.compose.layout;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;

import app.helpers.VideoBundleUtilsKt;
import app.model.RoutineItemUi;
import app.notification.BitmapCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoThumbnailAction implements Function0<Unit> {
    public final Context context;
    public final RoutineItemUi item;
    public final Function2 onClick;
    public final int index;
    public final MutableState thumbnail;

    public VideoThumbnailAction(
            Context context,
            RoutineItemUi item,
            Function2 onClick,
            int index,
            MutableState thumbnail
    ) {
        this.context = context;
        this.item = item;
        this.onClick = onClick;
        this.index = index;
        this.thumbnail = thumbnail;
    }

    @Override
    public final Unit invoke() {
        RoutineItemUi ui = this.item;
        if (VideoBundleUtilsKt.isVideoPlayable(this.context, ui.getPreloadVideo())) {
            // A thumbnail that has not loaded yet is null, and then nothing is cached.
            Bitmap bitmap = (Bitmap) this.thumbnail.getValue();
            if (bitmap != null) {
                BitmapCache cache = BitmapCache.getInstance();
                // getInstance can return null, in which case caching is skipped silently.
                if (cache != null) {
                    cache.putBitmap(ui.getId(), (Bitmap) this.thumbnail.getValue());
                }
            }
        }
        // This runs on every path, whether or not the video is playable or a thumbnail was cached.
        Integer boxedIndex = this.index;
        this.onClick.invoke(ui, boxedIndex);
        return Unit.INSTANCE;
    }
}
