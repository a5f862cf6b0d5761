/*
 * Holds the arguments of one VideoPlayerDialog call so the composer can recompose that dialog by
 * itself. invoke passes them back with the given composer and forced change flags.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for VideoPlayerDialog that replays the modifier, the video URL and both
 * callbacks.
 */
public final class ReturnTextLambda implements Function2 {
    public final Modifier modifier;
    public final String videoUrl;
    public final Function0 onDismiss;
    public final Function1 onPlayingChange;
    /**
     * Flags of the first call. ORing in 1 on replay keeps the dialog from being skipped. There is
     * no defaults mask, so all four arguments are passed explicitly.
     */
    public final int changed;

    public ReturnTextLambda(Modifier modifier, String str, Function0 function0, Function1 function1, int i) {
        this.modifier = modifier;
        this.videoUrl = str;
        this.onDismiss = function0;
        this.onPlayingChange = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        VideoPlayerDialogKt.VideoPlayerDialog(this.modifier, this.videoUrl, this.onDismiss, this.onPlayingChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
