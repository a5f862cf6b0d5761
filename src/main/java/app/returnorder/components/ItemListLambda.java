/*
 * Replays BulletPointsSection with the captured modifier and list. The list reference is kept as
 * given and not copied, so later changes to that list show on the next replay.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemListLambda implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final int flags;

    /**
     * The constructor takes flags first; BulletPointsSection takes modifier and items, then composer
     * and the mask.
     */
    public ItemListLambda(int flags, Modifier modifier, List items) {
        this.modifier = modifier;
        this.items = items;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // ORing 1 sets bit 0 before updateChangedFlags: captured flags of 0 become 1, and flags of
        // 1 stay 1.
        BulletPointsSectionKt.BulletPointsSection(modifier, items, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
