/*
 * Restart lambda that re-runs one FhWidgets call with the exact arguments captured the previous
 * time. Compose invokes it when that widget's scope is invalidated. FhWidgets has more parameters
 * than one change-flag word can describe, so two words, changed and changed1, are kept and passed
 * back, and the constructor order must match FhWidgets' parameter order.
 */
package brividex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.WidgetView;

import app.brividex.BriviDexUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WidgetComposeWrapper implements Function2 {
	public final BriviDexUiState state;
	public final WidgetView widget;
	public final Function1 onItemClick;
	public final Function1 onSeeAll;
	public final Function1 onLink;
	public final Function1 onTap;
	public final int index;
	public final Function1 onBadge;
	public final EventData eventData;
	/**
	 * The padding is kept as a raw float, as FhWidgets receives it.
	 */
	public final float padding;
	public final Function1 onRetry;
	public final int changed;
	/**
	 * This is the second change-flag word, covering the parameters that do not fit in changed.
	 */
	public final int changed1;

	public WidgetComposeWrapper(BriviDexUiState briviDexUiState, WidgetView widgetView, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i, Function1 function15, EventData eventData, float padding, Function1 function16, int i2, int i3) {
		this.state = briviDexUiState;
		this.widget = widgetView;
		this.onItemClick = function1;
		this.onSeeAll = function12;
		this.onLink = function13;
		this.onTap = function14;
		this.index = i;
		this.onBadge = function15;
		this.eventData = eventData;
		this.padding = padding;
		this.onRetry = function16;
		this.changed = i2;
		this.changed1 = i3;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer $composer = (Composer) obj;
		// Only the first word gets bit 0, the force bit the callee reads, so the restarted call
		// runs instead of skipping.
		int i = this.changed | 1;
		// The second word has no force bit to set; it is only adjusted for the restart.
		int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
		FhWidgetsHostKt.FhWidgets(this.state, this.widget, this.onItemClick, this.onSeeAll, this.onLink, this.onTap, this.index, this.onBadge, this.eventData, this.padding, this.onRetry, $composer, RecomposeScopeImplKt.updateChangedFlags(i), $dirty1);
		return Unit.INSTANCE;
	}
}
