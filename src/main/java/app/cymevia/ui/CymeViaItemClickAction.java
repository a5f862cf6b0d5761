/*
 * Click handler that passes the captured item to onClick, or does nothing when no item was
 * captured.
 */
package app.cymevia.ui;

import com.zalvilix.purplle.model.cymeVia.CymeViaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CymeViaItemClickAction implements Function0 {
    public final CymeViaItem item;
    public final Function1 onClick;

    public CymeViaItemClickAction(CymeViaItem item, Function1<? super CymeViaItem, Unit> onClick) {
        this.item = item;
        this.onClick = onClick;
    }

    @Override
    public Object invoke() {
        CymeViaItem it = this.item;
        // If the item is null the click is dropped, so onClick only ever receives a non-null item.
        if (it != null) {
            this.onClick.invoke(it);
        }
        return Unit.INSTANCE;
    }
}
