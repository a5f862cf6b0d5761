/*
 * Restart callback that re-renders one routine item's content. It uses the saved modifier, item,
 * index, header and footer slots and the click handler. invoke takes the Composer from its first
 * argument and requires a non-null Integer second argument, which it ignores.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.model.RoutineItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemListComposable implements Function2 {
    public final Modifier modifier;
    public final RoutineItemUi item;
    public final int index;
    public final Function2 header;
    public final Function2 footer;
    public final Function0 onClick;
    public final int changedFlags;

    public ItemListComposable(
            Modifier modifier,
            RoutineItemUi item,
            int index,
            Function2 header,
            Function2 footer,
            Function0 onClick,
            int changedFlags
    ) {
        this.modifier = modifier;
        this.item = item;
        this.index = index;
        this.header = header;
        this.footer = footer;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Argument order must match the content call exactly. Bit 0 is ORed into the saved flags
        // so this restart is forced to execute, even when the item and callbacks are unchanged.
        RoutineItem.Content(this.modifier, this.item, this.index, this.header, this.footer, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
