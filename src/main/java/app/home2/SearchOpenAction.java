/*
 * Each invocation passes a fixed search route string to onNavigate, ignoring all other state.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchOpenAction implements Function0<Unit> {
    public final Function1 onNavigate;

    public SearchOpenAction(Function1 onNavigate) {
        this.onNavigate = onNavigate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.onNavigate.invoke("shop.example://search");
        return Unit.INSTANCE;
    }
}
