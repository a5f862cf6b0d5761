/*
 * Restart block that re-invokes HomeWidgets with every captured argument each time Compose
 * recomposes this scope. The home state, widget, the click, long-click, view-all, retry, tracking
 * and action callbacks, the position, event data and elevation are passed exactly as captured.
 * Only the two flag words are refreshed.
 */
package app.home2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.WidgetView;

import home.state.HomeUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WidgetCarouselLambda implements Function2 {
    public final HomeUiState state;
    public final WidgetView widget;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onViewAll;
    public final Function1 onRetry;
    public final int position;
    public final Function1 onTrack;
    public final EventData eventData;
    public final float elevation;
    public final Function1 onAction;
    /**
     * changedFlags and changedFlags2 are the two flag words HomeWidgets takes, passed in that
     * order after the composer.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public WidgetCarouselLambda(HomeUiState state, WidgetView widget, Function1 onItemClick, Function1 onItemLongClick, Function1 onViewAll, Function1 onRetry, int position, Function1 onTrack, EventData eventData, float elevation, Function1 onAction, int changedFlags, int changedFlags2) {
        this.state = state;
        this.widget = widget;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onViewAll = onViewAll;
        this.onRetry = onRetry;
        this.position = position;
        this.onTrack = onTrack;
        this.eventData = eventData;
        this.elevation = elevation;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        // Only the first word gets the low force bit, while the second is refreshed by
        // updateChangedFlags without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The argument order must match HomeWidgets' parameter list. Several callbacks share the
        // raw Function1 type, so a swap would still compile.
        HomeWidgetsKtKt.HomeWidgets(this.state, this.widget, this.onItemClick, this.onItemLongClick, this.onViewAll, this.onRetry, this.position, this.onTrack, this.eventData, this.elevation, this.onAction, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
