/*
 * Binds one item to a Function1 callback so it can be passed where a zero-argument action is
 * expected. Invoking it calls onClick with that item.
 */
package app.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.model.RecoItemUi;

public final class ItemInvokeAction implements Function0 {
    public final Function1 onClick;
    public final RecoItemUi item;

    public ItemInvokeAction(RecoItemUi item, Function1 onClick) {
        this.onClick = onClick;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        onClick.invoke(item);
        return Unit.INSTANCE;
    }
}
