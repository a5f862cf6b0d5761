/*
 * Restart lambda for VideoPlayer. It keeps the modifier, video URL, playing-state listener and
 * change flags of the first call and replays them with the composer it is given.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShipmentMessageLambda implements Function2 {
    public final Modifier modifier;
    public final String videoUrl;
    public final Function1 onPlayingChange;
    public final int changed;

    public ShipmentMessageLambda(Modifier modifier, String str, Function1 function1, int i) {
        this.modifier = modifier;
        this.videoUrl = str;
        this.onPlayingChange = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Bit 0 is ORed into the saved flags so the restarted player is forced to run. The int
        // argument of invoke is ignored.
        VideoPlayerKt.VideoPlayer(this.modifier, this.videoUrl, this.onPlayingChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
