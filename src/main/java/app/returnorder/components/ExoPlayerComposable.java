/*
 * Restart lambda for the video surface: when Compose re-runs this scope, it calls
 * VideoPlayerKt.VideoSurface again with the modifier, player, position callback and duration
 * captured at construction.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExoPlayerComposable implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final ExoPlayer player;
    public final Function1 onPositionChanged;
    public final long durationMs;
    public final int changedFlags;

    public ExoPlayerComposable(Modifier modifier, ExoPlayer player, Function1 onPositionChanged, long durationMs, int changedFlags) {
        this.modifier = modifier;
        this.player = player;
        this.onPositionChanged = onPositionChanged;
        this.durationMs = durationMs;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        // Sets bit 0 of the stored flags, the bit Compose reads as a forced call, and lets
        // updateChangedFlags process them before they reach VideoSurface.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VideoPlayerKt.VideoSurface(this.modifier, this.player, this.onPositionChanged, this.durationMs, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
