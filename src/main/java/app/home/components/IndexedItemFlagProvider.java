/*
 * Answers whether the tab at the stored index uses the dark theme, returning false when the list
 * is empty.
 */
package app.home.components;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ui.model.TabItemUi;

public final class IndexedItemFlagProvider implements Function0<Boolean> {
    public final List items;
    public final int index;

    public IndexedItemFlagProvider(List items, int index) {
        this.items = items;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        List items = this.items;
        // Only emptiness is checked, so a non-empty list still needs an index within range.
        return !items.isEmpty() ? ((TabItemUi) items.get(index)).isDarkTheme() : false;
    }
}
