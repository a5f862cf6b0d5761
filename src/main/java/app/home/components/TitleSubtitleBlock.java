/*
 * Stores a modifier, a title-subtitle widget model and change flags, and replays one
 * TitleSubtitleWidget call with them when invoked with a Composer. The restarted call always gets
 * the saved flags with bit 0 set, whatever change argument arrives.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.TitleSubtitleWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleSubtitleBlock implements Function2 {
    public final Modifier modifier;
    public final TitleSubtitleWidgetView widget;
    /**
     * Change bits from the original call site, reused on each replay.
     */
    public final int flags;

    public TitleSubtitleBlock(Modifier modifier, TitleSubtitleWidgetView widget, int flags) {
        this.modifier = modifier;
        this.widget = widget;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier modifier = this.modifier;
        TitleSubtitleWidgetView titleSubtitleWidgetView = this.widget;
        // Setting bit 0 marks a forced re-run, and updateChangedFlags then rewrites the saved bits
        // for TitleSubtitleWidget.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TitleSubtitleWidgetKt.TitleSubtitleWidget(modifier, titleSubtitleWidgetView, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
