/*
 * Restart block for the home screen section. On recomposition it calls HomeScreen again with the
 * captured modifier, state, header and footer flows, and the click, view-all, retry, tracking and
 * action callbacks. The composer and a forced flag word follow them.
 */
package app.home2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlinx.coroutines.flow.Flow;

import home.state.HomeUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WidgetSectionLambda implements Function2 {
    public final Modifier modifier;
    public final HomeUiState state;
    /**
     * Header and footer are Flow values, unlike the Function1 callbacks stored beside them.
     */
    public final Flow header;
    public final Function1 onItemClick;
    public final Function1 onViewAll;
    public final Function1 onRetry;
    public final Flow footer;
    public final Function1 onTrack;
    public final Function1 onAction;
    public final int changedFlags;

    public WidgetSectionLambda(Modifier modifier, HomeUiState state, Flow header, Function1 onItemClick, Function1 onViewAll, Function1 onRetry, Flow footer, Function1 onTrack, Function1 onAction, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.header = header;
        this.onItemClick = onItemClick;
        this.onViewAll = onViewAll;
        this.onRetry = onRetry;
        this.footer = footer;
        this.onTrack = onTrack;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        // The low bit forces the rerun, and the changed argument received here is ignored. Header
        // and footer are handed on as the same Flow instances.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The trailing 0 is a constant rather than a captured value, so every rerun passes the
        // same value there. The five Function1 callbacks share one raw type, so their order must
        // follow HomeScreen's parameters.
        HomeScreenKt.HomeScreen(this.modifier, this.state, this.header, this.onItemClick, this.onViewAll, this.onRetry, this.footer, this.onTrack, this.onAction, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
