/*
 * One click handler class serving two item types, chosen by the variant number. Both paths do the
 * same caching: when the item's video is playable and both the bitmap in bitmapState and the
 * BitmapCache instance are non-null, the bitmap is stored under the item's id. Then the click
 * callback fires, whether or not anything was cached.
 */
package app.home.components;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.zalvilix.purplle.model.video.Video;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.helpers.VideoBundleUtilsKt;
import app.notification.BitmapCache;
import app.range.RangeItemUi;
import ui.model.RecoItemUi;

public final class VideoItemClickAction implements Function0 {
    public final int $variant;
    public final Context $context;
    /**
     * Typed as Object so both item types fit; the cast in invoke throws if the item does not match
     * the variant.
     */
    public final Object $item;
    /**
     * Holds a Function1 for variant 0 and a Function0 otherwise, so it is declared as their common
     * Function supertype.
     */
    public final Function $ItemWithTextWidget;
    public final MutableState $bitmapState;

    public VideoItemClickAction(Context context, Object item, Function function, MutableState mutableState, int variant) {
        this.$variant = variant;
        this.$context = context;
        this.$item = item;
        this.$ItemWithTextWidget = function;
        this.$bitmapState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 holds a RecoItemUi with a Function1 callback; any other holds a RangeItemUi with a Function0 callback.
        switch (this.$variant) {
            case 0: {
                RecoItemUi recoItemUi = (RecoItemUi) this.$item;
                Function1 onItemClick = (Function1) this.$ItemWithTextWidget;
                Video video = recoItemUi.getVideo();
                if (VideoBundleUtilsKt.isVideoPlayable(this.$context, video)) {
                    State mutableState = this.$bitmapState;
                    // The state is read once for the null check and again for putBitmap.
                    if ((Bitmap) mutableState.getValue() != null) {
                        BitmapCache instance = BitmapCache.getInstance();
                        if (instance != null) {
                            instance.putBitmap(recoItemUi.getId(), (Bitmap) mutableState.getValue());
                        }
                    }
                }
                // The item is passed to the callback after any caching, so the bitmap is already
                // stored under its id.
                onItemClick.invoke(recoItemUi);
                return Unit.INSTANCE;
            }
            default: {
                RangeItemUi rangeItemUi = (RangeItemUi) this.$item;
                Function0 onItemClick = (Function0) this.$ItemWithTextWidget;
                Video video = rangeItemUi.getVideo();
                if (VideoBundleUtilsKt.isVideoPlayable(this.$context, video)) {
                    State mutableState = this.$bitmapState;
                    if ((Bitmap) mutableState.getValue() != null) {
                        BitmapCache instance = BitmapCache.getInstance();
                        if (instance != null) {
                            instance.putBitmap(rangeItemUi.getId(), (Bitmap) mutableState.getValue());
                        }
                    }
                }
                // The no-argument callback receives nothing; here the item serves only for the
                // playability check and as the cache key.
                onItemClick.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
