/*
 * Captures every argument of SearchWidgets.renderWidget, including two separate flag words, so the
 * widget can be rendered again when invoke is called with a Composer. The second invoke argument
 * is only unboxed, which throws NullPointerException on null, and its value is not used.
 */
package app.reco.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.search.ui.SearchUiState;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.WidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WidgetLambda implements Function2 {
    public final SearchUiState state;
    public final WidgetView widget;
    public final Function1 onWidgetClick;
    public final Function1 onItemClick;
    public final Function1 onViewAll;
    public final Function1 onLoadMore;
    public final int onRetry;
    public final Function1 onItemView;
    public final EventData eventData;
    public final float itemSpacing;
    public final Function1 onError;
    public final int changedFlags;
    public final int nextChangedFlags;

    /**
     * The constructor order must match the renderWidget call. Several callbacks share the
     * Function1 type, so a swap would still compile.
     */
    public WidgetLambda(SearchUiState state, WidgetView widget, Function1 onWidgetClick, Function1 onItemClick, Function1 onViewAll, Function1 onLoadMore, int onRetry, Function1 onItemView, EventData eventData, float itemSpacing, Function1 onError, int changedFlags, int nextChangedFlags) {
        this.state = state;
        this.widget = widget;
        this.onWidgetClick = onWidgetClick;
        this.onItemClick = onItemClick;
        this.onViewAll = onViewAll;
        this.onLoadMore = onLoadMore;
        this.onRetry = onRetry;
        this.onItemView = onItemView;
        this.eventData = eventData;
        this.itemSpacing = itemSpacing;
        this.onError = onError;
        this.changedFlags = changedFlags;
        this.nextChangedFlags = nextChangedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int flags = changedFlags;
        // Only the first flag word gets its lowest bit set before adjustment, so 8 becomes 9.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The second word, nextChangedFlags, is adjusted as saved, with no bit added.
        int updatedNextFlags = RecomposeScopeImplKt.updateChangedFlags(nextChangedFlags);
        SearchWidgets.renderWidget(state, widget, onWidgetClick, onItemClick, onViewAll, onLoadMore, onRetry, onItemView, eventData, itemSpacing, onError, composer, updatedFlags, updatedNextFlags);
        return Unit.INSTANCE;
    }
}
