/*
 * Calls ProductImageItem again with the captured title and modifier when Compose recomposes this
 * scope.
 */
package galbenix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for ProductImageItem. The title is passed first, then modifier, composer and
 * flags.
 */
public final class TitleContent implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final int changed;

    /**
     * The flags come first and the title last here, the reverse of the call, so the two orders
     * must not be mixed up.
     */
    public TitleContent(int i, Modifier modifier, String str) {
        this.title = str;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the low force bit on the stored flags.
        BsProductInfoSheetKt.ProductImageItem(this.title, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
