/*
 * Click handler for a recommendation item. If the item's video is playable in this Context and
 * bitmapState currently holds a bitmap, it stores that bitmap in BitmapCache under the item's id.
 * It then always calls onClicked. Caching comes first, so the bitmap is already in the cache when
 * onClicked runs.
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

public final class VideoBitmapSaveAction implements Function0 {
    public final MutableState $bitmapState;
    public final RecoItemUi $item;
    public final Function0 $onClicked;
    public final Context context;

    public VideoBitmapSaveAction(Context context, RecoItemUi recoItemUi, Function0 function0, MutableState mutableState) {
        this.context = context;
        this.$item = recoItemUi;
        this.$onClicked = function0;
        this.$bitmapState = mutableState;
    }

    @Override
    public final Object invoke() {
        RecoItemUi recoItemUi = this.$item;
        Video video = recoItemUi.getVideo();
        if (VideoBundleUtilsKt.isVideoPlayable(this.context, video)) {
            State mutableState = this.$bitmapState;
            // Nothing is cached when the bitmap is null or BitmapCache.getInstance returns null;
            // the click still goes through to onClicked.
            if ((Bitmap) mutableState.getValue() != null) {
                BitmapCache instance = BitmapCache.getInstance();
                if (instance != null) {
                    instance.putBitmap(recoItemUi.getId(), (Bitmap) mutableState.getValue());
                }
            }
        }
        this.$onClicked.invoke();
        return Unit.INSTANCE;
    }
}
