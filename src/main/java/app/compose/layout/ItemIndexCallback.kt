package app.compose.layout

import app.model.RoutineItemUi

// Forwards the item together with the page index this callback was created for.
class ItemIndexCallback(
    private val index: Int, private val callback: (
        RoutineItemUi, Int
    ) -> Unit
) : Function2<RoutineItemUi, Int, Unit> {
    /**
     * passedIndex is ignored; the index captured at creation is always forwarded.
     */
    override fun invoke(item: RoutineItemUi, passedIndex: Int) {
        callback.invoke(item, index)
    }
}
