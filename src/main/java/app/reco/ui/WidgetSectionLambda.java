/*
 * Saves a view model, a search UI state and five callbacks so SearchScreen can be run again with
 * the Composer given to invoke. The int argument of invoke is unboxed, which throws
 * NullPointerException on null, and is otherwise ignored.
 */
package app.reco.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.search.ui.SearchUiState;

import flow.Flow2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WidgetSectionLambda implements Function2 {
    public final Flow2 viewModel;
    public final SearchUiState state;
    public final Function1 onClick;
    public final Function1 onItemClick;
    public final Function1 onAction;
    public final Function0 onRefresh;
    public final Function1 onSearch;
    public final int changedFlags;

    public WidgetSectionLambda(Flow2 viewModel, SearchUiState state, Function1 onClick, Function1 onItemClick, Function1 onAction, Function0 onRefresh, Function1 onSearch, int changedFlags) {
        this.viewModel = viewModel;
        this.state = state;
        this.onClick = onClick;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
        this.onRefresh = onRefresh;
        this.onSearch = onSearch;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int flags = changedFlags;
        // The lowest bit of the saved flags is forced on, so 2 becomes 3, before the runtime
        // update.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Argument order must follow SearchScreen's parameters. The callbacks are typed only as
        // Function0 or Function1, so a swap would still compile.
        SearchScreenKt.SearchScreen(viewModel, state, onClick, onItemClick, onAction, onRefresh, onSearch, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
