/*
 * Function0 with a captured object b and a tag a. Tag 0 treats b as an AbstractClickableNode and
 * tag 1 as a MutableState for TooltipKt.j. Every other tag treats b as a SavedStateRegistryOwner
 * passed to the Companion's a method.
 */
package androidx.compose.foundation;

import androidx.compose.material3.TooltipKt;
import androidx.compose.runtime.MutableState;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final int a;
    public final Object b;

    /**
     * The object comes first and the tag second, and b must have the type that the tag's branch
     * expects.
     */
    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AbstractClickableNode.a((AbstractClickableNode) this.b);
            case 1:
                return TooltipKt.j((MutableState) this.b);
            default:
                return ((SavedStateRegistryController.Companion) null).a((SavedStateRegistryOwner) this.b);
        }
    }
}
