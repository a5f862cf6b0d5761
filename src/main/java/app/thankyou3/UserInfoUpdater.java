/*
 * Replays one UserInfoWidget call with its captured modifier and widget data when the composer
 * reruns that scope.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.order_details.UserInfoWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserInfoUpdater implements Function2 {
    public final Modifier $modifier;
    public final UserInfoWidgetView $widget;
    public final int $$changed;

    public UserInfoUpdater(Modifier modifier, UserInfoWidgetView userInfoWidgetView, int n) {
        this.$modifier = modifier;
        this.$widget = userInfoWidgetView;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        // The int the composer passes is ignored. Flags are rebuilt from $$changed with the lowest
        // bit set, so the rerun happens even when the widget data is the same object as before.
        n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        UserInfoWidgetKt.UserInfoWidget(this.$modifier, this.$widget, composer, n);
    }
}
