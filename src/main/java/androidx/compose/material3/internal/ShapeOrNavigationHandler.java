/*
 * One-argument callback holding two captured objects whose types depend on kind. Kind 0 treats
 * them as a Shape and a ColorProducer and passes them, with a CacheDrawScope, to
 * TextFieldImplKt.h. Any other kind treats them as a NavDestination and a NavController and passes
 * them, with a NavOptionsBuilder, to NavController.c.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.Shape;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

public final class ShapeOrNavigationHandler implements Function1 {
    // selects which branch of invoke() runs
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Here kind is the first argument, unlike the sibling switch types, which take the target
     * first.
     */
    public ShapeOrNavigationHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TextFieldImplKt.h((Shape) this.first, (ColorProducer) this.second, (CacheDrawScope) obj);
            default:
                return NavController.c((NavDestination) this.first, (NavController) this.second, (NavOptionsBuilder) obj);
        }
    }
}
