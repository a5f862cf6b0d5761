/*
 * One-argument Kotlin function whose work is picked by variant: 0 forwards the raw value to a
 * saver helper, any other value casts it to a tooling group and passes it to an animation search
 * helper.
 */
package androidx.compose.ui.text;

import androidx.compose.ui.tooling.animation.AnimationSearch;
import androidx.compose.ui.tooling.data.Group;

import kotlin.jvm.functions.Function1;

public final class GroupOrSaverMapper implements Function1 {
    /**
     * Chooses the branch invoke runs and never changes after construction.
     */
    public final int variant;

    public GroupOrSaverMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return SaversKt.v(obj);
            default:
                return AnimationSearch.e((Group) obj);
        }
    }
}
