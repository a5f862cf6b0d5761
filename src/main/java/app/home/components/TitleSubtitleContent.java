/*
 * Replays one TitleSubtitleWidget call from a stored modifier, widget model and change flags when
 * invoked with a Composer. The restarted call gets the saved flags with bit 0 set, not the
 * incoming change argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.TitleSubtitleWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleSubtitleContent implements Function2 {
    public final Modifier modifier;
    public final TitleSubtitleWidgetView widget;
    /**
     * Change bits captured when the widget was first composed.
     */
    public final int flags;

    public TitleSubtitleContent(Modifier modifier, TitleSubtitleWidgetView widget, int flags) {
        this.modifier = modifier;
        this.widget = widget;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 forces the restarted call, and updateChangedFlags adjusts the remaining bits
        // before they are passed on.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TitleSubtitleWidgetKt.TitleSubtitleWidget(this.modifier, this.widget, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
