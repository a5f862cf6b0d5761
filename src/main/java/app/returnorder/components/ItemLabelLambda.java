/*
 * Replays BulletText with the captured modifier and label, using the Composer from the first
 * argument. The second argument must be a non-null Integer, but its value is ignored.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemLabelLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final int flags;

    /**
     * As in ItemListLambda, flags come first here; BulletText takes modifier and label, then composer
     * and the mask.
     */
    public ItemLabelLambda(int flags, Modifier modifier, String label) {
        this.modifier = modifier;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // With captured flags of 6, the value 6 | 1 = 7 goes to updateChangedFlags, and BulletText
        // receives the result.
        BulletPointsSectionKt.BulletText(modifier, label, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
