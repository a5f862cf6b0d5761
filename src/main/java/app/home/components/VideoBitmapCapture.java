package app.home.components;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;

import app.helpers.VideoBundleUtilsKt;
import ui.model.RecoItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives a bitmap and stores it in the shared Compose state only when the captured item's video
 * is playable in the given context.
 */
public final class VideoBitmapCapture implements Function1 {
    public final Context context;
    public final RecoItemUi video;
    public final MutableState bitmapState;

    public VideoBitmapCapture(Context context, RecoItemUi recoItemUi, MutableState bitmapState) {
        this.context = context;
        this.video = recoItemUi;
        this.bitmapState = bitmapState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object bitmapArg) {
        Bitmap it = (Bitmap) bitmapArg;
        // Bitmaps for videos that are not playable are dropped, and the state keeps its previous
        // value.
        if (VideoBundleUtilsKt.isVideoPlayable(this.context, this.video.getVideo())) {
            // Writing to the MutableState makes composables that read it recompose with the new
            // bitmap.
            this.bitmapState.setValue(it);
        }
        return Unit.INSTANCE;
    }
}
