/*
 * Zero-argument callback: kind 0 returns TextFieldImplKt.f for a Compose State target, and any
 * other kind returns NavBackStackEntry.a for a NavBackStackEntry target. Nothing is cached, so
 * every call evaluates again.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function0;

public final class StateOrBackStackEntryProvider implements Function0 {
    // selects which branch of invoke() runs
    public final int kind;
    public final Object target;

    public StateOrBackStackEntryProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TextFieldImplKt.f((State) this.target);
            default:
                return NavBackStackEntry.a((NavBackStackEntry) this.target);
        }
    }
}
