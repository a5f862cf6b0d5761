package app.cymevia.ui;

import com.zalvilix.purplle.model.cymeVia.CymeViaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the captured item unchanged, including null. Unlike CymeViaItemClickAction, there is
 * no null check.
 */
public final class ItemCallbackAction implements Function0 {
    public final Function1 onClick;
    public final CymeViaItem item;

    public ItemCallbackAction(CymeViaItem item, Function1<? super CymeViaItem, Unit> onClick) {
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public Object invoke() {
        this.onClick.invoke(this.item);
        return Unit.INSTANCE;
    }
}
