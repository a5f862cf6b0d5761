/*
 * Replays one RecentSearches call with the stored modifier, recent-searches widget and item click
 * callback when Compose invokes it with a Composer. The second argument is ignored.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.RecentSearchesWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecentSearchesContent implements Function2 {
    public final Modifier modifier;
    public final RecentSearchesWidgetView widget;
    public final Function2 onItemClick;
    public final int changed;

    public RecentSearchesContent(Modifier modifier, RecentSearchesWidgetView widget, Function2 onItemClick, int changed) {
        this.modifier = modifier;
        this.widget = widget;
        this.onItemClick = onItemClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The flags captured at the first call get bit 1 set (for example, 0 becomes 1), and
        // updateChangedFlags adapts them before RecentSearches runs again.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RecentSearchesKt.RecentSearches(modifier, widget, onItemClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
