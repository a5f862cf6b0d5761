/*
 * Maps an Integer index to the hashCode of the RecoItemUi at that position in the captured list;
 * for example, index 2 yields items.get(2).hashCode().
 */
package app.home.components;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ui.model.RecoItemUi;

public final class ItemHashCodeFunction implements Function1 {
    public final List $items;

    public ItemHashCodeFunction(List list) {
        this.$items = list;
    }

    @Override
    public final Object invoke(Object o) {
        // An index outside the list makes List.get throw, and an element that is not a RecoItemUi
        // makes the cast throw.
        return Integer.valueOf(((RecoItemUi) this.$items.get(((Integer) o).intValue())).hashCode());
    }
}
