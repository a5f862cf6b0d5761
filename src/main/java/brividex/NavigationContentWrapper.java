/*
 * Stores every argument of one BriviDexScreen call so that Compose can re-run that call on its own
 * when the screen's scope is invalidated.
 */
package brividex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.brividex.BriviDexUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes BriviDexScreen with the values captured at the previous call.
 * The constructor and call argument order must stay in step with BriviDexScreen's parameters.
 */
public final class NavigationContentWrapper implements Function2 {
	public final NavController navController;
	public final BriviDexUiState state;
	public final kotlinx.coroutines.flow.Flow listState;
	public final Function1 onClickA;
	public final Function1 onClickB;
	public final Function1 onClickC;
	public final kotlinx.coroutines.flow.Flow pagingState;
	public final Function1 onRetry;
	/**
	 * These are the change flags of the earlier call, kept so that the restart passes the same
	 * parameter state.
	 */
	public final int changed;

	public NavigationContentWrapper(NavController navController, BriviDexUiState briviDexUiState, kotlinx.coroutines.flow.Flow flow, Function1 function1, Function1 function12, Function1 function13, kotlinx.coroutines.flow.Flow flow2, Function1 function14, int i) {
		this.navController = navController;
		this.state = briviDexUiState;
		this.listState = flow;
		this.onClickA = function1;
		this.onClickB = function12;
		this.onClickC = function13;
		this.pagingState = flow2;
		this.onRetry = function14;
		this.changed = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer $composer = (Composer) obj;
		// Setting bit 0 is what the callee's shouldExecute check reads as changed & 1, so the
		// restarted call is forced to run instead of being skipped.
		int i = this.changed | 1;
		BriviDexScreenKt.BriviDexScreen(this.navController, this.state, this.listState, this.onClickA, this.onClickB, this.onClickC, this.pagingState, this.onRetry, $composer, RecomposeScopeImplKt.updateChangedFlags(i));
		return Unit.INSTANCE;
	}
}
