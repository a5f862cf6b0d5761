/*
 * Click action for one position in a tab list. It fetches the item at the stored index and passes
 * both the item and its index to onClick.
 */
package app.home.components;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.model.TabItemUi;

public final class IndexedItemClickAction implements Function0 {
    public final List items;
    public final int index;
    public final Function2 onClick;

    public IndexedItemClickAction(List items, int index, Function2 onClick) {
        this.items = items;
        this.index = index;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List items = this.items;
        int index = this.index;
        // The index must be inside the list, otherwise get throws before onClick runs; for
        // example, index 2 on a two-item list fails.
        TabItemUi item = (TabItemUi) items.get(index);
        String label = item.label;
        Integer position = index;
        onClick.invoke(item, position);
        return Unit.INSTANCE;
    }
}
