/*
 * Replays SingleItemWithText.Item with a stored modifier, RecoItemUi, and click, long-press and
 * like callbacks, using the Composer passed as the first invoke argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.model.RecoItemUi;

public final class ItemCardContent implements Function2 {
    public final int $$changed;
    public final RecoItemUi $item;
    public final Function0 $onClick;
    public final Function1 $onLike;
    public final Function1 $onLongPress;
    public final Modifier $modifier;

    /**
     * Parameter order differs from field order: function1 becomes the long-press callback and
     * function12 the like callback, which is the order Item receives them in.
     */
    public ItemCardContent(Modifier modifier, RecoItemUi recoItemUi, Function0 function0, Function1 function1, Function1 function12, int i) {
        this.$modifier = modifier;
        this.$item = recoItemUi;
        this.$onClick = function0;
        this.$onLongPress = function1;
        this.$onLike = function12;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The stored flags get bit 0 set before updateChangedFlags; the second invoke argument is
        // unused.
        SingleItemWithText.Item(this.$modifier, this.$item, this.$onClick, this.$onLongPress, this.$onLike, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
