/*
 * Play/pause control on the video surface. It sizes an IconButton to the theme's icon-button size,
 * gives it a PlayPauseCallback built from the player, the click callback and the page state, and
 * fills it with an icon drawn from the same page state. The callback is remembered in the composer
 * and rebuilt only when the player instance or the click callback changes. A new page-state object
 * alone keeps the remembered callback, which still holds the earlier state.
 */
package app.returnorder.components;

import app.compose.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import app.bankdetails.StatefulComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import theme.ThemeLocalsKt;

public final class VideoSurfaceIconLambda implements Function2 {
    public final ExoPlayer $player;
    public final Function1 $onClick;
    public final MutableIntState $pageState;

    public VideoSurfaceIconLambda(ExoPlayer exoPlayer, Function1 function1, MutableIntState mutableIntState) {
        this.$player = exoPlayer;
        this.$onClick = function1;
        this.$pageState = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int num = (Integer) changedArg;
        // Low two bits equal to 2 mean nothing changed, so the body may be skipped and the else
        // branch jumps to the group end.
        if (composer.shouldExecute((num & 3) != 2, num & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-619528342, num, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.components.VideoSurface.<anonymous>.<anonymous> (VideoPlayer.kt:139)");
            }
            Modifier.Companion companion = Modifier.Companion;
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            // The size is read from the theme's size locals through the composer, so it follows
            // whichever theme is in scope at this point.
            Modifier modifier = SizeKt.size_3ABfNKs(companion, ThemeLocalsKt.getSize(materialTheme, composer, MaterialTheme.$stable).getIconButtonSize());
            ExoPlayer exoPlayer = this.$player;
            Function1 function1 = this.$onClick;
            MutableIntState mutableIntState = this.$pageState;
            // The non-short-circuit | runs both checks so that each one records its argument. The
            // page state is left out of the key.
            boolean changed = composer.changedInstance(exoPlayer) | composer.changed(function1);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                // Built on first composition, or when the player or the click callback changed.
                remembered = new PlayPauseCallback(exoPlayer, function1, mutableIntState);
                composer.updateRememberedValue(remembered);
            }
            // Mask 60 (bits 2 to 5) makes those four arguments take their defaults, so the false
            // passed here does not disable the button.
            // The icon is called as a member: its class doesn't bridge Function2's generic invoke.
            StatefulComposableLambda icon = new StatefulComposableLambda(this.$pageState, 1);
            Function2<Composer, Integer, Unit> iconContent = (iconComposer, iconChanged) -> {
                icon.invoke(iconComposer, iconChanged);
                return Unit.INSTANCE;
            };
            // rememberComposableLambda, under its fixed key, keeps one icon lambda across
            // recompositions instead of passing a new one each time.
            IconButtonKt.IconButton((Function0) remembered, modifier, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1686538252, true, iconContent, composer, 54), composer, 1572864, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
