/*
 * Replays one ChipsLayout call with its captured modifier, answer list and item click callback
 * when the composer reruns that scope. The constructor stores the list object it is given, and the
 * replay passes that same object.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.thank_you.ChipAnswer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipListUpdater implements Function2 {
    public final Modifier $modifier;
    public final List<? extends ChipAnswer> $items;
    public final Function1<? super ChipAnswer, Unit> $onItemClick;
    public final int $$changed;

    public ChipListUpdater(Modifier modifier, List<? extends ChipAnswer> list, Function1<? super ChipAnswer, Unit> function1, int n) {
        this.$modifier = modifier;
        this.$items = list;
        this.$onItemClick = function1;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The cast only drops the element type to match ChipsLayout's parameter; the list object
        // is unchanged. The flags get the force bit so the layout runs again.
        ChipsLayoutKt.ChipsLayout(this.$modifier, (List) this.$items, this.$onItemClick, composer, n);
    }
}
