/*
 * Re-invokes the stepper item with the nine values captured at composition, when Compose restarts
 * that scope. invoke needs a Composer first and a non-null Integer second. The Integer's value is
 * dropped, and the saved change flags are forwarded with bit 0 set.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class GridComposable implements Function2 {
    public final Modifier modifier;
    public final boolean checked;
    public final int rows;
    public final int columns;
    public final float padding;
    public final float spacing;
    public final Function4 headerContent;
    public final Function4 itemContent;
    public final Function2 footerContent;
    public final int changedFlags;

    /**
     * Constructor and field order match the order passed to the stepper item. Keeping the two
     * ints, the two floats and the two Function4 slots aligned matters, since swapping same-typed
     * values compiles without error.
     */
    public GridComposable(
            Modifier modifier,
            boolean checked,
            int rows,
            int columns,
            float padding,
            float spacing,
            Function4 headerContent,
            Function4 itemContent,
            Function2 footerContent,
            int changedFlags
    ) {
        this.modifier = modifier;
        this.checked = checked;
        this.rows = rows;
        this.columns = columns;
        this.padding = padding;
        this.spacing = spacing;
        this.headerContent = headerContent;
        this.itemContent = itemContent;
        this.footerContent = footerContent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 forces execution, so the item recomposes even if every captured argument compares
        // equal.
        StepperKt.StepperItem(this.modifier, this.checked, this.rows, this.columns, this.padding, this.spacing, this.headerContent, this.itemContent, this.footerContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
